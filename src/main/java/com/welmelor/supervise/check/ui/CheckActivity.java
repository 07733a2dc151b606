/*
 * Hosts the patrol screens as tabbed pages chosen by the launch extras. initData reads "tag",
 * "title", "patrolResultType" and "p_JobPlanTag". It sets a fixed title for known tag values, lets
 * a non-empty "title" override it, then builds the pager. A CheckFragment page is added first only
 * for the property role when tag is not "0"; log and statistics pages are always added. The tag
 * also lives in a public static field, so other classes can read the most recent value.
 */
package com.welmelor.supervise.check.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.MyFragmentAdapter;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.RoleConstant;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

public class CheckActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it holds the value from whichever instance ran initData last.
     */
    public static String tag;
    private TitleNavigatorBar2 titleBar;
    public MyFragmentAdapter myFragmentAdapter;
    public ViewPager mViewPager;
    TabLayout mTabLayout;
    String title;
    /**
     * Both ints stay 0 when the intent lacks the extra.
     */
    int patrolResultType = 0;
    int p_JobPlanTag = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_check;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        mViewPager = findViewById(R.id.mViewPager);
        mTabLayout = findViewById(R.id.mTabLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // "tag" is required: a missing extra leaves tag null, and the equals calls below would
        // throw.
        tag = getIntent().getStringExtra("tag");
        title = getIntent().getStringExtra("title");
        patrolResultType = getIntent().getIntExtra("patrolResultType", 0);
        p_JobPlanTag = getIntent().getIntExtra("p_JobPlanTag", 0);

        // A tag outside these values leaves the title bar's layout text unchanged.
        if (tag.equals("2")) {
            titleBar.setTitleText("保洁巡检");
        } else if (tag.equals("5")) {
            titleBar.setTitleText("环境巡检");
        } else if (tag.equals("6")) {
            titleBar.setTitleText("日常巡检");
        } else if (tag.equals("7")) {
            titleBar.setTitleText("自查巡检");
        } else if (tag.equals("53")) {
            titleBar.setTitleText("到场打卡");

        } else if (tag.equals("54")) {
            titleBar.setTitleText("离场打卡");

        } else if (tag.equals("0")) {
            titleBar.setTitleText("打卡完成");

        }

        // An explicit non-empty title always wins over the tag-based text.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitleText(title);
        }
        initFragment();
    }

    private void initFragment() {
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        // One bundle is shared by the patrol and log pages; the statistics page gets no arguments.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putInt("patrolResultType", patrolResultType);
        bundle.putInt("p_JobPlanTag", p_JobPlanTag);

        LogUtil.d("User.getUser(this).getRoleTag()=" + User.getUser(this).getRoleTag());
        //角色为000017 且 打卡未完成
        if (User.getUser(this).getRoleTag().equals(RoleConstant.ROLE_TAG_PROPERTY) && !tag.equals("0")) {
            myFragmentAdapter.mTitles.add("巡查");
            CheckFragment checkFragment = new CheckFragment();
            checkFragment.setArguments(bundle);
            myFragmentAdapter.mFragments.add(checkFragment);
        }

        // Titles and fragments are appended in the same order. For example, property role with tag
        // "53" gives 巡查, 日志, 统计 (three pages); any other role, or tag "0", gives only 日志 and 统计.
        myFragmentAdapter.mTitles.add("日志");
        myFragmentAdapter.mTitles.add("统计");

        CheckLogFragment checkLogFragment = new CheckLogFragment();
        checkLogFragment.setArguments(bundle);
        myFragmentAdapter.mFragments.add(checkLogFragment);

        CheckStatisticsFragment checkStatisticsFragment = new CheckStatisticsFragment();
        myFragmentAdapter.mFragments.add(checkStatisticsFragment);

        mViewPager.setAdapter(myFragmentAdapter);
        // Keeps one page on each side of the current one alive while swiping.
        mViewPager.setOffscreenPageLimit(1);

        // Must follow setAdapter, since the tabs are built from the pager's adapter.
        mTabLayout.setupWithViewPager(mViewPager);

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


}
