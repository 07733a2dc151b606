// Stand-in for AndPermission (com.yanzhenjie.permission; the served 1.x build is made for the old
// support library and takes no androidx Fragment): a dialog telling the user that permissions are
// missing, whose confirm button opens this app's page in the system settings (started for result
// with the request code, from the fragment when one was given).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

public class SettingDialog {

    private final Activity activity;
    private final Fragment fragment;
    private final int requestCode;

    SettingDialog(Activity activity, Fragment fragment, int requestCode) {
        this.activity = activity;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("需要权限")
                .setMessage("本应用缺少这项功能所需的权限，请在系统设置中为本应用授予后再试。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, requestCode);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
