package com.welmelor.supervise.util.camera;

import android.app.Activity;
import android.content.Intent;

/**
 * Placeholder until its area joins it.
 */
public class CameraActivity extends Activity {

    public static void openCertificateCamera(Activity activity, int type) {
    }

    public static String getResult(Intent data) {
        return "";
    }
}
