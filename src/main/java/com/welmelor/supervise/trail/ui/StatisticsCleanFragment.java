/*
 * Shows completion statistics for one month, quarter or year: a header with a period label,
 * completion percentages and a pie view sits above a list of rows. Three radio buttons each open a
 * picker dialog at the bottom of the screen. Confirming a choice goes through setMonth, setQuater
 * or setYear, which write the label, record the active button and ask StatisticsCleanPresenter for
 * that period with a mode string of "0", "1" or "2". Results come back through onSuccess, which
 * fills the list and the header figures. At start-up the current month is queried before the
 * pickers are built, and all three pickers share currentRadioButton so that a cancel restores the
 * last queried mode.
 */
package com.welmelor.supervise.trail.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.adapter.StatisticsCleanRecycleAdapter;
import com.welmelor.supervise.center.bean.PlanBean;
import com.welmelor.supervise.center.bean.Trail1Bean;
import com.welmelor.supervise.center.bean.Trail2Bean;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.trail.presenter.StatisticsCleanPresenter;
import com.welmelor.supervise.util.view.PieTextView;
import com.jalvinor.park.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StatisticsCleanFragment extends BaseFragment<StatisticsCleanPresenter> {
    RecyclerView rcy_plan;

    View fragment_statistics_head;
    /**
     * Backs newInstance; onDestroy clears it so that the next call builds a fresh fragment.
     */
    private static StatisticsCleanFragment instance;

    /**
     * Created in initRecycleView with the header attached; onSuccess writes into it, so it relies
     * on initView having run first.
     */
    StatisticsCleanRecycleAdapter statisticsRecycleAdapter;


    public static StatisticsCleanFragment newInstance() {
        // One cached instance is returned on every call after the first until it is destroyed. Its
        // fields, including yearList and quaterList, outlive any single use of its view.
        if (instance == null) {
            instance = new StatisticsCleanFragment();
        }
        return instance;
    }


    List<PlanBean> planBeanList = new ArrayList<>();

    private TimePickerView monthPicker;
    private TimePickerView yearPicker;
    private OptionsPickerView quaterPicker;

    private TextView tx_time;

    RadioButton rd_month;
    RadioButton rd_quater;
    RadioButton rd_year;

    /**
     * Button of the mode whose query ran last. Tapping a radio button checks it before its picker
     * opens, so every cancel handler re-checks this one to keep the shown mode matching the data
     * on screen.
     */
    RadioButton currentRadioButton;

    private TextView tx_complete, tx_complete2, tx_unComplete;
    PieTextView pie_complete;

    /**
     * Month label pattern; setMonth turns the dot into a dash before querying, so a label yyyy.MM
     * is sent as yyyy-MM.
     */
    SimpleDateFormat formatMonth = new SimpleDateFormat("yyyy.MM");
    SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");

    /**
     * First column of the quarter picker: the current year and the four before it, newest first,
     * stored as Integer values, so index 0 is always the current year.
     */
    private ArrayList<Object> yearList = new ArrayList<>();
    /**
     * Second column of the quarter picker; position p here stands for quarter p + 1 in setQuater.
     */
    private ArrayList<String> quaterList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        rcy_plan = view.findViewById(R.id.rcy_plan);
        // The header is inflated without a parent and reaches the screen only through the adapter,
        // so its child views are looked up on the header rather than on the fragment's view.
        fragment_statistics_head = View.inflate(getContext(), R.layout.fragment_statistics_head, null);
        tx_time = fragment_statistics_head.findViewById(R.id.tx_time);
        rd_month = fragment_statistics_head.findViewById(R.id.rd_month);
        rd_quater = fragment_statistics_head.findViewById(R.id.rd_quater);
        rd_year = fragment_statistics_head.findViewById(R.id.rd_year);

        tx_complete = fragment_statistics_head.findViewById(R.id.tx_complete);
        tx_complete2 = fragment_statistics_head.findViewById(R.id.tx_complete2);
        tx_unComplete = fragment_statistics_head.findViewById(R.id.tx_unComplete);
        pie_complete = fragment_statistics_head.findViewById(R.id.pie_complete);
        // Month mode starts checked to match the month query that initData sends.
        rd_month.setChecked(true);

        initRecycleView();
    }

    private void initRecycleView() {
        statisticsRecycleAdapter = new StatisticsCleanRecycleAdapter(getContext());
        // Registers the header with the adapter so it is shown in the list together with the rows
        // that onSuccess sets.
        statisticsRecycleAdapter.addHeaderView(fragment_statistics_head);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcy_plan.setLayoutManager(manager);
        rcy_plan.setAdapter(statisticsRecycleAdapter);
    }

    @Override
    protected void initData() {
        // The presenter has to exist before setMonth, which calls it straight away; setMonth also
        // needs tx_time from initView.
        mPresenter = new StatisticsCleanPresenter(this);
        // Sends the first query, for the current month; the pickers built next also default to the
        // present date.
        setMonth(Calendar.getInstance());
        initMonthPicker();
        initYearPicker();
        initQuaterPicker();
    }

    /**
     * Receives one period's results: trail2Beans replaces the list rows, and trail1Bean's
     * completed and uncompleted percentages fill the header.
     */
    public void onSuccess(Trail1Bean trail1Bean, List<Trail2Bean> trail2Beans) {
        statisticsRecycleAdapter.setData(trail2Beans);

        tx_unComplete.setText(trail1Bean.getWwc() + "%");
        tx_complete.setText(trail1Bean.getYwc() + "%");
        tx_complete2.setText(trail1Bean.getYwc() + "%");
        // The pie takes a fraction, so a completed value of 75 is shown as "75%" and sets the pie
        // to 0.75.
        pie_complete.setCurrent(trail1Bean.getYwc() / 100f);
    }

    @Override
    protected void initEvent() {
        // Each button only opens its picker; no query runs until a selection in that picker is
        // confirmed.
        rd_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthPicker.show();
            }
        });

        rd_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearPicker.show();
            }
        });

        rd_quater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quaterPicker.show();
            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the cached instance so that newInstance creates a new fragment next time.
        instance = null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_statistics;
    }

    /**
     * Month mode handler, called at start-up and for each confirmed month pick; it records
     * rd_month as the active mode.
     */
    private void setMonth(Calendar date) {
        tx_time.setText(formatMonth.format(date.getTime()));
        currentRadioButton = rd_month;

        // The period is read back from tx_time, so the label and the sent value always agree;
        // replaceAll takes a regular expression, hence the escaped dot.
        mPresenter.call_Proc_Park_Get_PurifierAppTj(MainActivity.NodeTag,"0",tx_time.getText().toString().replaceAll("\\.","-"));
    }

    //Dialog 模式 下，在底部弹出
    private void initMonthPicker() {

        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from 1 January of the fixed start year
        // to 31 December of next year; the time-of-day fields keep the current time.
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 1, 11, 31);

        // Builds a picker whose setType flags enable only the year and month wheels, shown as a
        // dialog that ignores taps outside it; confirming calls setMonth, and cancelling re-checks
        // currentRadioButton.
        monthPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                setMonth(calendar);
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
                        currentRadioButton.setChecked(true);
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setOutSideCancelable(false)
                .build();


        // The dialog is adjusted only if the picker built one: its container is stretched to full
        // width at the bottom with no side margins, and the window slides in over a 0.3 dim.
        Dialog mDialog = monthPicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            monthPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }

    /**
     * Year mode handler: the label is formatted as yyyy and sent unchanged with mode "2".
     */
    private void setYear(Calendar date) {
        tx_time.setText(formatYear.format(date.getTime()));
        currentRadioButton = rd_year;
        mPresenter.call_Proc_Park_Get_PurifierAppTj(MainActivity.NodeTag,"2",tx_time.getText().toString());
    }

    private void initYearPicker() {

        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Same range as the month picker: from the fixed start year to the end of next year.
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 1, 11, 31);

        // Only the first setType flag is on, so just the year wheel is shown, and setYear formats
        // only the year of the confirmed Date.
        yearPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                setYear(calendar);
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
                        currentRadioButton.setChecked(true);
                    }
                })
                .setType(new boolean[]{true, false, false, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setOutSideCancelable(false)
                .build();


        // Same bottom-sheet styling as the month picker dialog, skipped if no dialog was built.
        Dialog mDialog = yearPicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            yearPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }

    /**
     * Quarter mode handler; yearIndex indexes yearList and quaterPosition indexes quaterList, both
     * as chosen in the options picker.
     */
    private void setQuater(int yearIndex, int quaterPosition) {
        tx_time.setText(yearList.get(yearIndex) + " " + quaterList.get(quaterPosition));
        currentRadioButton = rd_quater;
        // With year Y at yearIndex and quaterPosition 2, the period sent is Y-03; a single fixed
        // zero is enough because quaterPosition + 1 only runs from 1 to 4.
        String date = yearList.get(yearIndex) + "-0" + (quaterPosition + 1);
        mPresenter.call_Proc_Park_Get_PurifierAppTj(MainActivity.NodeTag,"1",date);
    }

    private void initQuaterPicker() {

        // The field lists are cleared first, because this method runs again each time the view is
        // recreated.
        quaterList.clear();
        // The four quarter labels in order, so position p is quarter p + 1.
        quaterList.add("一季度");
        quaterList.add("二季度");
        quaterList.add("三季度");
        quaterList.add("四季度");

        // Years count back from the current one, so only the current year and the four before it
        // can be chosen.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        yearList.clear();
        yearList.add(year);
        yearList.add(year - 1);
        yearList.add(year - 2);
        yearList.add(year - 3);
        yearList.add(year - 4);

        // Options picker with two independent columns; confirming passes the year and quarter
        // indexes to setQuater, and cancelling restores the previous mode's button.
        quaterPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                setQuater(options1, options2);

            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentRadioButton.setChecked(true);
                    }
                })
                .setItemVisibleCount(3)
                .setOutSideCancelable(false)
                .build();
        // The third column is null, so only options1 and options2 carry a choice;
        // setSelectOptions(0) starts the year column on the current year.
        quaterPicker.setNPicker(yearList, quaterList, null);
        quaterPicker.setSelectOptions(0);

    }
}
