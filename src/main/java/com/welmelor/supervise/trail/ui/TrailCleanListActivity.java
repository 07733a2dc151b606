/*
 * Lists the entries for one date in a vertical list. The date arrives as the "OperaDate" extra,
 * heads the screen, and is sent with MainActivity.NodeTag to the presenter. The presenter holds
 * this activity from getContentLayout onward, and the loaded entries reach onSuccess, which passes
 * them to the adapter. The same date is also given to the list adapter when it is built.
 */
package com.welmelor.supervise.trail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.TrailCleanListRecycleAdapter;
import com.welmelor.supervise.center.bean.Trail2Bean;
import com.welmelor.supervise.center.bean.TrailBean;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.trail.presenter.TrailCleanListPresenter;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import java.util.ArrayList;
import java.util.List;

public class TrailCleanListActivity extends BaseActivity<TrailCleanListPresenter> implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    RecyclerView rcy_trail;
    TextView tv_calendar_title;
    List<TrailBean> trailBeanList = new ArrayList<>();
    TrailCleanListRecycleAdapter trailRecycleAdapter;
    String OperaDate;

    @Override
    protected int getContentLayout() {
        mPresenter = new TrailCleanListPresenter(this);
        return R.layout.activity_trail_clean_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        rcy_trail = findViewById(R.id.rcy_trail);
        tv_calendar_title = findViewById(R.id.tv_calendar_title);
        Intent intent = getIntent();
        // OperaDate is read here rather than in initData because initRecycleView passes it
        // straight to the adapter constructor. Reading it later would hand the adapter null.
        OperaDate = intent.getStringExtra("OperaDate");
        initRecycleView();
    }

    /**
     * The adapter is built empty with the date and only gets rows in onSuccess. The vertical,
     * non-reversed layout shows the first entry at the top.
     */
    private void initRecycleView(){
        trailRecycleAdapter = new TrailCleanListRecycleAdapter(TrailCleanListActivity.this,OperaDate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TrailCleanListActivity.this,LinearLayoutManager.VERTICAL,false);
        rcy_trail.setLayoutManager(linearLayoutManager);
        rcy_trail.setAdapter(trailRecycleAdapter);
    }

    /**
     * Passes the loaded entries to the list adapter. Nothing else on the screen changes with the
     * result.
     */
    public void onSuccess(List<Trail2Bean> trail2Beans) {
        trailRecycleAdapter.setData(trail2Beans);
    }

    /**
     * Relies on initView having read OperaDate and found tv_calendar_title, and on
     * getContentLayout having created mPresenter.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_calendar_title.setText(OperaDate);
        mPresenter.call_Proc_Park_Get_PurifierAppTjDetail(MainActivity.NodeTag,OperaDate);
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
