/*
 * Shows the detail of a repair whose handling is finished, as three tabs. initData reads RepairTag
 * from the intent and fetches the three detail beans through RepairsCompletePresenter; the
 * callback hands them to initFragment. The first two tabs receive the first and second beans as
 * serialized arguments. The third tab receives plain values taken from the second and third beans,
 * and the pager opens on that third tab.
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
 * 报修-处置完成
 */
public class RepairsStateActivity2 extends BaseActivity implements View.OnClickListener {
    private TitleNavigatorBar2 titleBar;
    private TabLayout mTabLayout;
    private ViewPager viewpager;
    private MyFragmentAdapter fragmentAdapter;
    RepairState1Bean repairState1Bean;
    RepairState2Bean repairState2Bean;

    /**
     * Public and static; 0 when the intent has no RepairTag extra.
     */
    public static int RepairTag;

    @Override
    protected int getContentLayout() {
        // Uses its own layout, unlike the two-tab activities.
        return R.layout.activity_repairsstate2;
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
        // Three titles, in the same order as the three fragments added below.
        fragmentAdapter.mTitles.add("报修发起");
        fragmentAdapter.mTitles.add("现场响应");
        fragmentAdapter.mTitles.add("报修处置");

        Bundle bundle1 = new Bundle();
        // The key must match RepairsStateFragment1's lookup in initView.
        bundle1.putSerializable("repairState1Bean", repairState1Bean);
        RepairsStateFragment1 repairsStateFragment1 = new RepairsStateFragment1();
        repairsStateFragment1.setArguments(bundle1);
        fragmentAdapter.mFragments.add(repairsStateFragment1);

        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("repairState2Bean", repairState2Bean);
        RepairsStateFragment2_2 repairsStateFragment2 = new RepairsStateFragment2_2();
        repairsStateFragment2.setArguments(bundle2);
        fragmentAdapter.mFragments.add(repairsStateFragment2);

        // Builds the third tab's arguments from single fields rather than a whole bean:
        // RespondTime, Sevicefee and MaterialCost come from the second bean and ClfInt from the
        // third, so both beans must be non-null here.
        Bundle bundle3 = new Bundle();
        bundle3.putString("RespondTime", repairState2Bean.getRespondTime());
        bundle3.putInt("ClfInt", repairState3Bean.ClfInt);
        bundle3.putString("Sevicefee", repairState2Bean.Sevicefee);
        bundle3.putString("MaterialCost", repairState2Bean.MaterialCost);
        RepairsStateFragment3 repairsStateFragment3 = new RepairsStateFragment3();
        repairsStateFragment3.setArguments(bundle3);
        fragmentAdapter.mFragments.add(repairsStateFragment3);

        viewpager.setAdapter(fragmentAdapter);
        mTabLayout.setupWithViewPager(viewpager);
        // Index 2 opens on the third tab, "报修处置" (repair handling).
        viewpager.setCurrentItem(2);
    }
}
