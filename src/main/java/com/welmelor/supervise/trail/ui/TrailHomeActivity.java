/*
 * Provides a two-entry menu. ll_security opens TrailActivity, ll_clean opens TrailCleanActivity,
 * and the title bar's left image closes the menu. Nothing is loaded, so initData is empty.
 */
package com.welmelor.supervise.trail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

public class TrailHomeActivity extends BaseActivity implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    LinearLayout ll_clean,ll_security;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_trail_home;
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

    /**
     * All three views share this one listener and are told apart by id. Starting either screen
     * does not finish this one, so backing out of it returns here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.ll_security:
                startActivity(new Intent(TrailHomeActivity.this,TrailActivity.class));
                break;
            case R.id.ll_clean:
                startActivity(new Intent(TrailHomeActivity.this,TrailCleanActivity.class));
                break;
        }
    }
}
