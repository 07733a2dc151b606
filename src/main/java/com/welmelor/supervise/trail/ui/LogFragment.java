/*
 * Shows a month calendar as the header of a list, and fills the list with the patrol records of
 * one selected day. It keeps that day's string in the public static OperaDate. setData handles
 * month changes. It picks the current day or the month's first day, redraws cl_plan, sets the
 * title, and asks the presenter for the day's records and the month's day statuses. Results arrive
 * in onSuccess and onDayStatus. An EventBus message of type 9 carrying a yyyy-MM-dd day switches
 * the host pager to its first page and loads that exact day through setData2. EventBus
 * registration happens in onStart and is undone in onDestroy.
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
import com.welmelor.supervise.center.adapter.PatrolLogRecycleAdapter;
import com.welmelor.supervise.center.bean.DayStatusBean;
import com.welmelor.supervise.center.bean.PlanBean;
import com.welmelor.supervise.center.bean.PointPatrolBean;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.trail.presenter.LogPresenter;
import com.welmelor.supervise.util.EventMessage;
import com.welmelor.supervise.util.LogUtils;
import com.welmelor.supervise.util.calendar.CalendarCardStart;
import com.welmelor.supervise.util.calendar.CustomDate;
import com.jalvinor.park.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogFragment extends BaseFragment<LogPresenter> {
    PatrolLogRecycleAdapter logRecycleAdapter;
    /**
     * Holds the fragment behind newInstance. It is cleared in onDestroy so that a later call
     * builds a new fragment.
     */
    private static LogFragment instance;
    RecyclerView rcy_plan;

    View fragment_my_task_head;
    CalendarCardStart cl_plan;
    TextView tv_calendar_title;
    SimpleDateFormat monthTitleFormat = new SimpleDateFormat("yyyy年MM月");
    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    List<PlanBean> planBeanList = new ArrayList<>();
    private TimePickerView pvTime;

    //运营日期
    public static String OperaDate;
    public LogFragment() {

    }

    /**
     * Every call after the first returns the same instance until it is destroyed, so fields,
     * picker and EventBus registration stay with it.
     */
    public static LogFragment newInstance() {
        if (instance == null) {
            instance = new LogFragment();
        }
        return instance;
    }


    @Override
    protected int getContentLayout() {
        // The presenter is made here and handed this fragment, so every presenter call below,
        // including those from EventBus messages, needs getContentLayout to have run first.
        mPresenter = new LogPresenter(this);
        return R.layout.fragment_log;
    }

    @Override
    protected void initView(View fragmentRootView) {
        rcy_plan = fragmentRootView.findViewById(R.id.rcy_plan);
        // This header uses the patrol variant of the layout. It is inflated without a parent so
        // the adapter can hold it as a header row.
        fragment_my_task_head = View.inflate(getContext(), R.layout.fragment_my_task_head_patrol, null);
        tv_calendar_title = fragment_my_task_head.findViewById(R.id.tv_calendar_title);
        cl_plan = fragment_my_task_head.findViewById(R.id.cl_plan);
        initRecycleView();

    }

    public void initRecycleView() {
        logRecycleAdapter = new PatrolLogRecycleAdapter(getContext());

        // As the adapter's header, the calendar scrolls together with the day's records.
        logRecycleAdapter.addHeaderView(fragment_my_task_head);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        rcy_plan.setLayoutManager(linearLayoutManager);
        rcy_plan.setAdapter(logRecycleAdapter);
    }

    public void onSuccess(List<PointPatrolBean> pointPatrolBeans) {
        logRecycleAdapter.setData(pointPatrolBeans);
    }
    public void onDayStatus(List<DayStatusBean> dayStatusBeans) {
        // The statuses are handed over through a field, so invalidate is needed to redraw the
        // calendar.
        cl_plan.dayStatusBeans = dayStatusBeans;
        cl_plan.invalidate();//页面更新
    }
    @Override
    protected void initData() {
        // The current month loads first. The picker is built afterwards because only a tap on the
        // title uses it.
        setData(Calendar.getInstance());
        initTimePicker();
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
                // Only the tapped day's records are fetched. The month's day statuses are not
                // requested again.
                mPresenter.call_Porc_Park_Get_Safety(MainActivity.NodeTag, date.toString());
                // OperaDate is read from cl_plan.customClick, not from the date passed to this
                // callback.
                OperaDate = cl_plan.customClick.toString();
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
            cl_plan.customClick = new CustomDate();
        } else {
            // Calendar.MONTH counts from zero, so one is added: index 0 becomes month 1.
            CustomDate customDate = new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
            cl_plan.customClick = customDate;
        }
        cl_plan.selectMonth = calendar.get(Calendar.MONTH) + 1;
        cl_plan.selectYear = calendar.get(Calendar.YEAR);

        cl_plan.update();

        tv_calendar_title.setText(monthTitleFormat.format(calendar.getTime()));
        // Requests the selected day's records, using the CustomDate's string form as the day key.
        mPresenter.call_Porc_Park_Get_Safety(MainActivity.NodeTag, cl_plan.customClick.toString());

        String monthStr = monthFormat.format(calendar.getTime());

        // Day statuses are asked for from the month's first day, built by appending -01 to the
        // year-month string.
        mPresenter.call_Porc_Park_Get_SafetyAppByDayAll(MainActivity.NodeTag, monthStr + "-01");

        // OperaDate is updated after each load so that it matches the day the list was asked for.
        OperaDate = cl_plan.customClick.toString();

    }

    private void initTimePicker() {
        //起始时间
        Calendar startDate = Calendar.getInstance();
        // Earliest selectable month. Index 0 is January, since Calendar months are zero-based.
        startDate.set(2015, 0,1);
        //当前时间
        Calendar nowCalendar = Calendar.getInstance();
        final int nowYear = nowCalendar.get(Calendar.YEAR);
        //结束时间，用于显示时间选择器的可选范围
        Calendar endDate = Calendar.getInstance();
        // The latest selectable month is December (index 11) of next year.
        endDate.set(nowYear + 1, 11, 31);
        //时间选择器
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Only year and month columns are shown, and setData uses only month and year from
                // this date.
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
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground. The check keeps EventBus from being
        // asked to register this object twice, which it rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only here, so messages are still received while the fragment is
        // stopped but not yet destroyed.
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    /**
     * MAIN delivery runs this on the main thread, which the view changes below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {
        // Only type 9 is handled, and other types are ignored. The host must be a TrailActivity or
        // the cast throws.
        if (eventMessage.getType() == 9) {
            ((TrailActivity)getActivity()).mViewPager.setCurrentItem(0);
            LogUtils.d("myTag", "message.getMessage()=" + eventMessage.getMessage());
            try {
                // The message must be a yyyy-MM-dd day. If parsing fails, the stack trace is
                // printed and the calendar and list stay unchanged, although the pager has already
                // moved to page 0.
                Date date = dayFormat.parse(eventMessage.getMessage());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                setData2(calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void setData2(Calendar calendar) {
        // Unlike setData, this keeps the exact day given instead of the current or first day of
        // the month. MONTH again gets one added because it is zero-based.
        CustomDate customDate = new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        cl_plan.customClick = customDate;
        cl_plan.selectMonth = calendar.get(Calendar.MONTH) + 1;
        cl_plan.selectYear = calendar.get(Calendar.YEAR);

        // update runs after customClick, selectMonth and selectYear are all set, so the redraw
        // shows the new day and month together.
        cl_plan.update();

        tv_calendar_title.setText(monthTitleFormat.format(calendar.getTime()));
        mPresenter.call_Porc_Park_Get_Safety(MainActivity.NodeTag, cl_plan.customClick.toString());

        String monthStr = monthFormat.format(calendar.getTime());

        // The month's day statuses are reloaded because the message may name a day outside the
        // month on screen.
        mPresenter.call_Porc_Park_Get_SafetyAppByDayAll(MainActivity.NodeTag, monthStr + "-01");

        // OperaDate ends up as the day from the message, in CustomDate's string form.
        OperaDate = cl_plan.customClick.toString();

    }
}
