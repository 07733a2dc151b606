package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

/**
 * 报修 entry screen with two choices: reporting a repair opens RepairsAddActivity and the log
 * opens RepairsLogActivity.
 */
public class RepairsActivity extends BaseActivity implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    LinearLayout ll_add, ll_log;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_repairs;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        ll_add = findViewById(R.id.ll_add);
        ll_log = findViewById(R.id.ll_log);
    }

    /**
     * This screen loads no data. It only routes to the other screens.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        ll_add.setOnClickListener(this);
        ll_log.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.ll_add:
                // This screen is not finished. RepairsAddActivity replaces itself with the log
                // after a report, so going back from there returns here.
                startActivity(new Intent(RepairsActivity.this, RepairsAddActivity.class));
                break;
            case R.id.ll_log:
                startActivity(new Intent(RepairsActivity.this, RepairsLogActivity.class));
                break;
        }
    }
}
