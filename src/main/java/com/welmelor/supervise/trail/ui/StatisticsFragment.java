/*
 * Shows completion statistics for a chosen month, quarter or year: a header with the period label,
 * completed and uncompleted percentages and a pie view sits above a list of rows. Each of the
 * three radio buttons opens a bottom picker dialog. A confirmed pick goes through setMonth,
 * setQuater or setYear, which set the label, record the active button and call StatisticsPresenter
 * with mode "0", "1" or "2". The answer arrives in onSuccess, which fills the list and the header.
 * The presenter is created in getContentLayout, and the first query, for the current month, runs
 * from initData before the pickers exist.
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
import com.welmelor.supervise.center.adapter.StatisticsRecycleAdapter;
import com.welmelor.supervise.center.bean.Trail1Bean;
import com.welmelor.supervise.center.bean.Trail2Bean;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.trail.presenter.StatisticsPresenter;
import com.welmelor.supervise.util.view.PieTextView;
import com.jalvinor.park.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StatisticsFragment extends BaseFragment<StatisticsPresenter> {
    RecyclerView rcy_plan;

    View fragment_statistics_head;
    /**
     * Backs newInstance; reset to null in onDestroy so that a destroyed fragment is not handed out
     * again.
     */
    private static StatisticsFragment instance;


    public static StatisticsFragment newInstance() {
        // The same instance is returned after the first call until it is destroyed, so its lists
        // and views persist between uses.
        if (instance == null) {
            instance = new StatisticsFragment();
        }
        return instance;
    }

    /**
     * Set up in initRecycleView with the header attached; onSuccess writes rows into it.
     */
    StatisticsRecycleAdapter statisticsRecycleAdapter;

    private TimePickerView monthPicker;
    private TimePickerView yearPicker;
    private OptionsPickerView quaterPicker;

    private TextView tx_time, tx_complete, tx_complete2, tx_unComplete;
    PieTextView pie_complete;

    RadioButton rd_month;
    RadioButton rd_quater;
    RadioButton rd_year;

    /**
     * Button of the mode whose query ran last; each picker's cancel handler re-checks it, because
     * tapping a radio button checks it before the picker opens.
     */
    RadioButton currentRadioButton;

    /**
     * Month label pattern; before sending, setMonth swaps its dot for a dash, so yyyy.MM goes out
     * as yyyy-MM.
     */
    SimpleDateFormat formatMonth = new SimpleDateFormat("yyyy.MM");
    SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");

    /**
     * Year column of the quarter picker: the current year and the four before it, newest first,
     * held as Integer values.
     */
    private ArrayList<Object> yearList = new ArrayList<>();
    /**
     * Quarter column of the quarter picker; position p is sent as quarter p + 1.
     */
    private ArrayList<String> quaterList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        // The presenter is created here, so it already exists when initData calls setMonth.
        mPresenter = new StatisticsPresenter(this);
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initView(View view) {
        rcy_plan = view.findViewById(R.id.rcy_plan);
        // Inflated without a parent and shown only as the adapter's header, so every header view
        // is found on this layout rather than on the fragment's view.
        fragment_statistics_head = View.inflate(getContext(), R.layout.fragment_statistics_head, null);
        tx_time = fragment_statistics_head.findViewById(R.id.tx_time);
        rd_month = fragment_statistics_head.findViewById(R.id.rd_month);
        rd_quater = fragment_statistics_head.findViewById(R.id.rd_quater);
        rd_year = fragment_statistics_head.findViewById(R.id.rd_year);

        tx_complete = fragment_statistics_head.findViewById(R.id.tx_complete);
        tx_complete2 = fragment_statistics_head.findViewById(R.id.tx_complete2);
        tx_unComplete = fragment_statistics_head.findViewById(R.id.tx_unComplete);
        pie_complete = fragment_statistics_head.findViewById(R.id.pie_complete);
        // Month mode starts checked because initData first queries the current month.
        rd_month.setChecked(true);

        initRecycleView();
    }

    private void initRecycleView() {
        statisticsRecycleAdapter = new StatisticsRecycleAdapter(getContext());
        // Attaches the header to the adapter so it is shown in the list along with the rows set in
        // onSuccess.
        statisticsRecycleAdapter.addHeaderView(fragment_statistics_head);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcy_plan.setLayoutManager(manager);
        rcy_plan.setAdapter(statisticsRecycleAdapter);
    }

    /**
     * Receives one period's results: trail2Beans becomes the list data, and the completed and
     * uncompleted percentages from trail1Bean fill the header.
     */
    public void onSuccess(Trail1Bean trail1Bean, List<Trail2Bean> trail2Beans) {
        statisticsRecycleAdapter.setData(trail2Beans);
        tx_unComplete.setText(trail1Bean.getWwc()  + "%");
        tx_complete.setText(trail1Bean.getYwc()  + "%");
        tx_complete2.setText(trail1Bean.getYwc()  + "%");
        // The pie takes a fraction: a completed value of 40 shows as "40%" and sets the pie to
        // 0.4.
        pie_complete.setCurrent(trail1Bean.getYwc() / 100f);
    }

    @Override
    protected void initData() {
        // Sends the current-month query first; setMonth needs tx_time from initView and the
        // presenter from getContentLayout.
        setMonth(Calendar.getInstance());
        initMonthPicker();
        initYearPicker();
        initQuaterPicker();
    }

    @Override
    protected void initEvent() {
        // The buttons only open their pickers; the query is sent from the picker's confirm
        // callback.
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
        // Clears the cached instance so the next newInstance call creates a new fragment.
        instance = null;
    }

    /**
     * Month mode handler, used at start-up and for each confirmed month; it records rd_month as
     * the active mode.
     */
    private void setMonth(Calendar date) {
        tx_time.setText(formatMonth.format(date.getTime()));
        currentRadioButton = rd_month;

        // The period is read back from the label so the two always match; replaceAll takes a
        // regular expression, hence the escaped dot.
        mPresenter.call_Porc_Park_Get_SafetyAppTj(MainActivity.NodeTag, "0", tx_time.getText().toString().replaceAll("\\.", "-"));
    }

    //Dialog 模式 下，在底部弹出
    private void initMonthPicker() {

        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Months are zero-based in Calendar, so the range runs from 1 January of the fixed start
        // year to 31 December of next year.
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 1, 11, 31);

        // The setType flags show only the year and month wheels; the dialog ignores taps outside
        // it, confirming calls setMonth and cancelling re-checks currentRadioButton.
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


        // Applied only if a dialog was built: the container is stretched full width at the bottom
        // with no side margins, and the window slides in over a 0.3 dim.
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
     * Year mode handler: the yyyy label is sent as it is, with mode "2".
     */
    private void setYear(Calendar date) {
        tx_time.setText(formatYear.format(date.getTime()));
        currentRadioButton = rd_year;
        mPresenter.call_Porc_Park_Get_SafetyAppTj(MainActivity.NodeTag, "2", tx_time.getText().toString());
    }

    private void initYearPicker() {

        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Same range as the month picker, from the fixed start year to the end of next year.
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 1, 11, 31);

        // Only the year flag is on, so the dialog shows one wheel and setYear uses only the year
        // of the confirmed Date.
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


        // Same bottom-sheet styling as the month picker dialog.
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
     * Quarter mode handler; both indexes come from the options picker, the first into yearList and
     * the second into quaterList.
     */
    private void setQuater(int yearIndex, int quaterPosition) {
        tx_time.setText(yearList.get(yearIndex) + " " + quaterList.get(quaterPosition));
        currentRadioButton = rd_quater;
        // For year Y at yearIndex and quaterPosition 0, the period sent is Y-01; the fixed "-0"
        // fits because quarters only run from 1 to 4.
        String date = yearList.get(yearIndex) + "-0" + (quaterPosition + 1);
        mPresenter.call_Porc_Park_Get_SafetyAppTj(MainActivity.NodeTag, "1", date);
    }

    private void initQuaterPicker() {

        // Cleared first, because this runs again each time the view is recreated.
        quaterList.clear();
        // Listed in order so that position p maps to quarter p + 1.
        quaterList.add("一季度");
        quaterList.add("二季度");
        quaterList.add("三季度");
        quaterList.add("四季度");
        // Counts back from the current year, so only five years can be chosen.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        yearList.clear();
        yearList.add(year);
        yearList.add(year - 1);
        yearList.add(year - 2);
        yearList.add(year - 3);
        yearList.add(year - 4);

        // Two-column options picker; confirming hands the year and quarter indexes to setQuater,
        // and cancelling re-checks the previous mode's button.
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
        // With the third column null, only options1 and options2 are meaningful;
        // setSelectOptions(0) starts the year column on the current year.
        quaterPicker.setNPicker(yearList, quaterList, null);
        quaterPicker.setSelectOptions(0);

    }
}
