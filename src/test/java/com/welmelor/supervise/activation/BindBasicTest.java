/*
 * Drives the binding and basic-information screens from start to finish. Each test submits an
 * enrolment key through the activation screen, starts the screen named by the intent that key
 * produced, and fills in details, ID pictures or a face. It then checks three results: the toast,
 * the main screen opened next, and the person record in the backend store. Camera permission is
 * granted before any photograph or face capture; the last test withholds it to reach the
 * permission request.
 */
package com.welmelor.supervise.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.welmelor.supervise.main.ui.BasicActivity;
import com.welmelor.supervise.main.ui.BindActivity;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.util.PermissionUtil;
import com.jalvinor.park.R;

import org.junit.Test;

import java.util.Map;

/** Job 5: binding (ID pictures, face, details) and basic information (face), then the main screen. */
public class BindBasicTest extends ActivationTestBase {

    private BindActivity openBind() {
        // submitKey returns the intent the activation screen started for this key. Starting
        // BindActivity from that intent hands the screen the extras the key brought.
        return start(BindActivity.class, submitKey(openVerify(), "HD3P9X4T"));
    }

    private BasicActivity openBasic() {
        return start(BasicActivity.class, submitKey(openVerify(), "BJ9R6T1X"));
    }

    /** Taps an ID card picture, photographs the card on the camera screen and hands the picture back. */
    private void photographIdCard(BindActivity bind, int picture) throws Exception {
        // The tap on the picture comes first, so that photograph has a picture slot to fill and
        // return to the binding screen.
        click(bind, picture);
        photograph(bind);
    }

    /** Opens the main screen the sign-in led to: it stays, on the person's park. */
    private void assertOnMainWithPark(Intent next, String park) {
        // The target is checked by class name before starting it, so a wrong destination fails
        // here and not inside MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, next);
        // MainActivity finishes itself when it finds no park (RegisterTest shows this), so a
        // screen still open means a park was found, and its name is then compared.
        assertFalse(main.isFinishing());
        assertEquals(park, ((TextView) main.findViewById(R.id.tx_area)).getText().toString());
    }

    /** The names of the saved pictures in a picTag such as "正面:a.jpg,反面:b.jpg,注册人脸:c.jpg", each checked as uploaded. */
    private void assertUploaded(String picTag, String... labels) {
        // For example, "正面:a.jpg,反面:b.jpg" with labels 正面 and 反面 splits into two parts. The part
        // count must equal the label count, and order matters.
        String[] parts = picTag.split(",");
        assertEquals(labels.length, parts.length);
        for (int i = 0; i < labels.length; i++) {
            assertTrue(parts[i], parts[i].startsWith(labels[i] + ":"));
            // The substring skips the label and its colon, so for "正面:a.jpg" the name a.jpg must
            // be among the store's uploads.
            assertNotNull(parts[i], backend().store().upload(parts[i].substring(labels[i].length() + 1)));
        }
    }

    @Test
    public void bindUploadsThePicturesAndSavesThenOpensMain() throws Exception {
        // Without this grant, the face tap starts a permission request instead of the capture (see
        // the last test).
        grant(CAMERA);
        BindActivity bind = openBind();
        type(bind, R.id.textName, "吴海峰");
        type(bind, R.id.textPosition, "设备主管");
        type(bind, R.id.textID, "330108198811203517");
        photographIdCard(bind, R.id.imgIDz);
        photographIdCard(bind, R.id.imgIDf);
        captureFace(bind);

        click(bind, R.id.save);
        assertEquals("申请已提交！", lastToast());
        // The company lies in 滨江科技园: its holder lands on Main with that park.
        assertOnMainWithPark(nextStarted(bind), "滨江科技园");

        // The record is found by the key it was bound with. String.valueOf lets keyUsed compare as
        // "1" whether the store holds a number or a string.
        Map<String, Object> person = backend().store().first("nodeFunctionaries", "functionaryKey", "HD3P9X4T");
        assertEquals("吴海峰", person.get("functionaryName"));
        assertEquals("设备主管", person.get("functionaryPostition"));
        assertEquals("330108198811203517", person.get("functionaryNo"));
        assertEquals(DEVICE_ID, person.get("weChatId"));
        assertEquals("1", String.valueOf(person.get("keyUsed")));
        assertUploaded((String) person.get("picTag"), "正面", "反面", "注册人脸");
    }

    @Test
    public void bindWithADetailOrPictureMissingShowsItsToast() throws Exception {
        grant(CAMERA);
        BindActivity bind = openBind();
        // Saving with nothing filled reports the missing name first.
        click(bind, R.id.save);
        assertEquals("请输入姓名！", lastToast());
        type(bind, R.id.textName, "吴海峰");
        type(bind, R.id.textPosition, "设备主管");
        type(bind, R.id.textID, "330108198811203517");
        photographIdCard(bind, R.id.imgIDz);
        // With only the front picture taken, the ID-picture check fails, so both sides are needed.
        click(bind, R.id.save);
        assertEquals("请上传身份证照片！", lastToast());
        photographIdCard(bind, R.id.imgIDf);
        click(bind, R.id.save);
        // The face is checked last, after the details and both pictures.
        assertEquals("请注册人脸信息！", lastToast());
        // The record for the key keeps an empty name, so a refused save writes nothing.
        assertEquals("", backend().store().first("nodeFunctionaries", "functionaryKey", "HD3P9X4T").get("functionaryName"));
    }

    @Test
    public void basicInformationSavesTheFaceThenOpensMain() throws Exception {
        grant(CAMERA);
        BasicActivity basic = openBasic();
        click(basic, R.id.save);
        assertEquals("请注册人脸信息！", lastToast());
        captureFace(basic);

        click(basic, R.id.save);
        assertEquals("申请已提交！", lastToast());
        assertOnMainWithPark(nextStarted(basic), "滨江科技园");
        // The basic-information record is looked up by the id 4003 that the basic key carried to
        // the screen.
        Map<String, Object> person = backend().store().first("nodeFunctionaries", "functionaryTag", "4003");
        assertEquals(DEVICE_ID, person.get("weChatId"));
        assertEquals("1", String.valueOf(person.get("keyUsed")));
        assertUploaded((String) person.get("picTag"), "注册人脸");
    }

    @Test
    public void faceCaptureShowsTheActivationFailure() {
        BasicActivity basic = openBasic();
        // Without the camera permission the person is asked first; refusing shows the hint.
        click(basic, R.id.faceRegister);
        // Without the permission, the tap starts the system permission request rather than the
        // camera.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(basic).getAction());
        // One denial is given for each of the three requested permissions, and the result comes
        // under PermissionUtil's request code.
        basic.onRequestPermissionsResult(PermissionUtil.REQUEST_CODE, CAMERA,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("没有权限，部分功能无法使用", lastToast());

        grant(CAMERA);
        click(basic, R.id.faceRegister);
        // Once the permission is granted, the face capture ends in the activation-failure toast
        // and starts no screen; the binding screen behaves the same way below.
        assertEquals("激活失败!", lastToast());
        assertNull(nextStarted(basic));

        BindActivity bind = openBind();
        click(bind, R.id.faceRegister);
        assertEquals("激活失败!", lastToast());
        assertNull(nextStarted(bind));
    }
}
