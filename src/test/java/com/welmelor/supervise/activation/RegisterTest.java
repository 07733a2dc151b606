/*
 * Tests company registration, reached from the activation screen: the required-field checks in
 * order, the region picker, locating the device, and what a registration leaves in the backend
 * store. placeDevice sets system properties that LocationClient reads as the device's position and
 * address; clearPlace removes them after each test. openRegister ticks the agreement box before
 * tapping register, because the activation screen refuses registration otherwise. A successful
 * registration stores the company, its contact as a user tied to the device id and logged in, and
 * a change record; a company already on file is refused.
 */
package com.welmelor.supervise.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.ui.LoginActivity2;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.main.ui.RegisterActivity;
import com.welmelor.supervise.main.ui.VerifyActivity;
import com.jalvinor.park.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Job 4, registration: a company registers with its contact, located on the spot. */
public class RegisterTest extends ActivationTestBase {

    @Before
    public void placeDevice() {
        // These coordinates come back in the company record as "120.2101,30.2085", longitude
        // first.
        System.setProperty(LocationClient.PROP_LATITUDE, "30.2085");
        System.setProperty(LocationClient.PROP_LONGITUDE, "120.2101");
        System.setProperty(LocationClient.PROP_ADDRESS, "浙江省杭州市滨江区西兴街道江陵路1782号");
    }

    @After
    public void clearPlace() {
        // Clearing after each test keeps a later test from starting with a position already set.
        System.clearProperty(LocationClient.PROP_LATITUDE);
        System.clearProperty(LocationClient.PROP_LONGITUDE);
        System.clearProperty(LocationClient.PROP_ADDRESS);
    }

    private ActivityController<RegisterActivity> openRegister() {
        VerifyActivity verify = openVerify();
        // Ticks the agreement first; without it, btRegister only shows the agreement toast
        // (VerifyTest).
        click(verify, R.id.ivPolicy);
        click(verify, R.id.btRegister);
        // The controller is returned, not just the activity, so a test can drive the lifecycle
        // later (pause through resume).
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class, nextStarted(verify)).setup();
        // Lets work queued by setup finish before the test types into the screen.
        idle();
        return screen;
    }

    /** Picks the region level by level in the picker window. */
    private void pickRegion(RegisterActivity register, String... names) {
        // Tapping the first location field opens the region picker as a popup window.
        click(register, R.id.textLocation1);
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        RecyclerView list = picker.getContentView().findViewById(R.id.recyclerview);
        for (String name : names) {
            // The list is measured and laid out by hand at 1080×1920 so that its rows exist as
            // children to search. This repeats for every level because each pick replaces the rows
            // with the next level's names.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View row = null;
            // There is no break, so every row is scanned and the last row whose text equals the
            // name is the one clicked.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.text);
                if (name.equals(text.getText().toString())) {
                    row = list.getChildAt(i);
                }
            }
            // The name is the failure message, which shows the level whose entry was not found.
            assertNotNull(name, row);
            row.performClick();
            idle();
        }
        // After the last level is picked, the picker must have closed itself.
        assertFalse(picker.isShowing());
    }

    private void locate(RegisterActivity register) {
        // All of these permissions are granted before the tap, so the location button goes ahead
        // with locating.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(register, R.id.getLocation);
    }

    @Test
    public void registrationWithValidFieldsCreatesAUserThatCanLogIn() {
        RegisterActivity register = openRegister().get();
        type(register, R.id.textName, "杭州启明光电科技有限公司");
        type(register, R.id.etLinkman, "刘洋");
        type(register, R.id.textMobile, "13735829466");
        pickRegion(register, "浙江省", "杭州市", "滨江区", "西兴街道");
        // The four picked names are shown joined with no separator.
        assertEquals("浙江省杭州市滨江区西兴街道", ((TextView) register.findViewById(R.id.textLocation1)).getText().toString());
        locate(register);
        // The located address fills the detail-address field.
        assertEquals("浙江省杭州市滨江区西兴街道江陵路1782号", ((TextView) register.findViewById(R.id.textLocation2)).getText().toString());

        click(register, R.id.btAdd);
        assertEquals("登记成功", lastToast());
        Intent main = nextStarted(register);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The registration screen finishes once it has started the main screen.
        assertTrue(register.isFinishing());
        // No park has taken the new company in yet: Main finds no park and returns to login.
        MainActivity parkless = start(MainActivity.class, main);
        assertTrue(parkless.isFinishing());
        assertEquals(LoginActivity2.class.getName(), nextStarted(parkless).getComponent().getClassName());

        Map<String, Object> company = backend().store().first("companies", "nodeName", "杭州启明光电科技有限公司");
        assertEquals("13735829466", company.get("nodeTel"));
        assertEquals("浙江省杭州市滨江区西兴街道江陵路1782号", company.get("nodeAddr"));
        // The region levels are stored as codes. Joining them as province/city/area/village checks
        // all four and their order in one assertion.
        assertEquals("330000/330100/330108/330108001", company.get("province") + "/" + company.get("city") + "/"
                + company.get("area") + "/" + company.get("village"));
        assertEquals("120.2101,30.2085", company.get("companyGis"));
        // The contact is now a user the stand-in holds, logged in by this device's WeChat id.
        Map<String, Object> person = backend().store().first("nodeFunctionaries", "weChatId", DEVICE_ID);
        assertEquals("刘洋", person.get("functionaryName"));
        assertEquals(company.get("nodeTag"), person.get("nodeTag"));
        // User.user holds the session after registering. keyUsed 1, the contact's name and a
        // non-empty token show the contact was logged in.
        assertEquals(1, User.user.keyUsed);
        assertEquals("刘洋", User.user.functionaryName);
        assertFalse(User.user.token.isEmpty());
        // The company's registration waits for review.
        assertEquals("1", backend().store().first("nodeChanges", "nodeTag", company.get("nodeTag")).get("companyAduitType"));
    }

    @Test
    public void emptyOrWrongFieldShowsItsToast() {
        ActivityController<RegisterActivity> screen = openRegister();
        RegisterActivity register = screen.get();
        // Each tap shows the first failing check, in this order: name, contact, mobile, region,
        // detail address, coordinates.
        click(register, R.id.btAdd);
        assertEquals("请输入企业名称！", lastToast());
        type(register, R.id.textName, "杭州恒达精密机械有限公司");
        click(register, R.id.btAdd);
        assertEquals("请输入联系人名称！", lastToast());
        type(register, R.id.etLinkman, "陈建国");
        // A ten-digit number is refused as a mobile number; the eleven-digit one below passes.
        type(register, R.id.textMobile, "1373582946");
        click(register, R.id.btAdd);
        assertEquals("请输入正确的手机号！", lastToast());
        type(register, R.id.textMobile, "13735829466");
        click(register, R.id.btAdd);
        assertEquals("请选择所在地区！", lastToast());
        pickRegion(register, "浙江省", "杭州市", "滨江区", "长河街道");
        click(register, R.id.btAdd);
        assertEquals("请输入详细地址！", lastToast());
        // Typing the detail address by hand passes that check but supplies no coordinates, hence
        // the next toast.
        type(register, R.id.textLocation2, "杭州市滨江区江南大道588号");
        click(register, R.id.btAdd);
        assertEquals("未获取到经纬度！", lastToast());

        // All fields pass once located, after the screen was left and came back, but the company is on file
        // already: the stand-in refuses.
        screen.pause().stop().restart().start().resume();
        locate(register);
        click(register, R.id.btAdd);
        assertEquals("该企业已登记", lastToast());
        // The refusal starts no screen and creates no user for this device.
        assertNull(nextStarted(register));
        assertNull(backend().store().first("nodeFunctionaries", "weChatId", DEVICE_ID));
    }
}
