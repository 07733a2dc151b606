/*
 * Both fields are checked locally first, and only non-empty values reach the presenter. The
 * activate link takes a separate path that signs nobody in: it seeds a placeholder current user
 * and opens VerifyActivity. The presenter is created before the layout is returned, so it exists
 * before any click arrives.
 */
package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.LoginPresenter2;
import com.welmelor.supervise.util.ToastUtil;
import com.jalvinor.park.R;

/**
 * Sign-in with login name and password; LoginPresenter2 checks them with the backend, stores the
 * user and calls loginSuccess.
 */
public class LoginActivity2 extends BaseActivity<LoginPresenter2> implements View.OnClickListener {

    EditText et_username;
    EditText et_password;
    Button btn_login;
    TextView tv_activate;

    @Override
    protected int getContentLayout() {
        // The presenter is created here, alongside the layout choice, so mPresenter is never null
        // once clicks are wired in initEvent.
        mPresenter = new LoginPresenter2(this);
        return R.layout.activity_login2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        btn_login = findViewById(R.id.btn_login);
        tv_activate = findViewById(R.id.tv_activate);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        btn_login.setOnClickListener(this);
        tv_activate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login) {
            // Both values are trimmed, so input made only of spaces counts as empty, and the
            // password is sent without its outer spaces.
            String name = et_username.getText().toString().trim();
            String passWord = et_password.getText().toString().trim();
            // The name is checked before the password, so at most one toast shows per tap.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShort(this, "请输入用户名");
            } else if (TextUtils.isEmpty(passWord)) {
                ToastUtil.showShort(this, "请输入密码");
            } else {
                mPresenter.login(name, passWord);
            }
        } else if (view.getId() == R.id.tv_activate) {
            // Activation and registration go by the current user's WeChat id; nobody is signed in
            // here, so this device's id stands for it.
            User user = new User();
            user.weChatId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // The placeholder becomes the current user that VerifyActivity and later screens read.
            User.setUser(user);
            startActivity(new Intent(this, VerifyActivity.class));
        }
    }

    public void loginSuccess() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing drops the login screen, so back from MainActivity does not return to it.
        finish();
    }
}
