package com.welmelor.supervise.home.ui;

import android.os.Bundle;

import com.welmelor.supervise.base.BaseActivity;
import com.jalvinor.park.R;

/**
 * The home tab of MainActivity.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
    }
}
