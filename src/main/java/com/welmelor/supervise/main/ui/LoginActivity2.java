package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welmelor.supervise.base.BaseActivity;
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

    @Override
    protected int getContentLayout() {
        mPresenter = new LoginPresenter2(this);
        return R.layout.activity_login2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_login = (Button) findViewById(R.id.btn_login);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login) {
            String name = et_username.getText().toString().trim();
            String passWord = et_password.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShort(this, "请输入用户名");
            } else if (TextUtils.isEmpty(passWord)) {
                ToastUtil.showShort(this, "请输入密码");
            } else {
                mPresenter.login(name, passWord);
            }
        }
    }

    public void loginSuccess() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
