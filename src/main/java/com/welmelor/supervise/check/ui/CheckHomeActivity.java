/*
 * Shows the check home menu. The back icon closes the screen, five category tiles open
 * CheckActivity with the clicked view's tag as the "tag" extra, and the repeat tile opens
 * CheckRepeatActivity with p_patrolResultType "0".
 */
package com.welmelor.supervise.check.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

/**
 * Handles every click itself, dispatching on the view id.
 */
public class CheckHomeActivity extends BaseActivity implements View.OnClickListener {
    private TitleNavigatorBar2 titleBar;
    LinearLayout ll_security;
    LinearLayout ll_clean;
    LinearLayout ll_environment;
    LinearLayout ll_daily;
    LinearLayout ll_self_check;
    LinearLayout ll_repeat;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_check_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        ll_security = findViewById(R.id.ll_security);
        ll_clean = findViewById(R.id.ll_clean);
        ll_environment = findViewById(R.id.ll_environment);
        ll_daily = findViewById(R.id.ll_daily);
        ll_self_check = findViewById(R.id.ll_self_check);
        ll_repeat = findViewById(R.id.ll_repeat);
    }

    /**
     * Nothing is loaded, because the menu is fixed.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        ll_security.setOnClickListener(this);
        ll_clean.setOnClickListener(this);
        ll_environment.setOnClickListener(this);
        ll_daily.setOnClickListener(this);
        ll_self_check.setOnClickListener(this);
        ll_repeat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.ll_security:
            case R.id.ll_environment:
            case R.id.ll_clean:
            case R.id.ll_self_check:
            case R.id.ll_daily:
                // The category comes from the tag set on each tile in the layout, so one branch
                // serves all five tiles; a tile without a tag would throw here.
                String tag = v.getTag().toString();
                Intent intent = new Intent(this, CheckActivity.class);
                intent.putExtra("tag", tag);
                startActivity(intent);
                break;
            case R.id.ll_repeat:
                Intent intentrepeat = new Intent(this, CheckRepeatActivity.class);
                // The value is passed as a String, so the receiving screen must read it as a
                // String extra.
                intentrepeat.putExtra("p_patrolResultType", "0");
                startActivity(intentrepeat);
                break;
        }
    }
}
