/*
 * Shows the detail of a repair whose handling is finished but whose fee is unpaid, as two tabs. It
 * uses the same layout and request as RepairsStateActivity1. initData reads RepairTag from the
 * intent, RepairsCompletePresenter fetches the three detail beans, and initFragment builds the
 * pager in the callback. The difference is the second tab, a RepairsStateFragment2_3 that receives
 * the second bean. The third bean is passed in but not placed in any tab, and the pager opens on
 * the second tab.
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
 * 报修-处置完成-待缴费
 */
public class RepairsStateActivity1_1 extends BaseActivity implements View.OnClickListener {
    private TitleNavigatorBar2 titleBar;
    private TabLayout mTabLayout;
    private ViewPager viewpager;
    private MyFragmentAdapter fragmentAdapter;
    /**
     * Public and static; set in initData from the intent extra, and 0 when the extra is missing.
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
                initFragment(repairState1Bean, repairState2Bean, repairState3Bean);
            }
        }).call_Proc_Park_Get_RepairByWhDetail(RepairTag);
    }

    @Override
    protected void initEvent() {
        // Back arrow in the title bar; onClick finishes the activity.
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

    private void initFragment(RepairState1Bean repairState1Bean, RepairState2Bean repairState2Bean, RepairState3Bean repairState3Bean) {
        fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.mTitles.add("报修发起");
        fragmentAdapter.mTitles.add("现场响应");

        Bundle bundle1 = new Bundle();
        // The key "repairState1Bean" must match what RepairsStateFragment1 reads in initView.
        bundle1.putSerializable("repairState1Bean", repairState1Bean);
        RepairsStateFragment1 repairsStateFragment1 = new RepairsStateFragment1();
        repairsStateFragment1.setArguments(bundle1);
        fragmentAdapter.mFragments.add(repairsStateFragment1);

        Bundle bundle2 = new Bundle();
        // The fragment receives the bean under the key "repairState2Bean".
        bundle2.putSerializable("repairState2Bean", repairState2Bean);
        RepairsStateFragment2_3 repairsStateFragment2 = new RepairsStateFragment2_3();
        repairsStateFragment2.setArguments(bundle2);
        fragmentAdapter.mFragments.add(repairsStateFragment2);

        viewpager.setAdapter(fragmentAdapter);
        mTabLayout.setupWithViewPager(viewpager);
        // Index 1 selects the second tab.
        viewpager.setCurrentItem(1);
    }
}
