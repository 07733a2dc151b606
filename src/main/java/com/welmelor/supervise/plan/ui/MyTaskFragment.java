/*
 * Shows the current user's plans for a chosen day below a month calendar header. onResume sets the
 * calendar to the current month, requests that month's day statuses (handled by onDayStatus) and
 * today's plans (handled by onSuccess). Tapping a calendar day reloads plans for that day, and
 * tapping the title opens a year-and-month picker whose choice redraws the calendar. The header
 * holding the title and calendar is inflated in initView and given to the adapter, whose p_dtime
 * follows the date of the plans requested.
 */
package com.welmelor.supervise.plan.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.adapter.PlanRecycleAdapter;
import com.welmelor.supervise.center.bean.DayStatusBean;
import com.welmelor.supervise.center.bean.PlanBean;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.plan.presenter.MyPlanTaskPresenter;
import com.welmelor.supervise.util.calendar.CalendarCardMy;
import com.welmelor.supervise.util.calendar.CustomDate;
import com.jalvinor.park.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyTaskFragment extends BaseFragment<MyPlanTaskPresenter> {

    RecyclerView rcy_plan;
    View fragment_my_task_head;
    PlanRecycleAdapter planRecycleAdapter;
    /**
     * Static instance returned by newInstance and cleared in onDestroy; PlanTaskActivity builds
     * its own instance with the constructor, which does not set this field.
     */
    private static MyTaskFragment instance = null;
    TextView tv_calendar_title;
    CalendarCardMy cl_plan;

    /**
     * All three formats use the default locale: monthTitleFormat labels the title, monthFormat
     * builds the first-of-month query and dayFormat the day query.
     */
    SimpleDateFormat monthTitleFormat = new SimpleDateFormat("yyyy年MM月");
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private TimePickerView pvTime;

    /**
     * After the first call, every caller gets the same shared instance until it is destroyed.
     */
    public static MyTaskFragment newInstance() {

        if (instance == null) {

            instance = new MyTaskFragment();
        }
        return instance;
    }

    @Override
    protected void initView(View view) {

        rcy_plan = view.findViewById(R.id.rcy_plan);
        // Inflated with no parent and passed to the adapter as its header view in initRecycleView,
        // so the title and calendar are looked up inside it rather than in the fragment's view.
        fragment_my_task_head = View.inflate(getContext(), R.layout.fragment_my_task_head_my, null);
        tv_calendar_title = fragment_my_task_head.findViewById(R.id.tv_calendar_title);
        cl_plan = fragment_my_task_head.findViewById(R.id.cl_plan);

        initRecycleView();

    }

    public void initRecycleView() {
        planRecycleAdapter = new PlanRecycleAdapter(getContext());
        planRecycleAdapter.addHeaderView(fragment_my_task_head);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcy_plan.setLayoutManager(mLayoutManager);
        rcy_plan.setAdapter(planRecycleAdapter);

        Calendar selectedDate = Calendar.getInstance(); // 选中的日
        planRecycleAdapter.p_dtime = dayFormat.format(selectedDate.getTime());
    }

    public void onSuccess(List<PlanBean> planBeanList) {
        planRecycleAdapter.setData(planBeanList);
    }

    @Override
    protected void initData() {
        // mPresenter is created here; onResume and the click listeners use it without a null
        // check.
        mPresenter = new MyPlanTaskPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_my_task;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the calendar to the current month, rebuilds the picker and reloads
        // today's plans, so a date picked earlier is not kept, in the adapter either.
        setData(Calendar.getInstance());
        initTimePicker();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); // 时间条件
        Calendar selectedDate = Calendar.getInstance(); // 选中的日
        mPresenter.call_Proc_Park_Get_App_Myl_Upkeepplan(MainActivity.NodeTag, dateFormat.format(selectedDate.getTime()));
        planRecycleAdapter.p_dtime = dateFormat.format(selectedDate.getTime());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference lets the next newInstance call build a new fragment
        // instead of returning a destroyed one.
        instance = null;
    }

    @Override
    protected void initEvent() {
        tv_calendar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show(v);
            }
        });

        cl_plan.setOnCellClickListener(new CalendarCardMy.OnCellClickListener() {
            @Override
            public void clickDate(CustomDate date) {
                //更新数据
                mPresenter.call_Proc_Park_Get_App_Myl_Upkeepplan(MainActivity.NodeTag, date.toString());
                // The tapped day's toString() serves as both the query date and the adapter's
                // p_dtime, so the two stay the same string.
                planRecycleAdapter.p_dtime = date.toString();
            }

            @Override
            public void changeDate(CustomDate date) {

            }
        });
    }

    public void onDayStatus(List<DayStatusBean> dayStatusBeans) {
        // Stores the statuses on the calendar; invalidate() makes the view redraw with them.
        cl_plan.dayStatusBeans = dayStatusBeans;

        cl_plan.invalidate();
    }

    /**
     * Redraws the calendar for the month of selectedDate and requests that month's day statuses;
     * only the year and month of the argument matter, and the plan list and p_dtime are left as
     * they are.
     */
    private void setData(Calendar selectedDate) {
        CustomDate date;
        Calendar today = Calendar.getInstance(); // 今天

        // For the current month the no-argument CustomDate becomes the marked date; otherwise the
        // first day is marked, e.g. Calendar.MONTH 2 gives CustomDate(year, 3, 1) because Calendar
        // months count from 0.
        if (selectedDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && selectedDate.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
            date = new CustomDate();
        } else {
            date = new CustomDate(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, 1);

        }

        cl_plan.customClick = date;
        cl_plan.selectMonth = selectedDate.get(Calendar.MONTH) + 1;
        cl_plan.selectYear = selectedDate.get(Calendar.YEAR);

        cl_plan.update();
        tv_calendar_title.setText(monthTitleFormat.format(selectedDate.getTime()));

        // Statuses are requested from the first of the month: monthFormat gives "yyyy-MM" and
        // "-01" is appended.
        String firstDay = monthFormat.format(selectedDate.getTime()) + "-01"; // 时间条件

        mPresenter.call_Proc_Park_Get_UpKeepByNodeDayMonth(MainActivity.NodeTag, firstDay);
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // The picker range runs from the fixed start in startDate to the last day of next year,
        // and the picker opens on the current month.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 0, 1);

        Calendar selectedDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);

        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 1, 11, 31);
        //时间选择器
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen year and month are used only through setData, so picking a month does
                // not reload the plan list.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);

                setData(selectedDate);

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        // The setType array above shows only the year and month wheels; in dialog mode the
        // container is stretched to full width and pinned to the bottom, and the window slides in
        // over a 30% dim.
        Dialog mDialog = pvTime.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }
}
