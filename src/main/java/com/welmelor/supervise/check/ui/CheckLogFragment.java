/*
 * Shows the inspection log: a header holding a month title and a calendar card sits above a list
 * of log entries. initData creates the presenter, loads the current month through setData and
 * builds a year-month picker. Picking a month runs setData again, and tapping a calendar day
 * requests that day's results. onSuccess fills the list and onDayStatus marks the calendar. An
 * EventBus message of type 1 switches the host pager to page 1 and reruns initData, and one shared
 * instance lives until onDestroy clears it.
 */
package com.welmelor.supervise.check.ui;

import android.app.Dialog;
import android.os.Bundle;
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
import com.welmelor.supervise.center.adapter.CheckLogRecycleAdapter;
import com.welmelor.supervise.center.bean.CheckLogBean;
import com.welmelor.supervise.center.bean.DayStatusBean;
import com.welmelor.supervise.center.bean.PlanBean;
import com.welmelor.supervise.main.presenter.CheckLogPresenter;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.util.EventMessage;
import com.welmelor.supervise.util.calendar.CalendarCardStart;
import com.welmelor.supervise.util.calendar.CustomDate;
import com.jalvinor.park.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//点检日志
public class CheckLogFragment extends BaseFragment<CheckLogPresenter> {
    TextView tv_calendar_title;
    CalendarCardStart cl_plan;
    RecyclerView rcy_plan;
    CheckLogRecycleAdapter logRecycleAdapter;
    View fragment_my_task_head;
    /**
     * Read from the "tag" argument in initView; it stays null without arguments and goes unchanged
     * into every presenter request.
     */
    public String tag;
    /**
     * Formats the header title with Chinese year and month markers, while monthFormat below gives
     * the yyyy-MM form used to build the first day of the month.
     */
    SimpleDateFormat monthTitleFormat = new SimpleDateFormat("yyyy年MM月");
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private TimePickerView pvTime;
    private static CheckLogFragment instance;
    List<PlanBean>planBeanList= new ArrayList<>();
    /**
     * Returns one shared instance, created on the first call. Later calls get the same object until
     * it is destroyed, so its fields and arguments carry over meanwhile.
     */
    public static CheckLogFragment newInstance() {
        if (instance == null) {
            instance = new CheckLogFragment();
        }
        return instance;
    }

    /**
     * Replaces the calendar's status list with the given one and invalidates it, so the card
     * redraws with the new day marks.
     */
    public void onDayStatus(List<DayStatusBean> dayStatusBeans) {
        cl_plan.dayStatusBeans = dayStatusBeans;
        cl_plan.invalidate();

    }


    @Override
    protected void initView(View rootView) {
        rcy_plan = rootView.findViewById(R.id.rcy_plan);
        // The header is inflated with no parent, so the calendar and title have to be looked up on
        // it and not on rootView.
        fragment_my_task_head = View.inflate(getContext(), R.layout.fragment_my_task_head, null);
        tv_calendar_title = fragment_my_task_head.findViewById(R.id.tv_calendar_title);
        cl_plan = fragment_my_task_head.findViewById(R.id.cl_plan);
        Bundle args = getArguments();
        if (args != null) {
            tag = args.getString("tag");
        }

        // Must run after the header is inflated, because initRecycleView attaches that header to
        // the adapter.
        initRecycleView();
    }

    //初始化RecycleView数据
    public void initRecycleView() {
        logRecycleAdapter = new CheckLogRecycleAdapter(getContext());
        // The header goes in before the adapter is set, so it is the first row of the list with
        // the log entries below it.
        logRecycleAdapter.addHeaderView(fragment_my_task_head);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rcy_plan.setLayoutManager(manager);
        rcy_plan.setAdapter(logRecycleAdapter);
    }

    /**
     * Replaces the adapter's entries under the header with the latest list.
     */
    public void onSuccess(List<CheckLogBean> checkLogBeans) {
        logRecycleAdapter.setData(checkLogBeans);
    }

    @Override
    protected void initData() {
        // The presenter is created here and not in initView, and setData below needs it; each
        // rerun from onReceiveMsg makes a new presenter and a new picker.
        mPresenter = new CheckLogPresenter(this);
        Calendar calendar = Calendar.getInstance();
        setData(calendar);
        initTimePicker();
    }



    @Override
    protected void initEvent() {
        // Tapping the month title opens the year-month picker; pvTime is built in initData.
        tv_calendar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show(v);
            }
        });
        cl_plan.setOnCellClickListener(new CalendarCardStart.OnCellClickListener() {
            @Override
            public void clickDate(CustomDate date) {
                //选中日期
                mPresenter.call_Proc_Park_Get_PatrolresultByDay(date.toString(),MainActivity.NodeTag,tag);
            }

            @Override
            public void changeDate(CustomDate date) {
                // 日历滚动切换日期

            }
        });
    }

    /**
     * Selects a day on the calendar, sets its displayed month and year, redraws it and sets the
     * title. It then requests two things: the results for the selected day, and the status of
     * every day in the month starting from its first day. Only the year and month of the given
     * calendar are used.
     */
    private void setData(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        // Year and month are compared. A match uses the no-argument CustomDate. Otherwise the
        // first day of the chosen month is selected. Calendar months are 0-based, so March is 2
        // and becomes 3.
        if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
            cl_plan.customClick = new CustomDate();
        } else {
            CustomDate customDate = new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
            cl_plan.customClick = customDate;
        }

        // Stored 1-based like CustomDate, so the calendar and the selected day agree on the month.
        cl_plan.selectMonth = calendar.get(Calendar.MONTH) + 1;
        cl_plan.selectYear = calendar.get(Calendar.YEAR);
        // update runs after customClick, selectMonth and selectYear are all set, so the redraw
        // uses the new month.
        cl_plan.update();
        tv_calendar_title.setText(monthTitleFormat.format(calendar.getTime()));
        mPresenter.call_Proc_Park_Get_PatrolresultByDay(cl_plan.customClick.toString(),MainActivity.NodeTag,tag);
        String day = monthFormat.format(calendar.getTime());
        // monthFormat gives year and month, so March of the chosen year becomes yyyy-03-01.
        day = day + "-01";
        // The argument order differs from the per-day call: tag comes first, then NodeTag, then
        // the first day of the month.
        mPresenter.call_Proc_Park_Get_PatrolresultByDayAll(tag, MainActivity.NodeTag, day);
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so 0 is January and 11 below is December; the range runs
        // from 2015-01-01 to December 31 of next year.
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        int year = time.get(Calendar.YEAR);
        endDate.set(year + 1, 11, 31);
        // Confirming a choice passes the chosen date to setData; setType below shows only the year
        // and month wheels, so the day in that date is ignored.
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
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
                .setDate(time)
                .setRangDate(startDate, endDate)
                .build();

        // In dialog mode the picker content is stretched to full width at the bottom, and the
        // window slides in from below over a 30% dim.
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
        // onStart runs every time the fragment becomes visible, so the check avoids registering
        // twice; onDestroy unregisters once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared reference makes the next newInstance call build a new fragment.
        instance = null;
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage message) {
        // Type 1 moves the host CheckActivity's pager to its second page and reloads the current
        // month. The cast assumes the fragment is hosted by CheckActivity.
        if (message.getType() == 1) {
            ((CheckActivity) getActivity()).mViewPager.setCurrentItem(1);
            initData();
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_log;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }


}
