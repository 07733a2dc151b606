/*
 * Hosts two fragments in a ViewPager with matching tabs, one for adding records and one for the
 * log. initData builds the adapter and then binds the tab bar to the pager, and the title bar's
 * back arrow closes the screen.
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

public class SecurityActivity extends BaseActivity implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;

    private TabLayout mTabLayout;
    public ViewPager viewpager;
    private MyFragmentAdapter fragmentAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_security;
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
        }
    }

    private void initFragment() {
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        // Titles and fragments are paired by index, so the order of these adds must match the
        // order of the fragment adds below.
        fragmentAdapter.mTitles.add("新增");
        fragmentAdapter.mTitles.add("日志");

        fragmentAdapter.mFragments.add(new SecurityFragment1());
        fragmentAdapter.mFragments.add(new SecurityFragment2());

        // The adapter is set before setupWithViewPager, so the tab bar builds its tabs from the
        // pager's filled adapter.
        viewpager.setAdapter(fragmentAdapter);
        mTabLayout.setupWithViewPager(viewpager);

    }
}
