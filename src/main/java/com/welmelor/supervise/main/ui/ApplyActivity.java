/*
 * Shows an apply screen with two tabs: an add form first and a log list second. The title and tag
 * come from the launching intent in initData. initFragment then picks the add-form fragment by a
 * substring of the title, gives it both values in a Bundle, and binds the tab bar to the pager.
 * The tag is also stored in a static field, so other code can read the value set by the most
 * recently initialized instance.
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

public class ApplyActivity extends BaseActivity implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    private MyFragmentAdapter fragmentAdapter;
    private TabLayout mTabLayout;
    public ViewPager viewpager;
    String title = ""; //标题
    /**
     * Static, so every instance shares one value, and each initData call overwrites it.
     */
    public static String tag = ""; //总标签

    @Override
    protected int getContentLayout() {
        return R.layout.activity_apply;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);

        viewpager = findViewById(R.id.viewpager);
        mTabLayout = findViewById(R.id.mTabLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing "title" extra leaves this null, and title.contains in initFragment then throws
        // NullPointerException.
        title = getIntent().getStringExtra("title");
        tag = getIntent().getStringExtra("tag"); //类型
        // Must run after title and tag are read, because the Bundle copies them when it is built.
        initFragment();
    }

    @Override
    protected void initEvent() {
        // Only the left image gets this listener, so onClick handles only leftimg1 and closes the
        // screen.
        titleBar.setLeftImage1OnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            default:
                break;
        }
    }

    private void initFragment() {
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        // The title order must match the fragment order added below: index 0 is the add form and
        // index 1 is the log.
        fragmentAdapter.mTitles.add("新增");
        fragmentAdapter.mTitles.add("日志");
        //新增的fragment
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tag", tag);
        // The checks run in order, so a title containing both phrases gets the high-work form. A
        // title such as "动火作业申请" gets ApplyAddFireWorkFragment, and any other title gets
        // ApplyAddFragment.
        if (title.contains("高空作业")) {
            ApplyAddHighWorkFragment fragment = new ApplyAddHighWorkFragment();
            fragment.setArguments(bundle);
            fragmentAdapter.mFragments.add(fragment);
        } else if (title.contains("动火作业")) {
            ApplyAddFireWorkFragment fragment = new ApplyAddFireWorkFragment();
            fragment.setArguments(bundle);
            fragmentAdapter.mFragments.add(fragment);
        } else {
            ApplyAddFragment fragment = new ApplyAddFragment();
            fragment.setArguments(bundle);
            fragmentAdapter.mFragments.add(fragment);
        }
        //日志的fragment
        fragmentAdapter.mFragments.add(new ApplyLogFragment());

        //绑定适配器
        viewpager.setAdapter(fragmentAdapter);
        //绑定viewPage

        mTabLayout.setupWithViewPager(viewpager);
    }
}
