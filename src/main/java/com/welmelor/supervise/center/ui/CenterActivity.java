package com.welmelor.supervise.center.ui;

import android.os.Bundle;

import com.welmelor.supervise.base.BaseActivity;
import com.jalvinor.park.R;

/**
 * The personal centre tab of MainActivity.
 */
public class CenterActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_center;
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
