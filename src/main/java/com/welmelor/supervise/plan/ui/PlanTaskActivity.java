/*
 * Hosts two tabs, a total view and a personal view of plan tasks, in a ViewPager linked to a
 * TabLayout, with the title bar's left image closing the screen. initView must find the pager and
 * tabs before initData builds the adapter.
 */
package com.welmelor.supervise.plan.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.MyFragmentAdapter;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

public class PlanTaskActivity extends BaseActivity implements View.OnClickListener  {

    private TitleNavigatorBar2 titleBar;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    MyFragmentAdapter myFragmentAdapter;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_plan_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        mViewPager = findViewById(R.id.mViewPager);
        mTabLayout = findViewById(R.id.mTabLayout);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initFragment();
    }

    private void initFragment() {
        // Titles and fragments are added in the same order, so each title index matches its
        // fragment; both fragments are built with their constructors, not newInstance.
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());

        myFragmentAdapter.mTitles.add("总的");
        myFragmentAdapter.mTitles.add("我的");

        myFragmentAdapter.mFragments.add(new TotalTaskFragment());
        myFragmentAdapter.mFragments.add(new MyTaskFragment());


        // The adapter is set before setupWithViewPager so the tabs can be built from its pages and
        // titles.
        mViewPager.setAdapter(myFragmentAdapter);
        //将TabLayout与ViewPager绑定在一起
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
        }
    }
}
