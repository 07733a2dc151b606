/*
 * Shows plan-task totals for one of six periods chosen by radio buttons in a header above the plan
 * list. Each resume and each radio click ask the presenter for the totals of the period held in
 * p_JobSpecs. onSuccess then fills the list, the done/planned text, the open count and the pie
 * fraction. The header is inflated in initView and given to the adapter, and the presenter is
 * created in initData; both are used without null checks.
 */
package com.welmelor.supervise.plan.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.adapter.PlanRecycleAdapter;
import com.welmelor.supervise.center.bean.PlanBean;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.plan.presenter.PlanTaskPresenter;
import com.welmelor.supervise.util.DecimalUtil;
import com.welmelor.supervise.util.view.PieTextView;
import com.jalvinor.park.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TotalTaskFragment extends BaseFragment<PlanTaskPresenter> implements View.OnClickListener {

    RecyclerView rcy_plan;
    View fragment_total_task_head;
    PlanRecycleAdapter planRecycleAdapter;

    TextView tx_complete;
    TextView tx_unComplete;
    TextView tx_percent;
    PieTextView tx_pie;
    RadioButton rd_day;
    RadioButton rd_week;
    RadioButton rd_month;
    RadioButton rd_quater;
    RadioButton rd_year;
    RadioButton rd_temp;
    /**
     * Static instance returned by newInstance and cleared in onDestroy.
     */
    private static TotalTaskFragment instance = null;
    /**
     * Period code sent with each totals request; it starts at "1" and is replaced by the clicked
     * radio button's tag text.
     */
    String p_JobSpecs = "1";
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");


    public static TotalTaskFragment newInstance() {

        if (instance == null) {
            instance = new TotalTaskFragment();
        }
        return instance;
    }

    @Override
    protected void initView(View view) {
        rcy_plan = view.findViewById(R.id.rcy_plan);
        fragment_total_task_head = View.inflate(getContext(), R.layout.fragment_total_task_head, null);
        rd_day = fragment_total_task_head.findViewById(R.id.rd_day);
        rd_week = fragment_total_task_head.findViewById(R.id.rd_week);
        rd_month = fragment_total_task_head.findViewById(R.id.rd_month);
        rd_quater = fragment_total_task_head.findViewById(R.id.rd_quater);
        rd_year = fragment_total_task_head.findViewById(R.id.rd_year);
        rd_temp = fragment_total_task_head.findViewById(R.id.rd_temp);
        tx_pie = fragment_total_task_head.findViewById(R.id.tx_pie);
        tx_percent = fragment_total_task_head.findViewById(R.id.tx_percent);
        tx_complete = fragment_total_task_head.findViewById(R.id.tx_complete);
        tx_unComplete = fragment_total_task_head.findViewById(R.id.tx_unComplete);

        // Day starts checked, but no request is made here; the first load comes from onResume.
        rd_day.setChecked(true);
        initRecycleView();
    }

    private void initRecycleView() {
        planRecycleAdapter = new PlanRecycleAdapter(getContext());
        planRecycleAdapter.addHeaderView(fragment_total_task_head);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcy_plan.setLayoutManager(mLayoutManager);
        rcy_plan.setAdapter(planRecycleAdapter);

        Calendar selectedDate = Calendar.getInstance(); // 选中的日
        // The adapter's p_dtime is set once to today as yyyy-MM-dd and is not changed by period
        // clicks.
        planRecycleAdapter.p_dtime = dayFormat.format(selectedDate.getTime());
    }

    @Override
    protected void initData() {
        mPresenter = new PlanTaskPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_total_task;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.call_Proc_Park_GetAppTotall_Upkeepplan(MainActivity.NodeTag, p_JobSpecs);
    }

    public void onSuccess(String jobComplexCount, String jobComplexCounted, List<PlanBean> planBeans) {
        // Counts arrive as strings, are parsed as floats and then truncated to int, e.g. "8.0" and
        // "6.0" give 8 and 6; non-numeric text throws NumberFormatException.
        int count = (int) Float.parseFloat(jobComplexCount);
        int countd = (int) Float.parseFloat(jobComplexCounted);

        // The displayed done and planned texts come from DecimalUtil on the raw strings, while the
        // open count and the pie use the truncated ints.
        String jobComplexCountedString = DecimalUtil.decDigits(jobComplexCounted, 0);
        String jobComplexCountString = DecimalUtil.decDigits(jobComplexCount, 0);

        planRecycleAdapter.setData(planBeans);
        tx_percent.setText( jobComplexCountedString+ "/" + jobComplexCountString);
        // Open tasks are planned minus done, so 8 and 6 show "2".
        tx_unComplete.setText((count - countd)+ "");
        tx_complete.setText(jobComplexCountedString);
        // Float division gives the pie fraction, 6 / 8 = 0.75; with zero planned it yields NaN or
        // Infinity instead of throwing.
        float v = (float)countd / count;
        tx_pie.setCurrent(v);
    }

    @Override
    protected void initEvent() {
        rd_day.setOnClickListener(this);
        rd_week.setOnClickListener(this);
        rd_month.setOnClickListener(this);
        rd_quater.setOnClickListener(this);
        rd_year.setOnClickListener(this);
        rd_temp.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rd_day:
            case R.id.rd_week:
            case R.id.rd_month:
            case R.id.rd_quater:
            case R.id.rd_year:
            case R.id.rd_temp:
                // All six buttons share this branch: the clicked button's tag text becomes
                // p_JobSpecs and the totals reload at once.
                p_JobSpecs = v.getTag().toString();
                mPresenter.call_Proc_Park_GetAppTotall_Upkeepplan(MainActivity.NodeTag, p_JobSpecs);
                break;
        }
    }


}
