/*
 * Shows a month calendar as the header of a safety log list. setData(calendar) sets the calendar's
 * month and selected day and the header title, then asks the presenter for that day's logs and for
 * the status of every day in the month. onDayStatus and getSfaeLogBean take those results into the
 * calendar and the list. The month picker, calendar cell taps and a type 2 EventBus message all
 * lead back to presenter requests, and each request passes MainActivity.NodeTag.
 */
package com.welmelor.supervise.main.ui;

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
import com.welmelor.supervise.center.adapter.SafeLogRecycleAdapter;
import com.welmelor.supervise.center.bean.DayStatusBean;
import com.welmelor.supervise.center.bean.SafeLogBean;
import com.welmelor.supervise.main.presenter.SafeLogPresenter;
import com.welmelor.supervise.util.EventMessage;
import com.welmelor.supervise.util.calendar.CalendarCardStart;
import com.welmelor.supervise.util.calendar.CustomDate;
import com.jalvinor.park.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SafeLogFragment extends BaseFragment<SafeLogPresenter> {
    /**
     * Static holder for the one shared fragment. onDestroy clears it.
     */
    private static SafeLogFragment instance;

    /**
     * One shared instance until it is destroyed, so later calls return the same fragment object
     * with its fields and state.
     */
    public static SafeLogFragment newInstance() {
        if (instance == null) {
            instance = new SafeLogFragment();
        }
        return instance;
    }

    CalendarCardStart cl_plan;
    TextView tv_calendar_title;
    RecyclerView rcy_plan;
    View fragment_my_task_head;
    SafeLogRecycleAdapter logRecycleAdapter;

    /**
     * Header title pattern, year and month with Chinese unit characters.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
    /**
     * Day pattern used to ask for today's logs when an event arrives.
     */
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Month pattern; setData appends "-01" to it to name the first day of the month.
     */
    SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM");

    /**
     * Replaces the calendar's day status list and redraws it, so status marks follow the last
     * response.
     */
    public void onDayStatus( List<DayStatusBean> dayStatusBeans){
        cl_plan.dayStatusBeans=dayStatusBeans;
        cl_plan.invalidate();

    }

    public void getSfaeLogBean(List<SafeLogBean> SafeLogBeans) {
        logRecycleAdapter.setData(SafeLogBeans);
    }

    @Override
    protected void initView(final View view) {
        rcy_plan = view.findViewById(R.id.rcy_plan);
        // The header is inflated with no parent, so it is attached only through the adapter as the
        // list's header row.
        fragment_my_task_head = View.inflate(getContext(), R.layout.fragment_my_task_head, null);
        tv_calendar_title = fragment_my_task_head.findViewById(R.id.tv_calendar_title);
        cl_plan = fragment_my_task_head.findViewById(R.id.cl_plan);
        // Must run after the header is inflated, because the adapter is given that header view.
        initRecycleView();
    }

    public void initRecycleView() {
        logRecycleAdapter = new SafeLogRecycleAdapter(getContext());
        logRecycleAdapter.addHeaderView(fragment_my_task_head);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rcy_plan.setLayoutManager(layoutManager);
        rcy_plan.setAdapter(logRecycleAdapter);
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initData() {
        // The picker must exist before a title tap. The presenter is created before setData
        // because setData sends requests through it.
        initTimePicker();
        mPresenter = new SafeLogPresenter(this);
        setData(Calendar.getInstance());
    }

    @Override
    protected void initEvent() {
        tv_calendar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                pvTime.show(v);
            }
        });

        // Tapping a day reloads the list for that date only. The day statuses are not fetched
        // again.
        cl_plan.setOnCellClickListener(new CalendarCardStart.OnCellClickListener() {
            @Override
            public void clickDate(CustomDate date) {
                mPresenter.call_Proc_Park_Get_UpkeepByWh(date.toString(), MainActivity.NodeTag);
            }

            @Override
            public void changeDate(CustomDate date) {
            }
        });
    }

    /**
     * Points the calendar at the given month and loads its data. For the current month,
     * customClick is a no-argument CustomDate. For any other month it is day 1 of that month:
     * Calendar.MONTH is zero-based, so March gives 2 + 1 = 3 and CustomDate(year, 3, 1).
     */
    private void setData(Calendar calendar) {
        Calendar calendar2 = Calendar.getInstance();
        //设置单元格显示月份
        if (calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)) {
            cl_plan.customClick = new CustomDate();
        } else {
            CustomDate customDate = new CustomDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, 1);
            cl_plan.customClick = customDate;
        }
        cl_plan.selectMonth = calendar.get(Calendar.MONTH) + 1;
        cl_plan.selectYear = calendar.get(Calendar.YEAR);
        // Called after customClick, selectMonth and selectYear are all set, so the redraw uses the
        // new month.
        cl_plan.update();
        //设置头标题
        tv_calendar_title.setText(format.format(calendar.getTime()));
        // The list request uses the same day the calendar marks as selected.
        mPresenter.call_Proc_Park_Get_UpkeepByWh(cl_plan.customClick.toString(), MainActivity.NodeTag);
        // For a calendar in March of some year this gives "yyyy-03-01", which asks for the status
        // of every day in that month.
        String settingmonth = format3.format(calendar.getTime()) + "-01";//设置当前月份
        mPresenter.call_Proc_Park_Get_UpkeepDayAll(MainActivity.NodeTag, settingmonth);//获取当前月份每天状态
    }

    /**
     * 时间选择器
     */
    private TimePickerView pvTime;

    /**
     * Builds a year-and-month picker, since setType enables only its first two columns. It starts
     * at today and is bounded by the fixed start set below and by the last day of next year.
     * Confirming a choice calls setData with the picked month.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        endDate.set(currentYear + 1, Calendar.DECEMBER, 31);
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                setData(calendar);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        // In dialog mode the picker content is stretched to full width and pinned to the bottom,
        // and the window slides in over a light dim.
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

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground. EventBus rejects a second register of
        // the same subscriber, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // newInstance() hands out a new fragment after this one is gone.
        instance = null;
        // Unregistering only here keeps events arriving from the first onStart until destruction,
        // even while the fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage event) {
        // Only type 2 is handled. The host must be a SafeActivity; its pager is moved to page
        // index 1 and today's logs are reloaded using the yyyy-MM-dd day string.
        if (event.getType() == 2) {
            SafeActivity safeActivity = (SafeActivity) SafeLogFragment.this.getActivity();
            safeActivity.viewpager.setCurrentItem(1);
            String currentTime = format2.format(Calendar.getInstance().getTime());//设置当前时间
            mPresenter.call_Proc_Park_Get_UpkeepByWh(currentTime, MainActivity.NodeTag);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_safelog;
    }

}
