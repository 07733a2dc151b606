/*
 * Requests only the permissions not yet granted and reports to one stored callback. The shared
 * instance keeps only the latest callback, so a second check replaces the first. The screen must
 * pass its onRequestPermissionsResult here, or the callback never hears the answer.
 */
package com.welmelor.supervise.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions and asks for the missing ones with request code 100; the screen hands
 * the answer back through onRequestPermissionsResult, and the result callback learns whether all
 * were granted.
 */
public class PermissionUtil {

    public static final int REQUEST_CODE = 100;
    private static final PermissionUtil instance = new PermissionUtil();
    /**
     * Each chekPermissions call sets this and nothing clears it.
     */
    private IPermissionsResult permissionsResult;

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }

    public static PermissionUtil getInstance() {
        return instance;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        this.permissionsResult = permissionsResult;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted, the callback runs at once and no dialog is shown.
        if (missing.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes, and results arriving before any check, are ignored.
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        // An empty result, as when the request is interrupted, counts as refused; otherwise a
        // single denial refuses the whole request.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            permissionsResult.passPermissons();
        } else {
            permissionsResult.forbitPermissons();
        }
    }
}
