/*
 * Shows the detail of a repair that has not yet been handled, as two tabs. initData reads
 * RepairTag from the launching intent and asks RepairsCompletePresenter for the record's details.
 * Only the first of the three returned beans is used, and initFragment builds the pager once the
 * answer arrives. The first tab gets that bean as a serialized argument, the second tab is created
 * without arguments, and the pager opens on the second tab.
 */
package com.welmelor.supervise.main.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.MyFragmentAdapter;
import com.welmelor.supervise.center.bean.RepairState1Bean;
import com.welmelor.supervise.center.bean.RepairState2Bean;
import com.welmelor.supervise.center.bean.RepairState3Bean;
import com.welmelor.supervise.main.presenter.RepairsCompletePresenter;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

/**
 * 报修-发起
 */
public class RepairsStateActivity1 extends BaseActivity implements View.OnClickListener {
    private TitleNavigatorBar2 titleBar;
    private TabLayout mTabLayout;
    private ViewPager viewpager;
    private MyFragmentAdapter fragmentAdapter;

    /**
     * Public and static, so it holds the last value read from an intent; it is 0 when the intent
     * had no RepairTag extra.
     */
    public static int RepairTag;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_repairsstate1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        mTabLayout = findViewById(R.id.mTabLayout);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        RepairTag = getIntent().getIntExtra("RepairTag", 0);
        new RepairsCompletePresenter(this, new RepairsCompletePresenter.Success() {
            @Override
            public void onSuccess(RepairState1Bean repairState1Bean, RepairState2Bean repairState2Bean, RepairState3Bean repairState3Bean) {
                initFragment(repairState1Bean);
            }
        }).call_Proc_Park_Get_RepairByWhDetail(RepairTag);
    }

    @Override
    protected void initEvent() {
        // The title bar's left image closes the activity through onClick.
        titleBar.setLeftImage1OnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftimg1:
                finish();
                break;
        }
    }

    private void initFragment(RepairState1Bean repairState1Bean) {
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        // Titles are added in the same order as mFragments below, so tab index i labels fragment
        // i.
        fragmentAdapter.mTitles.add("报修发起");
        fragmentAdapter.mTitles.add("现场响应");

        Bundle bundle1 = new Bundle();
        // The key must match the one RepairsStateFragment1 reads in initView.
        bundle1.putSerializable("repairState1Bean", repairState1Bean);
        RepairsStateFragment1 repairsStateFragment1 = new RepairsStateFragment1();
        repairsStateFragment1.setArguments(bundle1);
        fragmentAdapter.mFragments.add(repairsStateFragment1);

        fragmentAdapter.mFragments.add(new RepairsStateFragment2());
        viewpager.setAdapter(fragmentAdapter);
        mTabLayout.setupWithViewPager(viewpager);
        // Index 1 is the second tab, "现场响应" (on-site response).
        viewpager.setCurrentItem(1);
    }
}
