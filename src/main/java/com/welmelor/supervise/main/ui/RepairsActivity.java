package com.welmelor.supervise.main.ui;

import android.os.Bundle;

import com.welmelor.supervise.base.BaseActivity;
import com.jalvinor.park.R;

/**
 * Placeholder until its area joins it.
 */
public class RepairsActivity extends BaseActivity {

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
