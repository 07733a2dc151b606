/*
 * Shows problem-log entries for one day in a list. The list's header holds a month title and a
 * calendar. setData points the calendar at a month and refreshes it. It highlights the no-argument
 * CustomDate for the current month, or day 1 for any other month. It then asks the presenter for
 * that day's problems for the current mission tag and node tag, and onSuccess fills the adapter.
 * Tapping a calendar day requests that day. Tapping the title opens a year-month picker whose
 * selection goes back through setData. EventBus messages of type 3 or 6 switch the host pager to
 * page 1 and reload the current month.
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
import com.welmelor.supervise.center.adapter.QuestionFindRecycleAdapter;
import com.welmelor.supervise.center.bean.PlanBean;
import com.welmelor.supervise.center.bean.ProblemLogBean;
import com.welmelor.supervise.main.presenter.ProblemLogPresenter;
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

public class SecurityFragment2 extends BaseFragment<ProblemLogPresenter> {

    /**
     * Shared instance returned by newInstance; onDestroy sets it back to null.
     */
    private static  SecurityFragment2 instance;
    CalendarCardStart cl_plan;
    QuestionFindRecycleAdapter questionFindRecycleAdapter;
    TextView tv_calendar_title;
    RecyclerView rcy_plan;
    View fragment_security2_head;
    private TimePickerView pvTime;
    // 创建一个时间格式化对象
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
    List<PlanBean> planBeanList = new ArrayList<>();

    public static SecurityFragment2 newInstance(){
        if(instance == null) {
            instance = new SecurityFragment2();
        }
        return instance;
    }

    /**
     * Replaces the list rows with the entries returned for the requested day.
     */
    public void onSuccess(List<ProblemLogBean> list){
        questionFindRecycleAdapter.setData(list);
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
    @Override
    protected int getContentLayout() {
        mPresenter = new ProblemLogPresenter(this);
        return R.layout.fragment_security2;
    }

    @Override
    protected void initView(View view) {
        rcy_plan = view.findViewById(R.id.rcy_plan);
        // The header is inflated without a parent. The title and calendar are looked up inside it,
        // not in the fragment layout.
        fragment_security2_head = View.inflate(getContext(), R.layout.fragment_security2_head, null);
        tv_calendar_title = fragment_security2_head.findViewById(R.id.tv_calendar_title);
        cl_plan = fragment_security2_head.findViewById(R.id.cl_plan);
        initRecycleView();
    }

    public void initRecycleView(){
        questionFindRecycleAdapter = new QuestionFindRecycleAdapter(getContext());
        // The header is added before the adapter is attached, so the calendar scrolls as the first
        // row above the results.
        questionFindRecycleAdapter.addHeaderView(fragment_security2_head);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcy_plan.setLayoutManager(mLayoutManager);
        rcy_plan.setAdapter(questionFindRecycleAdapter);
    }

    @Override
    protected void initData() {
        setData(Calendar.getInstance());
        initTimePicker();
    }
    @Override
    protected void initEvent() {
        tv_calendar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show(v);
            }
        });

        cl_plan.setOnCellClickListener(new CalendarCardStart.OnCellClickListener() {
            @Override
            public void clickDate(CustomDate date) {
                // Requests the tapped day's problems, using the day's toString() form as the date
                // argument.
                mPresenter.call_Proc_Park_GetProblemNameByWh(ProblemActivity.tag,date.toString(),MainActivity.NodeTag);
            }

            @Override
            public void changeDate(CustomDate date) {

            }
        });
    }

    /**
     * Calendar months start at 0 while CustomDate months start at 1, hence the +1. Example: MONTH
     * 4 becomes CustomDate month 5, day 1.
     */
    private void setData(Calendar calendar){
        Calendar cal = Calendar.getInstance();
        // Year and month both match the present, so the no-argument CustomDate is highlighted
        // instead of day 1.
        if(calendar.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == cal.get(Calendar.MONTH)){
            cl_plan.customClick = new CustomDate();
        }else {
            CustomDate date = new CustomDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,1);
            cl_plan.customClick = date;
        }
        // selectMonth uses the same 1-based month as the CustomDate above, and update() redraws
        // the calendar for that year and month.
        cl_plan.selectMonth = calendar.get(Calendar.MONTH)+1;
        cl_plan.selectYear = calendar.get(Calendar.YEAR);
        cl_plan.update();
        tv_calendar_title.setText(format.format(calendar.getTime()));
        // Uses the customClick chosen above, so the list matches the highlighted day.
        mPresenter.call_Proc_Park_GetProblemNameByWh(ProblemActivity.tag,cl_plan.customClick.toString(),MainActivity.NodeTag);
    }

    /**
     * The picker's range runs from the fixed start year through December 31 of next year, and it
     * opens on the current date.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 0, 1);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December, because Calendar months start at 0.
        endDate.set((year + 1), 11, 31);
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
                // The picker shows only year and month, and setData reads only those, so whatever
                // day is in the Date has no effect.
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
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate(now)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .build();

        // The dialog is present only in dialog mode, which is enabled above. Its container is made
        // full width and anchored to the bottom, with a slide animation and a light dim.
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

    /**
     * Runs on the main thread. Type 3 is posted by SecurityFragment1.onSubmit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg){
        if(msg.getType() == 3||msg.getType() == 6){
            ((SecurityActivity)getActivity()).viewpager.setCurrentItem(1);
            // Reloads the current month, so the list reflects the new submission.
            setData(Calendar.getInstance());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the fragment becomes visible, so the check prevents a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // newInstance() hands out a new fragment after this one is gone.
        instance = null;
        // Pairs with the registration in onStart, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
