/*
 * Shows the completion detail of one plan. initData reads the plan's name, tag, counts and date
 * from the launching Intent, fills the header texts and asks the presenter for the plan's detail
 * rows. Those rows come back through onSuccess into the recycler adapter. The presenter is created
 * in getContentLayout and the views in initView, and initData needs both to exist before it runs.
 */
package com.welmelor.supervise.plan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.CompleteRecycleAdapter;
import com.welmelor.supervise.center.bean.CompleteSituationBean;
import com.welmelor.supervise.center.bean.PlanBean;
import com.welmelor.supervise.main.presenter.CompleteSituationPresenter;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import java.util.ArrayList;
import java.util.List;

public class CompleteSituationActivity extends BaseActivity<CompleteSituationPresenter> implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    RecyclerView rcy_plan;
    CompleteRecycleAdapter completeRecycleAdapter;
    TextView tx_name;
    TextView tx_count;
    TextView tx_total_count;

    String JobPlanTag;
    String JobPlanName;
    String JobPlanTagCount;
    String JobSpecQuantity;
    String p_dtime; // 时间
    List<PlanBean> planBeanList = new ArrayList<>();

    /**
     * Besides returning the layout, this is where mPresenter is created; initData calls it without
     * a null check.
     */
    @Override
    protected int getContentLayout() {
        mPresenter = new CompleteSituationPresenter(this);

        return R.layout.activity_complete_situation;
    }

    /**
     * Receives CompleteSituationBean rows.
     */
    public void onSuccess(List<CompleteSituationBean> completeSituationBeans) {
        // Needs completeRecycleAdapter from initRecycleView, otherwise this throws
        // NullPointerException.
        completeRecycleAdapter.setData(completeSituationBeans);
    }

    /**
     * Builds a fresh adapter and attaches it with a vertical, non-reversed linear layout; rcy_plan
     * must already be found, so initView calls this after its findViewById calls.
     */
    public void initRecycleView() {
        completeRecycleAdapter = new CompleteRecycleAdapter(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcy_plan.setLayoutManager(mLayoutManager);
        rcy_plan.setAdapter(completeRecycleAdapter);


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        rcy_plan = findViewById(R.id.rcy_plan);
        tx_name = findViewById(R.id.tx_name);
        tx_count = findViewById(R.id.tx_count);
        tx_total_count = findViewById(R.id.tx_total_count);
        initRecycleView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        JobPlanTag = intent.getStringExtra("JobPlanTag");
        JobPlanName = intent.getStringExtra("JobPlanName");
        JobPlanTagCount = intent.getStringExtra("JobPlanTagCount");

        JobSpecQuantity = intent.getStringExtra("JobSpecQuantity");
        p_dtime = intent.getStringExtra("p_dtime");

        // The two counts show as done over planned: extras "3" and "10" display as "3" and "/10",
        // and a missing JobSpecQuantity extra gives "/null" from the string concatenation.
        tx_name.setText(JobPlanName);
        tx_count.setText(JobPlanTagCount);
        tx_total_count.setText("/"+JobSpecQuantity);

        // The detail request is keyed by the shared MainActivity.NodeTag, the plan tag and the
        // date passed in p_dtime.
        mPresenter.call_Proc_Park_Get_AppPlanDetail(MainActivity.NodeTag, JobPlanTag, p_dtime);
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
}
