/*
 * Shows two swipeable pages under a tab strip: an enterprise filing list and a personnel filing
 * list. The title bar's left image closes the screen. initView looks up the title bar, pager and
 * tab layout. initData then builds the pager adapter from those views, and initEvent wires the
 * back action, so initView has to run before both.
 */
package com.welmelor.supervise.backup.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.MyFragmentAdapter;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

public class BackupActivity extends BaseActivity implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    ViewPager mViewPager;
    TabLayout mTabLayout;
    MyFragmentAdapter myFragmentAdapter;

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
     * 初始化Fragment
     */
    private void initFragment() {
        // Titles and fragments are added in the same order, so position 0 is the enterprise page
        // and position 1 the personnel page; keep both lists in step when adding a page.
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        myFragmentAdapter.mTitles.add("企业备案");
        myFragmentAdapter.mTitles.add("人员备案");
        myFragmentAdapter.mFragments.add(new EnterpriseBackupFragment());
        myFragmentAdapter.mFragments.add(new PersonalBackupFragment());
        mViewPager.setAdapter(myFragmentAdapter);
        // setupWithViewPager builds one tab per adapter page and labels it from the adapter's page
        // titles, so the adapter is set on the pager first.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_backup;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            default:
                break;
        }
    }

}
