/*
 * Lets the user pick accompanying people grouped by position and returns the picks to the screen
 * that opened it. initData asks AccompanyChoicePresenter for the positions of the current user's
 * tag, and onSuccess hands the returned PositionBean list to the vertical list's adapter. On
 * submit, every AccompanyBean whose isCheck is true, across all positions, is gathered into
 * accompanyBeans. That list goes back as the "accompanyBeans" extra on the launching intent with
 * result code 0.
 */
package com.welmelor.supervise.check.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.PositionRecycleAdapter;
import com.welmelor.supervise.center.bean.AccompanyBean;
import com.welmelor.supervise.center.bean.PositionBean;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.AccompanyChoicePresenter;
import com.welmelor.supervise.util.view.ShapeCornerBgView;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 陪同人选择
 */
public class AccompanyChoiceActivity extends BaseActivity<AccompanyChoicePresenter> implements View.OnClickListener {
    private TitleNavigatorBar2 titleBar;
    RecyclerView rcy_plan;
    ShapeCornerBgView btn_submit;
    PositionRecycleAdapter positionRecycleAdapter;
    /**
     * Accumulates the checked entries on submit; it starts empty and is never cleared, but the
     * activity finishes right after filling it.
     */
    List<AccompanyBean> accompanyBeans = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        // The presenter is assigned here because initData calls it, so it must exist before data
        // loading starts.
        mPresenter = new AccompanyChoicePresenter(this);
        return R.layout.activity_accompanychoice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        rcy_plan = findViewById(R.id.rcy_plan);
        btn_submit = findViewById(R.id.btn_submit);
        initRecycleView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The request is keyed by the logged-in user's tag; the result arrives later through
        // onSuccess.
        mPresenter.call_Proc_Park_Get_PositionByApp(User.getUser(this).getUserTag());
    }

    public void initRecycleView() {
        // The adapter also receives the RecyclerView itself, besides the context.
        positionRecycleAdapter = new PositionRecycleAdapter(this, rcy_plan);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcy_plan.setLayoutManager(linearLayoutManager);
        rcy_plan.setAdapter(positionRecycleAdapter);
    }

    /**
     * Presenter callback: replaces what the list shows with the fetched positions.
     */
    public void onSuccess(List<PositionBean> positionBeans) {
        positionRecycleAdapter.setData(positionBeans);
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.btn_submit:

                // Reads back whatever the adapter currently holds, so checked states made in the
                // list are what gets collected.
                List<PositionBean> positionBeanList=positionRecycleAdapter.getAllData();
                for (PositionBean positionBean:positionBeanList
                ) {
                    // Nested walk keeps position order. For example, positions [a checked, b] and
                    // [c checked] yield [a, c].
                    for (AccompanyBean accompanyBean:positionBean.getItemlist()
                    ) {
                       if(accompanyBean.isCheck){
                           accompanyBeans.add(accompanyBean);
                       }
                    }
                }


                Intent intent = this.getIntent();
                // The cast works because the field is always an ArrayList.
                intent.putExtra("accompanyBeans", (Serializable) accompanyBeans);
                // Code 0 is the value of Activity.RESULT_CANCELED, so callers must look for the
                // extra rather than test for RESULT_OK.
                this.setResult(0, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
