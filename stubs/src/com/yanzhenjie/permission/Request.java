// Stand-in for AndPermission (com.yanzhenjie.permission; the served 1.x build is made for the old
// support library and takes no androidx Fragment): one permission request: its code, the
// permissions, the object whose annotated methods get the outcome; start() checks and asks.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Request {

    private final Context context;
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];
    private Object callback;

    Request(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions.clone();
        return this;
    }

    /** The object whose @PermissionYes / @PermissionNo methods for the request code are called. */
    public Request callback(Object callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            PermissionCallbacks.dispatch(callback, requestCode, true, Arrays.asList(permissions));
        } else if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            PermissionFragment.request((FragmentActivity) activity, denied.toArray(new String[0]),
                    permissions, requestCode, callback);
        } else {
            // No screen to ask the user from: what is missing stays refused.
            PermissionCallbacks.dispatch(callback, requestCode, false, denied);
        }
    }
}
