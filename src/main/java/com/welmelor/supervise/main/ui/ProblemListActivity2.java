/*
 * Same two-tab problem screen as ProblemListActivity, but it uses the WY list fragments and adds
 * an add button to the title bar. initView finds the views and gives the right image its add icon,
 * and initData builds the pager. initEvent wires both title bar images, so it relies on initView
 * having set titleBar. Tapping add replaces this screen with ProblemActivity rather than stacking
 * on it.
 */
package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.MyFragmentAdapter;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

public class ProblemListActivity2 extends BaseActivity implements View.OnClickListener{
    private ViewPager viewpager;
    private TabLayout mTabLayout;
    private MyFragmentAdapter fragmentAdapter;
    private TitleNavigatorBar2 titleBar;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_problem_list2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        viewpager = findViewById(R.id.viewpager);
        mTabLayout = findViewById(R.id.mTabLayout);
        titleBar.rightImage1.setBackgroundResource(R.mipmap.ic_problem_add);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initFragment();
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        titleBar.rightImage1.setOnClickListener(this);
    }

    /**
     * The left image closes this screen. The right image starts ProblemActivity and then finishes
     * this one, so backing out of ProblemActivity does not land on this list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.rightimg1:
                startActivity(new Intent(this, ProblemActivity.class));
                finish();
                break;


        }
    }


    /**
     * First tab is unfinished problems from ProblemListWYFragment1 and second is finished ones
     * from ProblemListWYFragment2, added in matching order so each title lines up with its
     * fragment.
     */
    private void initFragment() {
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.mTitles.add("未完成");
        fragmentAdapter.mTitles.add("已完成");

        fragmentAdapter.mFragments.add(new ProblemListWYFragment1());
        fragmentAdapter.mFragments.add(new ProblemListWYFragment2());

        viewpager.setAdapter(fragmentAdapter);
        mTabLayout.setupWithViewPager(viewpager);
    }

}
