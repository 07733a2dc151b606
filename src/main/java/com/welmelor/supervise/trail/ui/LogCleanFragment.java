/*
 * Shows a month calendar as the header of a list, and fills the list with the log records of one
 * selected day. setData handles every change of month. It fixes the selected day on cl_plan,
 * redraws the calendar, sets the title, and asks the presenter for that day's records and for the
 * whole month's day statuses. Results come back through onSuccess, which replaces the list, and
 * onDayStatus, which marks the calendar. The title opens a year-and-month picker whose choice runs
 * setData again, while a tapped cell requests records for that day only.
 */
package com.welmelor.supervise.trail.ui;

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
import com.welmelor.supervise.center.adapter.LogCleanRecycleAdapter;
import com.welmelor.supervise.center.bean.DayStatusBean;
import com.welmelor.supervise.center.bean.LogCleanBean;
import com.welmelor.supervise.center.bean.PlanBean;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.trail.presenter.LogCleanPresenter;
import com.welmelor.supervise.util.calendar.CalendarCardStart;
import com.welmelor.supervise.util.calendar.CustomDate;
import com.jalvinor.park.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LogCleanFragment extends BaseFragment<LogCleanPresenter> {
    LogCleanRecycleAdapter logRecycleAdapter;
    /**
     * Holds the fragment behind newInstance. It is cleared in onDestroy so that a later call
     * builds a new fragment instead of returning a destroyed one.
     */
    private static LogCleanFragment instance;
    RecyclerView rcy_plan;

    View fragment_my_task_head;
    /**
     * Calendar view in the list header. This fragment writes its customClick, selectMonth,
     * selectYear and dayStatusBeans fields directly, then calls update or invalidate.
     */
    CalendarCardStart cl_plan;
    TextView tv_calendar_title;
    SimpleDateFormat monthTitleFormat = new SimpleDateFormat("yyyy年MM月");
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    List<PlanBean> planBeanList = new ArrayList<>();
    private TimePickerView pvTime;

    public LogCleanFragment() {

    }

    /**
     * Every call after the first returns the same instance until it is destroyed, so its fields
     * and picker carry over between calls.
     */
    public static LogCleanFragment newInstance() {
        if (instance == null) {
            instance = new LogCleanFragment();
        }
        return instance;
    }


    @Override
    protected int getContentLayout() {
        // The presenter is made here and handed this fragment, so every presenter call below needs
        // getContentLayout to have run first.
        mPresenter = new LogCleanPresenter(this);
        return R.layout.fragment_log;
    }

    @Override
    protected void initView(View fragmentRootView) {
        rcy_plan = fragmentRootView.findViewById(R.id.rcy_plan);
        // The header is inflated without a parent so it can be given to the adapter as a header
        // row. The title and calendar are found inside it, not in the fragment root.
        fragment_my_task_head = View.inflate(getContext(), R.layout.fragment_my_task_head, null);
        tv_calendar_title = fragment_my_task_head.findViewById(R.id.tv_calendar_title);
        cl_plan = fragment_my_task_head.findViewById(R.id.cl_plan);
        initRecycleView();

    }

    public void initRecycleView() {
        logRecycleAdapter = new LogCleanRecycleAdapter(getContext());

        // As the adapter's header, the calendar scrolls together with the day's records beneath
        // it.
        logRecycleAdapter.addHeaderView(fragment_my_task_head);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        rcy_plan.setLayoutManager(linearLayoutManager);
        rcy_plan.setAdapter(logRecycleAdapter);
    }

    @Override
    protected void initData() {
        // The current month loads first. The picker is built afterwards because only a tap on the
        // title uses it.
        setData(Calendar.getInstance());
        initTimePicker();
    }

    public void onSuccess(List<LogCleanBean> logCleanBeans) {
        logRecycleAdapter.setData(logCleanBeans);
    }
    public void onDayStatus(List<DayStatusBean> dayStatusBeans) {
        // The statuses are handed over through a field, so invalidate is needed to redraw the
        // calendar with the new marks.
        cl_plan.dayStatusBeans = dayStatusBeans;
        cl_plan.invalidate();//页面更新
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
        cl_plan.setOnCellClickListener(new CalendarCardStart.OnCellClickListener() {
            @Override
            public void clickDate(CustomDate date) {
                // Only the tapped day's records are fetched here. The month's day statuses stay as
                // setData last loaded them.
                mPresenter.call_Proc_Park_Get_PurifierApp(MainActivity.NodeTag, date.toString());

            }

            @Override
            public void changeDate(CustomDate date) {


            }
        });
    }


    private void setData(Calendar calendar) {
        Calendar nowCalendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int nowMonth = nowCalendar.get(Calendar.MONTH);

        // Both month and year must match, or the same month of another year would count as the
        // current one.
        if (month == nowMonth && calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
            // For the current month the selection comes from CustomDate's no-argument constructor.
            // Any other month starts on its first day.
            cl_plan.customClick = new CustomDate();
        } else {
            // Calendar.MONTH counts from zero, so one is added: index 2 (March) becomes 3.
            CustomDate customDate = new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
            cl_plan.customClick = customDate;
        }
        cl_plan.selectMonth = calendar.get(Calendar.MONTH) + 1;
        cl_plan.selectYear = calendar.get(Calendar.YEAR);

        cl_plan.update();

        tv_calendar_title.setText(monthTitleFormat.format(calendar.getTime()));
        // Requests the selected day's records, using the CustomDate's string form as the day key.
        mPresenter.call_Proc_Park_Get_PurifierApp(MainActivity.NodeTag, cl_plan.customClick.toString());

        String monthStr = monthFormat.format(calendar.getTime());

        // The month's day statuses are requested from its first day. A literal -01 is appended to
        // the year-month string, whatever day the calendar holds.
        mPresenter.call_Porc_Park_Get_PurifierAppByDayAll(MainActivity.NodeTag, monthStr + "-01");

    }

    private void initTimePicker() {
        //起始时间
        Calendar startDate = Calendar.getInstance();
        // Earliest selectable month. Calendar months are zero-based, so 0 is January.
        startDate.set(2015, 0,1);
        //当前时间
        Calendar nowCalendar = Calendar.getInstance();
        final int nowYear = nowCalendar.get(Calendar.YEAR);
        //结束时间，用于显示时间选择器的可选范围
        Calendar endDate = Calendar.getInstance();
        // The latest selectable month is December (index 11) of next year, so the range moves
        // forward with each new year.
        endDate.set(nowYear + 1, 11, 31);
        //时间选择器
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The picker shows only year and month columns, and setData reads only month and
                // year from the chosen date.
                setData(calendar);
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
                .setDate(nowCalendar)
                .setRangDate(startDate, endDate)
                .build();


        // The dialog is null-checked so that the bottom styling is skipped if the picker made
        // none.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full width and wrapped height at the bottom make the picker a strip along the
            // screen's lower edge.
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
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the holder lets newInstance create a fresh fragment once this one is gone.
        instance = null;
    }

}
