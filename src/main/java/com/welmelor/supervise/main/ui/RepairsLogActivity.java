/*
 * Shows a two-tab pager of repair logs with one fragment per tab and a back button in the title
 * bar. The screen listens on the default EventBus from onStart until onDestroy. A message of type
 * 5 rebuilds the pager with new fragment instances.
 */
package com.welmelor.supervise.main.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.MyFragmentAdapter;
import com.welmelor.supervise.util.EventMessage;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepairsLogActivity extends BaseActivity implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    private ViewPager viewpager;
    private TabLayout mTabLayout;
    private MyFragmentAdapter fragmentAdapter;

    @Override
    protected int getContentLayout() {

        return R.layout.activity_repairslog;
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftimg1:
                this.finish();
                break;
        }
    }

    /**
     * Creates a new adapter on every call. Titles and fragments are added in the same order, so
     * tab 0 pairs with RepairsLogFragment1 and tab 1 with RepairsLogFragment2; setupWithViewPager
     * takes the tab labels from the adapter.
     */
    private void initFragment() {
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.mTitles.add("未完成");
        fragmentAdapter.mTitles.add("已完成");
        fragmentAdapter.mFragments.add(new RepairsLogFragment1());
        fragmentAdapter.mFragments.add(new RepairsLogFragment2());
        viewpager.setAdapter(fragmentAdapter);
        mTabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        // Other message types are ignored; type 5 swaps in a fresh adapter, so both tabs restart
        // with new fragments.
        if (msg.getType() == 5) {
            initFragment();
        }
    }


}
