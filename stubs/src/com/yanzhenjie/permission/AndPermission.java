// Stand-in for AndPermission (com.yanzhenjie.permission; the served 1.x build is made for the old
// support library and takes no androidx Fragment): runtime permission requests whose outcome is
// delivered to the callback object's @PermissionYes / @PermissionNo method for the request code.
// Permissions already granted (ContextCompat.checkSelfPermission) go straight to @PermissionYes;
// otherwise the user is asked through the platform's permission request, made by a headless
// androidx Fragment added to the requesting FragmentActivity, whose onRequestPermissionsResult
// picks the method. Without a FragmentActivity to ask from, missing permissions go to
// @PermissionNo.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

public class AndPermission {

    private AndPermission() {
    }

    public static Request with(Activity activity) {
        return new Request(activity, activity);
    }

    public static Request with(Fragment fragment) {
        Activity activity = fragment.requireActivity();
        return new Request(activity, activity);
    }

    /** The request is made from the Activity that context belongs to, if any. */
    public static Request with(Context context) {
        return new Request(context, findActivity(context));
    }

    /** True when every permission in permissions is granted. */
    public static boolean hasPermission(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** A dialog that sends the user to this app's page in the system settings to grant permissions. */
    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, null, requestCode);
    }

    public static SettingDialog defaultSettingDialog(Fragment fragment, int requestCode) {
        return new SettingDialog(fragment.requireActivity(), fragment, requestCode);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
