package com.welmelor.supervise.check.ui;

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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.adapter.StatisticsRecycleAdapter;
import com.welmelor.supervise.center.bean.Trail1Bean;
import com.welmelor.supervise.center.bean.Trail2Bean;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.view.PieTextView;
import com.jalvinor.park.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 巡检统计: the third tab of CheckActivity. Month, quarter and year filters each count the park's
 * checks of that period (codes "0", "1", "2" as in the patrol statistics); the header shows the
 * finished and unfinished shares, the list one row per counted check.
 */
public class CheckStatisticsFragment extends BaseFragment<BasePresenter> {
    RecyclerView rcy_plan;
    View fragment_statistics_head;
    StatisticsRecycleAdapter statisticsRecycleAdapter;

    private TimePickerView monthPicker;
    private TimePickerView yearPicker;
    private OptionsPickerView quaterPicker;

    private TextView tx_time, tx_complete, tx_complete2, tx_unComplete;
    PieTextView pie_complete;

    RadioButton rd_month;
    RadioButton rd_quater;
    RadioButton rd_year;
    RadioButton currentRadioButton;

    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
    SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");

    private ArrayList<Object> yearList = new ArrayList<>();
    private ArrayList<String> quaterList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initView(View view) {
        rcy_plan = (RecyclerView) view.findViewById(R.id.rcy_plan);
        fragment_statistics_head = View.inflate(getContext(), R.layout.fragment_statistics_head, null);
        tx_time = (TextView) fragment_statistics_head.findViewById(R.id.tx_time);
        rd_month = (RadioButton) fragment_statistics_head.findViewById(R.id.rd_month);
        rd_quater = (RadioButton) fragment_statistics_head.findViewById(R.id.rd_quater);
        rd_year = (RadioButton) fragment_statistics_head.findViewById(R.id.rd_year);
        tx_complete = (TextView) fragment_statistics_head.findViewById(R.id.tx_complete);
        tx_complete2 = (TextView) fragment_statistics_head.findViewById(R.id.tx_complete2);
        tx_unComplete = (TextView) fragment_statistics_head.findViewById(R.id.tx_unComplete);
        pie_complete = (PieTextView) fragment_statistics_head.findViewById(R.id.pie_complete);
        rd_month.setChecked(true);

        statisticsRecycleAdapter = new StatisticsRecycleAdapter(getContext());
        statisticsRecycleAdapter.addHeaderView(fragment_statistics_head);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcy_plan.setLayoutManager(manager);
        rcy_plan.setAdapter(statisticsRecycleAdapter);
    }

    public void onSuccess(Trail1Bean trail1Bean, List<Trail2Bean> trail2Beans) {
        statisticsRecycleAdapter.setData(trail2Beans);
        tx_unComplete.setText(trail1Bean.getWwc() + "%");
        tx_complete.setText(trail1Bean.getYwc() + "%");
        tx_complete2.setText(trail1Bean.getYwc() + "%");
        pie_complete.setCurrent(trail1Bean.getYwc() / 100f);
    }

    @Override
    protected void initData() {
        setMonth(Calendar.getInstance());
        initMonthPicker();
        initYearPicker();
        initQuaterPicker();
    }

    @Override
    protected void initEvent() {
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

    /**
     * 统计巡检: Data holds the finished/unfinished shares in its first element, Data1 the rows.
     */
    private void count(String mode, String modeDetail) {
        HttpSubscribe.call_Porc_Park_Get_SafetyAppTj(MainActivity.NodeTag, mode, modeDetail,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(BaseBody model) {
                        if (model.Code.equals("0000")) {
                            Gson gson = new Gson();
                            List<Trail2Bean> rows = new ArrayList<>();
                            ArrayList body = (ArrayList) model.Data1;
                            for (int i = 0; i < body.size(); i++) {
                                rows.add(gson.fromJson(gson.toJson(body.get(i)), Trail2Bean.class));
                            }
                            Trail1Bean total = gson.fromJson(gson.toJson(((ArrayList) model.Data).get(0)), Trail1Bean.class);
                            CheckStatisticsFragment.this.onSuccess(total, rows);
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        LogUtil.d(errorMsg);
                    }
                }, getContext(), true, "请稍等。。。"));
    }

    private void setMonth(Calendar date) {
        tx_time.setText(format.format(date.getTime()));
        currentRadioButton = rd_month;
        count("0", tx_time.getText().toString().replaceAll("\\.", "-"));
    }

    private void setYear(Calendar date) {
        tx_time.setText(formatYear.format(date.getTime()));
        currentRadioButton = rd_year;
        count("2", tx_time.getText().toString());
    }

    private void setQuater(int yearIndex, int quaterPosition) {
        tx_time.setText(yearList.get(yearIndex) + " " + quaterList.get(quaterPosition));
        currentRadioButton = rd_quater;
        count("1", yearList.get(yearIndex) + "-0" + (quaterPosition + 1));
    }

    private void initMonthPicker() {
        monthPicker = buildTimePicker(new boolean[]{true, true, false, false, false, false}, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                setMonth(calendar);
            }
        });
    }

    private void initYearPicker() {
        yearPicker = buildTimePicker(new boolean[]{true, false, false, false, false, false}, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                setYear(calendar);
            }
        });
    }

    //Dialog 模式下，在底部弹出
    private TimePickerView buildTimePicker(boolean[] type, OnTimeSelectListener listener) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 1, 11, 31);

        TimePickerView picker = new TimePickerBuilder(getContext(), listener)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back to the period that is shown.
                        currentRadioButton.setChecked(true);
                    }
                })
                .setType(type)
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setOutSideCancelable(false)
                .build();

        Dialog mDialog = picker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            picker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        return picker;
    }

    private void initQuaterPicker() {
        quaterList.add("一季度");
        quaterList.add("二季度");
        quaterList.add("三季度");
        quaterList.add("四季度");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 5; i++) {
            yearList.add(year - i);
        }

        quaterPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                setQuater(options1, options2);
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
        quaterPicker.setNPicker(yearList, quaterList, null);
        quaterPicker.setSelectOptions(0);
    }
}
