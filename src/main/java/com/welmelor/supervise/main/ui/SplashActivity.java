/*
 * Startup screen. It checks storage permissions first and starts the version check only if they
 * pass. onSuccess compares the server's app_version with the installed version code. If they are
 * equal, after one second it opens MainActivity when a stored user exists, otherwise
 * LoginActivity2, and then finishes. If they differ, it may clear all preferences and then
 * downloads the update. A progress dialog tracks the download through the presenter's setMax,
 * downLoading and downSuccess calls, and downSuccess launches the installer for path/name.
 */
package com.welmelor.supervise.main.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.bean.VersionBean;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.SplashPresenter;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.PermissionUtil;
import com.welmelor.supervise.util.PreferenceUtil;
import com.welmelor.supervise.util.SerializeUtil;
import com.welmelor.supervise.util.SystemUtil;
import com.welmelor.supervise.util.ToastUtil;
import com.jalvinor.park.R;

import java.io.File;

public class SplashActivity extends BaseActivity<SplashPresenter> {
    //申请所需要的权限
    private static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Directory set in initView. installApk looks for the update file here.
     */
    public String path;
    /**
     * Fixed file name that installApk opens inside path.
     */
    public String name = "park.apk";
    private ProgressDialog progressDialog;

    @Override
    protected int getContentLayout() {
        mPresenter = new SplashPresenter(this);
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The update is kept in the app's own storage, where no other app can replace it before
        // install (before Android 7 the installer reads a file Uri, so its own external folder).
        path = (Build.VERSION.SDK_INT >= 24 ? getFilesDir() : getExternalFilesDir(null)).getPath();
        // Runs after path is set. The version check runs only from passPermissons.
        initPermission();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }


    @Override
    protected void initEvent() {

    }

    public void onSuccess(VersionBean versionBean) {
        String version_code = SystemUtil.getVersionCode(this);
        LogUtil.d("versionCode= " + version_code + ", app_version= " + versionBean.app_version);
        // Plain string equality, so any difference triggers the update, even a lower server
        // version. Example: "12" against "12" proceeds; "12" against "13" downloads.
        if (versionBean.app_version.equals(version_code)) {
            // Waits 1000 ms before routing. finish() afterwards removes the splash screen from the
            // back stack.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    String user = PreferenceUtil.getUser();
                    if (TextUtils.isEmpty(user)) {
                        startActivity(new Intent(SplashActivity.this, LoginActivity2.class));

                    } else {
                        // The stored string is deserialized into a User and set with User.setUser
                        // before MainActivity starts.
                        User mUser = (User) SerializeUtil.deSerialization(user);
                        User.setUser(mUser);
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));

                    }
                    finish();
                }
            }, 1000);

        } else {
            //1/清除缓存
            if(versionBean.bool_cache == 1){
                // Clears every stored preference when the server sets bool_cache to 1, which
                // includes the stored user.
                PreferenceUtil.reMoveAll();
            }
            //2/更新版本
            downFile(versionBean.app_updateTwo, versionBean.app_updateOne);

        }
    }

    public void downFile(String url, String newName) {
        // The dialog is created and shown before the download starts, so setMax and downLoading
        // have a dialog to update. A touch outside it does not cancel it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在更新版本");
        progressDialog.setMessage("请稍候...");
        progressDialog.setProgress(0);
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        mPresenter.downFile(url, newName);
    }

    public void setMax(long maxLength) {
        // The long length is narrowed to int, and progress is measured in the same units the
        // presenter reports.
        progressDialog.setMax((int) maxLength);
    }

    public void downLoading(int length) {
        progressDialog.setProgress(length);
    }

    public void showError(String msg) {
        ToastUtil.showShort(SplashActivity.this,msg);
    }

    public void downSuccess() {
        // The null and isShowing checks let dismiss run only on a dialog that is actually showing.
        if(progressDialog != null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        installApk();
    }

    private void installApk() {
        File file = new File(path,name);
        // If no file exists at path/name, nothing is installed and nothing is shown.
        if (!file.exists()) {
            return;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //判断是否是AndroidN以及更高的版本
            Uri fileUri = null;
            if (Build.VERSION.SDK_INT >= 24) {
                // The FileProvider authority is the package name, so a provider with that
                // authority must be declared. The grant flags let the installer open the content
                // Uri.
                fileUri = FileProvider.getUriForFile(this, this.getPackageName(), file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                // Before API 24, the installer receives a plain file Uri.
                fileUri = Uri.fromFile(file);
            }
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    public void initPermission() {
        // The outcome arrives in permissionsResult, either at once or later through
        // onRequestPermissionsResult.
        PermissionUtil.getInstance().chekPermissions(this, permissions, permissionsResult);
    }

    PermissionUtil.IPermissionsResult permissionsResult = new PermissionUtil.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // The version check starts only here, after the permissions pass.
            mPresenter.call_Proc_Park_Get_Version();
        }

        @Override
        public void forbitPermissons() {
            // On refusal, only a toast is shown, and no version check or navigation happens.
            ToastUtil.showShort(SplashActivity.this, getResources().getString(R.string.hint_no_permission));
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only PermissionUtil's request code is forwarded to its handler; other codes are
            // ignored here.
            case PermissionUtil.REQUEST_CODE:
                PermissionUtil.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            break;
        }
    }


}
