/*
 * Shows problems in two tabs, one per state, by pairing a TabLayout with a ViewPager whose adapter
 * holds two list fragments. initView looks up the title bar, pager and tabs, and initData builds
 * the pager from them. initEvent attaches the back listener to the title bar. Both later steps
 * therefore rely on initView having filled the view fields first.
 */
package com.welmelor.supervise.main.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.MyFragmentAdapter;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

public class ProblemListActivity extends BaseActivity implements View.OnClickListener{
    private ViewPager viewpager;
    private TabLayout mTabLayout;
    private MyFragmentAdapter fragmentAdapter;
    private TitleNavigatorBar2 titleBar;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_problem_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        viewpager = findViewById(R.id.viewpager);
        mTabLayout = findViewById(R.id.mTabLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initFragment();
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
    }

    /**
     * Only the title bar's left image is registered, and it closes the screen; any other id falls
     * through the switch and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;


        }
    }


    /**
     * Titles and fragments are added in matching order: the first tab pairs "未完成" (unfinished)
     * with ProblemListFragment1, and the second pairs "已完成" (finished) with ProblemListFragment2.
     */
    private void initFragment() {
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.mTitles.add("未完成");
        fragmentAdapter.mTitles.add("已完成");

        fragmentAdapter.mFragments.add(new ProblemListFragment1());
        fragmentAdapter.mFragments.add(new ProblemListFragment2());

        viewpager.setAdapter(fragmentAdapter);
        mTabLayout.setupWithViewPager(viewpager);
    }

}
