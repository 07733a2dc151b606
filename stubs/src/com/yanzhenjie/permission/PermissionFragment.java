// Stand-in for AndPermission (com.yanzhenjie.permission; the served 1.x build is made for the old
// support library and takes no androidx Fragment): a fragment without a view, added to the
// requesting FragmentActivity for one request; it asks the platform for the permissions and,
// when the answer comes back to its onRequestPermissionsResult, calls the callback's
// @PermissionYes method (all granted) or @PermissionNo method (with the refused ones), then
// removes itself.
package com.yanzhenjie.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionFragment extends Fragment {

    private static final String TAG = "com.yanzhenjie.permission.PermissionFragment";
    private static int sequence;

    private Object callback;
    private int requestCode;
    private String[] allPermissions = new String[0];

    static void request(FragmentActivity activity, String[] missing, String[] all, int requestCode, Object callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        fragment.requestCode = requestCode;
        fragment.allPermissions = all.clone();
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG + (++sequence))
                .commitNowAllowingStateLoss();
        fragment.requestPermissions(missing, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && callback == null) {
            // Recreated by the system after the request's callback object was gone.
            removeSelf();
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        if (code != requestCode) {
            return;
        }
        List<String> denied = new ArrayList<>();
        if (permissions.length == 0) {
            // The request was interrupted: nothing was granted.
            denied.addAll(Arrays.asList(allPermissions));
        }
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        Object target = callback;
        removeSelf();
        if (denied.isEmpty()) {
            PermissionCallbacks.dispatch(target, requestCode, true, Arrays.asList(allPermissions));
        } else {
            PermissionCallbacks.dispatch(target, requestCode, false, denied);
        }
    }

    private void removeSelf() {
        callback = null;
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
