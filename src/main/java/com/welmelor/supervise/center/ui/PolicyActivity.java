package com.welmelor.supervise.center.ui;

import android.os.Bundle;

import com.welmelor.supervise.base.BaseActivity;
import com.jalvinor.park.R;

/**
 * Placeholder until its area joins it.
 */
public class PolicyActivity extends BaseActivity {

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
