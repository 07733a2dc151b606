/*
 * Shows the change-password layout with a title bar and one button. The shown handlers read no
 * input; both the button and the back image only call finish.
 */
package com.welmelor.supervise.main.ui;

import android.os.Bundle;
import android.view.View;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.util.view.ShapeCornerBgView;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {


    ShapeCornerBgView btn_login;
    private TitleNavigatorBar2 titleBar;



    @Override
    protected void initView(Bundle savedInstanceState) {
        btn_login = findViewById(R.id.btn_login);
        titleBar = findViewById(R.id.titleBar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_modify_password;
    }


    @Override
    protected void initEvent() {

        titleBar.setLeftImage1OnClickListener(this);
        btn_login.setOnClickListener(this);

    }

    /**
     * btn_login and leftimg1 both close the screen in the same way.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
               finish();

                break;

            case R.id.leftimg1:
                finish();
                break;
        }
    }
}
