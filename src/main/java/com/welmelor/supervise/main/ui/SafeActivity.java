/*
 * Shows a title bar over a pager with a single page, titled "日志" and holding a SafeLogFragment;
 * the title bar's left image closes the screen.
 */
package com.welmelor.supervise.main.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.MyFragmentAdapter;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

/**
 * Safety log screen: a pager holding SafeLogFragment, which reads the park from
 * MainActivity.NodeTag itself (the same value MainActivity passes here as the "NodeTag" extra).
 */
public class SafeActivity extends BaseActivity implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    private MyFragmentAdapter fragmentAdapter;
    public ViewPager viewpager;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_safe;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter works with this activity's fragment manager, so the log fragment belongs to
        // this screen.
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.mTitles.add("日志");
        fragmentAdapter.mFragments.add(new SafeLogFragment());
        // The title and fragment lists are filled before the adapter is set, so the pager starts
        // with its one page.
        viewpager.setAdapter(fragmentAdapter);
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the left image closes the screen; clicks from any other view are ignored.
            case R.id.leftimg1:
                finish();
                break;
        }
    }
}
