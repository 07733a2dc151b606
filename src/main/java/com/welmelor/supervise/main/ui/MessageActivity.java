/*
 * Shows messages in two swipeable tabs, unread and read, under a title bar whose left image closes
 * the screen. getContentLayout supplies the layout, initView looks up the title bar, pager and tab
 * strip, and initFragment fills a MyFragmentAdapter and ties the tab strip to the pager.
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

public class MessageActivity extends BaseActivity implements View.OnClickListener {


    private TitleNavigatorBar2 titleBar;
    public ViewPager viewpager;
    private TabLayout mTabLayout;
    private MyFragmentAdapter fragmentAdapter;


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
    protected int getContentLayout() {
        return R.layout.activity_message;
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

    /**
     * Titles and fragments are added in the same order, so position 0 pairs 未读 with
     * NewMessageFragment and position 1 pairs 已读 with OldMessageFragment. Both newInstance calls
     * return the cached fragment while one exists.
     */
    private void initFragment() {
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.mTitles.add("未读");

        fragmentAdapter.mTitles.add("已读");

        fragmentAdapter.mFragments.add(NewMessageFragment.newInstance());

        fragmentAdapter.mFragments.add(OldMessageFragment.newInstance());

        viewpager.setAdapter(fragmentAdapter);
        // setupWithViewPager builds one tab per adapter page and takes the labels from the
        // adapter's page titles. The adapter is set first so there are pages to mirror.
        mTabLayout.setupWithViewPager(viewpager);
    }


}
