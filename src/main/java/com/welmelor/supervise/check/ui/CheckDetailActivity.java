/*
 * Shows the detail of one patrol result identified by the "p_id" extra. initData parses the id and
 * asks CheckDetailPresenter for it. The presenter hands back the detail rows and the accompany
 * list through onSuccess. Detail rows go to a vertical list whose adapter shares the screen's
 * ImageViewer for enlarging pictures. Accompany entries fill a three-column grid whose container
 * shows only when the list has entries.
 */
package com.welmelor.supervise.check.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.Accompany3RecycleAdapter;
import com.welmelor.supervise.center.adapter.CheckDetailRecycleAdapter;
import com.welmelor.supervise.center.bean.AccompanyBean;
import com.welmelor.supervise.center.bean.CheckDetailBean;
import com.welmelor.supervise.center.bean.TrailBean;
import com.welmelor.supervise.main.presenter.CheckDetailPresenter;
import com.welmelor.supervise.util.PhotoLoader;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import indi.liyi.viewer.ImageViewer;

import java.util.ArrayList;
import java.util.List;

public class CheckDetailActivity extends BaseActivity<CheckDetailPresenter> implements View.OnClickListener {
    private TitleNavigatorBar2 titleBar;
    RecyclerView rcy_trail;
    RelativeLayout rl_item;
    RecyclerView rcy_accompany;
    /**
     * Kept as the raw string extra and parsed only when the request is made.
     */
    String p_id;
    CheckDetailRecycleAdapter checkDetailRecycleAdapter;
    Accompany3RecycleAdapter accompany3RecycleAdapter;
    List<TrailBean> trailBeanList = new ArrayList<>();
    /**
     * Full-screen picture viewer from the layout, passed to the detail adapter so rows can open
     * pictures in it.
     */
    private ImageViewer imageViewer;

    @Override
    protected int getContentLayout() {
        mPresenter = new CheckDetailPresenter(this);
        return R.layout.activity_check_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        rcy_trail = findViewById(R.id.rcy_trail);
        rl_item = findViewById(R.id.rl_item);
        rcy_accompany = findViewById(R.id.rcy_accompany);
        imageViewer=findViewById(R.id.imageViewer);
        // The loader is set before initRecycleView so the viewer is ready once the adapter holds
        // it.
        imageViewer.imageLoader(new PhotoLoader());
        initRecycleView();
    }


    private void initRecycleView() {
        // The adapter receives the same viewer instance set up above.
        checkDetailRecycleAdapter = new CheckDetailRecycleAdapter(this,imageViewer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcy_trail.setLayoutManager(linearLayoutManager);
        rcy_trail.setAdapter(checkDetailRecycleAdapter);

        accompany3RecycleAdapter = new Accompany3RecycleAdapter(this);
        // Three entries per row. For example, 7 accompany entries take 3 rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcy_accompany.setLayoutManager(gridLayoutManager);
        rcy_accompany.setAdapter(accompany3RecycleAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        p_id = getIntent().getStringExtra("p_id");
        // parseInt throws NumberFormatException if "p_id" is missing or not an integer, so callers
        // must pass a numeric string.
        mPresenter.call_Proc_Park_Get_PatrolresultByDayDetail(Integer.parseInt(p_id));
    }

    /**
     * Both adapters are refreshed on every call, and the accompany section's visibility is then
     * recomputed from the same list.
     */
    public void onSuccess(List<CheckDetailBean> checkDetailBeans, List<AccompanyBean> accompanyBeanList) {
        checkDetailRecycleAdapter.setData(checkDetailBeans);
        accompany3RecycleAdapter.setData(accompanyBeanList);
        // An empty list hides the whole accompany block (GONE, so it takes no space); any entry
        // shows it.
        if (accompanyBeanList.size() > 0) {
            rl_item.setVisibility(View.VISIBLE);
        } else {
            rl_item.setVisibility(View.GONE);

        }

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
            default:
                break;
        }
    }
}
