package com.welmelor.supervise.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.welmelor.supervise.ParkTestBase;
import com.welmelor.supervise.main.ui.Face2Activity;
import com.welmelor.supervise.main.ui.FaceActivity;
import com.welmelor.supervise.main.ui.LoginActivity2;
import com.welmelor.supervise.main.ui.VerifyActivity;
import com.welmelor.supervise.util.FileUtils;
import com.welmelor.supervise.util.camera.CameraActivity;
import com.jalvinor.park.R;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Helpers of the activation tests: the way in from the login screen, pictures taken with the
 * camera app, and the face capture.
 */
public abstract class ActivationTestBase extends ParkTestBase {

    /** This device's id, which stands for the WeChat id of whoever activates on it. */
    static final String DEVICE_ID = "8f3a1c2e5b7d9a04";
    static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void setDeviceId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    /** The login screen's activation link, then the screen it opens. */
    VerifyActivity openVerify() {
        LoginActivity2 login = start(LoginActivity2.class);
        login.findViewById(R.id.tv_activate).performClick();
        Intent next = nextStarted(login);
        assertEquals(VerifyActivity.class.getName(), next.getComponent().getClassName());
        return start(VerifyActivity.class, next);
    }

    /** Agrees by ticking the box, enters the key and submits it; returns the screen opened, or null. */
    Intent submitKey(VerifyActivity verify, String key) {
        verify.findViewById(R.id.ivPolicy).performClick();
        type(verify, R.id.key, key);
        verify.findViewById(R.id.verify).performClick();
        idle();
        return nextStarted(verify);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /**
     * The camera app the activity started for a picture: writes a picture where it was asked to
     * (a file of the app's pictures folder, shared through its file provider) and answers
     * RESULT_OK.
     */
    void takePicture(Activity activity) throws Exception {
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(capture);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".fileprovider", output.getAuthority());
        File file = new File(FileUtils.getImgPath(app), output.getLastPathSegment());
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
    }

    /** The camera screen the host opened: photographs and hands the picture back to the host. */
    void photograph(Activity host) throws Exception {
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(CameraActivity.REQUEST_CODE, open.requestCode);
        CameraActivity camera = start(CameraActivity.class, open.intent);
        takePicture(camera);
        assertTrue(camera.isFinishing());
        shadowOf(host).receiveResult(open.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
    }

    /**
     * Face capture as BindActivity and BasicActivity open it once the face engine is activated
     * (request 101). The engine's licence is refused here, so the test opens it the way they
     * would; the picture is taken, uploaded and confirmed on Face2Activity, whose answer goes back
     * to the host.
     */
    void captureFace(Activity host) throws Exception {
        Intent faceIntent = new Intent(host, FaceActivity.class);
        host.startActivityForResult(faceIntent, 101);
        shadowOf(host).getNextStartedActivityForResult();
        FaceActivity face = start(FaceActivity.class, faceIntent);
        click(face, R.id.btCapture);
        photograph(face);
        Intent confirm = nextStarted(face);
        assertEquals(Face2Activity.class.getName(), confirm.getComponent().getClassName());
        Face2Activity face2 = start(Face2Activity.class, confirm);
        click(face2, R.id.btRegister);
        shadowOf(host).receiveResult(faceIntent, shadowOf(face2).getResultCode(), shadowOf(face2).getResultIntent());
        idle();
    }
}
