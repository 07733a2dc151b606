/*
 * Shows one patrol's points in a six-column grid with a panel for the selected point. initData
 * reads the patrol id, name and date from the intent, shows the name, and asks the presenter for
 * the detail by MainActivity.NodeTag, id and date. onSuccess fills the grid, the counts and the
 * node name, and preselects the first point. Tapping a grid item goes through the adapter's click
 * listener to onGetPoint, which refreshes the point panel. The presenter is created in
 * getContentLayout, and initEvent needs the adapter that initView created.
 */
package com.welmelor.supervise.trail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.TrailRecycleAdapter2;
import com.welmelor.supervise.center.bean.TrailBean;
import com.welmelor.supervise.center.bean.TrailDetailItemBean2;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.trail.presenter.TrailDetailPresenter;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import java.util.ArrayList;
import java.util.List;

public class TrailDetailActivity extends BaseActivity<TrailDetailPresenter> implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    RecyclerView rcy_trail;
    TextView tx_count, tx_total_count, tx_time, tx_name;
    TextView tx_point_time, tx_point_tag, tx_point_name;
    List<TrailBean> trailBeanList = new ArrayList<>();
    TrailRecycleAdapter2 trailRecycleAdapter;
    /**
     * Values carried in from the intent. SecurityPatrolName titles the screen, while PatrolTimeId
     * and OperaDate choose what the presenter loads.
     */
    String p_DatetTime,OperaDate, SecurityPatrolName,JobPlanTag;

    int PatrolTimeId;

    @Override
    protected int getContentLayout() {
        mPresenter = new TrailDetailPresenter(this);
        return R.layout.activity_trail_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        rcy_trail = findViewById(R.id.rcy_trail);
        tx_count = findViewById(R.id.tx_count);
        tx_total_count = findViewById(R.id.tx_total_count);
        tx_time = findViewById(R.id.tx_time);
        tx_name = findViewById(R.id.tx_name);
        tx_point_time = findViewById(R.id.tx_point_time);
        tx_point_tag = findViewById(R.id.tx_point_tag);
        tx_point_name = findViewById(R.id.tx_point_name);
        initRecycleView();
    }

    /**
     * The adapter is created empty here. It must exist before initEvent registers its click
     * listener, or that call throws a null pointer.
     */
    private void initRecycleView() {
        trailRecycleAdapter = new TrailRecycleAdapter2(TrailDetailActivity.this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(TrailDetailActivity.this, 6);
        rcy_trail.setLayoutManager(gridLayoutManager);
        rcy_trail.setAdapter(trailRecycleAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing "PatrolTimeId" becomes 0 and is sent to the presenter as the text "0".
        PatrolTimeId = intent.getIntExtra("PatrolTimeId", 0);
        SecurityPatrolName = intent.getStringExtra("SecurityPatrolName");
        JobPlanTag = intent.getStringExtra("JobPlanTag");
        OperaDate = intent.getStringExtra("OperaDate");
        // Unlike the clean detail screen, tx_time here shows the patrol name rather than a date.
        tx_time.setText( SecurityPatrolName);
        mPresenter.call_Porc_Park_Get_SafetyDetail(MainActivity.NodeTag, PatrolTimeId+"",OperaDate);
    }

    /**
     * The counts arrive as strings and go straight into the views, so "4" and "12" read "4" and
     * "/12". The node name comes from MainActivity.NodeName, not from the result.
     */
    public void onSuccess(String p_PointXJ,String p_PointSum,List<TrailDetailItemBean2> trailDetailItemBeans) {
        trailRecycleAdapter.setData(trailDetailItemBeans);
        tx_count.setText(p_PointXJ);
        tx_total_count.setText( "/" + p_PointSum);
        tx_name.setText(MainActivity.NodeName);
        // Preselect the first point and show its details
        if (trailDetailItemBeans.size() > 0){
            TrailDetailItemBean2 bean = trailDetailItemBeans.get(0);
            // Marks the first item as selected, and the three lines below write that item's index,
            // name and patrol time into the point panel.
            bean.isSelected = true;
            tx_point_tag.setText(bean.PorinIndex);
            tx_point_name.setText(bean.PointName);
            tx_point_time.setText(bean.patrolDateDetail);
        }
    }

    /**
     * Writes the chosen point's index, name and patrol time into the panel. It overwrites whatever
     * onSuccess preselected.
     */
    public void onGetPoint(TrailDetailItemBean2 pointBean) {
        tx_point_tag.setText(pointBean.PorinIndex);
        tx_point_name.setText(pointBean.PointName);
        tx_point_time.setText(pointBean.patrolDateDetail);
    }

    /**
     * Needs trailRecycleAdapter from initRecycleView, so initView must have run first.
     */
    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        trailRecycleAdapter.setClickListener(new TrailRecycleAdapter2.ClickListener() {
            @Override
            public void onClickListener(TrailDetailItemBean2 pointBean) {
                onGetPoint(pointBean);
            }
        });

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
