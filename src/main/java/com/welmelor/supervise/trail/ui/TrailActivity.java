/*
 * Shows a screen with two swipeable pages, a LogFragment and a StatisticsFragment, switched
 * through a tab strip. initView looks up the title bar, pager and tabs. initData builds the pager
 * adapter from those views. initEvent makes the title bar's left image close the screen.
 */
package com.welmelor.supervise.trail.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.MyFragmentAdapter;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

public class TrailActivity extends BaseActivity implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    public ViewPager mViewPager;
    TabLayout mTabLayout;
    MyFragmentAdapter myFragmentAdapter;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_trail;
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

    /**
     * Needs mViewPager and mTabLayout already found by initView, otherwise setAdapter throws a
     * null pointer. Titles and fragments are added in matching order, so index 0 pairs the first
     * title with LogFragment and index 1 pairs the second with StatisticsFragment.
     */
    private void initFragment(){
        myFragmentAdapter =new MyFragmentAdapter(getSupportFragmentManager());
        myFragmentAdapter.mTitles.add("日志");
        myFragmentAdapter.mTitles.add("统计");
        myFragmentAdapter.mFragments.add(new LogFragment());
        myFragmentAdapter.mFragments.add(new StatisticsFragment());
        mViewPager.setAdapter(myFragmentAdapter);
        // Builds one tab per adapter page and keeps tab selection and page swiping in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);

    }

    /**
     * Only the title bar's left image is registered with this listener, so the one case finishes
     * the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
        }
    }
}
