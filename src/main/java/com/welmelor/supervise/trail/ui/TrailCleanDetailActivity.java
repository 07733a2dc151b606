/*
 * Shows the point-by-point detail for one date and plan. The date and plan id arrive as intent
 * extras, and initData passes them with MainActivity.NodeTag to the presenter. onSuccess fills a
 * six-column grid, the done/total counts and the node name. onGetPoint fills a separate point
 * panel from a PointBean. The presenter is created inside getContentLayout, so that call must come
 * before initData uses mPresenter.
 */
package com.welmelor.supervise.trail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.TrailRecycleAdapter;
import com.welmelor.supervise.center.bean.PointBean;
import com.welmelor.supervise.center.bean.TrailBean;
import com.welmelor.supervise.center.bean.TrailDetailBean;
import com.welmelor.supervise.center.bean.TrailDetailItemBean;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.trail.presenter.TrailCleanDetailPresenter;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import java.util.ArrayList;
import java.util.List;

public class TrailCleanDetailActivity extends BaseActivity<TrailCleanDetailPresenter> implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    RecyclerView rcy_trail;
    TextView tx_count, tx_total_count, tx_time, tx_name;
    TextView tx_point_time, tx_point_tag, tx_point_name;
    List<TrailBean> trailBeanList = new ArrayList<>();
    TrailRecycleAdapter trailRecycleAdapter;
    /**
     * Holds the "p_Date" extra. It is shown as the screen's time and is reused by onGetPoint as
     * the point panel's time, so it must be set in initData before any point is shown.
     */
    String p_DatetTime;

    @Override
    protected int getContentLayout() {
        mPresenter = new TrailCleanDetailPresenter(this);
        return R.layout.activity_trail_clean_detail;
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
     * Called at the end of initView, once rcy_trail has been found. The adapter starts empty and
     * only receives items in onSuccess.
     */
    private void initRecycleView() {
        trailRecycleAdapter = new TrailRecycleAdapter(TrailCleanDetailActivity.this);
        // Points are laid out six per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(TrailCleanDetailActivity.this, 6);
        rcy_trail.setLayoutManager(gridLayoutManager);
        rcy_trail.setAdapter(trailRecycleAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        p_DatetTime = intent.getStringExtra("p_Date");
        tx_time.setText(p_DatetTime);
        // A missing "p_PlanTimeId" falls back to 0. The id is sent as text, so 12 goes out as "12"
        // and a missing value goes out as "0".
        int p_PlanTimeId = intent.getIntExtra("p_PlanTimeId", 0);
        mPresenter.call_Proc_Park_Get_PurifierAppDetail(MainActivity.NodeTag, p_DatetTime, p_PlanTimeId + "");
    }

    /**
     * Gives the item list to the grid adapter and writes the inspected count and the total into
     * two side-by-side views. For example, a count of 3 and a total of 10 read "3" and "/10".
     * Joining with "" hands setText text rather than a number.
     */
    public void onSuccess(TrailDetailBean trailDetailBean, List<TrailDetailItemBean> trailDetailItemBeans) {
        trailRecycleAdapter.setData(trailDetailItemBeans);
        tx_count.setText(trailDetailBean.getP_PointXJ() + "");
        tx_total_count.setText("/" + trailDetailBean.getP_PointSum());
        tx_name.setText(trailDetailBean.getP_NodeName());
    }

    /**
     * The panel's time is the screen's date from the intent, not a time taken from the point.
     */
    public void onGetPoint(PointBean pointBean) {
        tx_point_time.setText(p_DatetTime);
        tx_point_tag.setText(pointBean.getPointTag());
        tx_point_name.setText(pointBean.getPointName());
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);

    }

    /**
     * The left title image is the only view wired to this listener, and clicking it finishes the
     * activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
        }
    }
}
