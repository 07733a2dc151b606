/*
 * Settings screen where a single onClick handles three targets. The title bar's back image closes
 * the screen, and the security row opens ModifyPasswordActivity. The clean row shows a bottom
 * confirmation dialog. On confirm, the stored user_id is removed and push notifications are
 * disabled, with the outcome only logged. Then every activity tracked by AppManager is finished
 * and LoginActivity2 is started.
 */
package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.main.manager.AppManager;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.PreferenceUtil;
import com.welmelor.supervise.util.view.CustomDialog;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.jalvinor.park.R;

public class SettingActivity extends BaseActivity implements View.OnClickListener{

    /**
     * ll_security leads to password change; ll_clean leads to the logout confirmation.
     */
    LinearLayout ll_security,ll_clean;
    private TitleNavigatorBar2 titleBar;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        ll_security = findViewById(R.id.ll_security);
        ll_clean = findViewById(R.id.ll_clean);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        ll_security.setOnClickListener(this);
        ll_clean.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The leftimg1 case depends on titleBar reporting its left image with that id to this
        // listener.
        switch (v.getId()){
            case R.id.leftimg1:
                finish();
                break;
            case R.id.ll_security:
                startActivity(new Intent(SettingActivity.this, ModifyPasswordActivity.class));
                break;
            case R.id.ll_clean:
                new CustomDialog(this).setLayout(R.layout.custom_dialog,Gravity.BOTTOM).setConfirmClick(new CustomDialog.Confirm() {
                    @Override
                    public void onConfirm() {
                        // Removes only the user_id key. Other stored preferences are left in
                        // place.
                        PreferenceUtil.removePrefByKey("user_id");
                        PushAgent mPushAgent = PushAgent.getInstance(SettingActivity.this);
                        // Both push-disable callbacks only log. Logout continues without waiting
                        // for either of them.
                        mPushAgent.disable(new IUmengCallback() {

                            @Override
                            public void onSuccess() {
                                LogUtil.i("成功关闭通知");
                            }
                            @Override
                            public void onFailure(String s,String s1) {
                                LogUtil.i("关闭通知失败 s:"+s+",s1:"+s1);
                            }
                        });
                        // The tracked activities are finished before the login screen is started
                        // from this one.
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(new Intent(SettingActivity.this, LoginActivity2.class));
                    }
                }).show();
                break;
        }
    }
}
