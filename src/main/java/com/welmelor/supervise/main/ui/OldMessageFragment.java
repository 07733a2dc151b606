package com.welmelor.supervise.main.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.adapter.OldMessageRecycleAdapter;
import com.welmelor.supervise.center.bean.PlanBean;
import com.jalvinor.park.R;

import java.util.ArrayList;
import java.util.List;

public class OldMessageFragment extends BaseFragment {


    OldMessageRecycleAdapter messageRecycleAdapter;
    RecyclerView rcy_plan;
    List<PlanBean> planBeanList = new ArrayList<>();



    /**
     * newInstance returns this one cached object while it exists, so every caller shares the
     * same fragment and its list until it is destroyed.
     */
    private static OldMessageFragment instance;

    public static OldMessageFragment newInstance() {
        if (instance == null) {
            instance = new OldMessageFragment();
        }
        return instance;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initData() {
        getPlan();
    }

    @Override
    protected int getContentLayout() {
        // Uses the same layout as NewMessageFragment, which is where the rcy_plan id comes from.
        return R.layout.fragment_new_message;
    }

    @Override
    protected void initView(View view) {
        rcy_plan = view.findViewById(R.id.rcy_plan);
        initRecycleView();
    }

    @Override
    protected void initEvent() {

    }

    public void initRecycleView() {
        messageRecycleAdapter = new OldMessageRecycleAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcy_plan.setLayoutManager(layoutManager);
        rcy_plan.setAdapter(messageRecycleAdapter);
    }

    /**
     * Fills the field list with eight empty PlanBean objects. The list is cleared first, because the
     * shared fragment keeps it when the screen is opened again.
     */
    public void getPlan() {
        planBeanList.clear();
        planBeanList.add(new PlanBean());
        planBeanList.add(new PlanBean());
        planBeanList.add(new PlanBean());
        planBeanList.add(new PlanBean());
        planBeanList.add(new PlanBean());
        planBeanList.add(new PlanBean());
        planBeanList.add(new PlanBean());
        planBeanList.add(new PlanBean());
        messageRecycleAdapter.setData(planBeanList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // newInstance() hands out a new fragment after this one is gone.
        instance = null;
    }
}
