/*
 * Shows repair log records for one month, queried with the node tag, the argument "1" and a
 * "yyyy-MM" month string. initData binds the adapter, loads the current month through setData and
 * then builds a year-and-month picker. Tapping the title opens the picker, and a chosen month goes
 * back through setData, which updates the title and issues a new query. Each success callback
 * replaces the list and passes it to the adapter. Tapping a row opens RepairsCompleteActivity with
 * that record's RepairTag.
 */
package com.welmelor.supervise.main.ui;

import android.app.Dialog;
import android.content.Intent;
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
import com.welmelor.supervise.center.bean.RepairLogBean;
import com.welmelor.supervise.main.adapter.RepairsLogAdapter;
import com.welmelor.supervise.main.presenter.RepairsLogPresenter;
import com.jalvinor.park.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 报修日志
 */
public class RepairsLogFragment2 extends BaseFragment implements RepairsLogAdapter.OnItemClickListener {

    private RepairsLogAdapter adapter;
    private RecyclerView recyclerview;
    private List<RepairLogBean> list = new ArrayList<>();
    private static RepairsLogFragment2 instance;
    TextView tv_calendar_title;
    /**
     * Title text: the four-digit year followed by 年, then the two-digit month followed by 月.
     */
    SimpleDateFormat titleFormat = new SimpleDateFormat("yyyy年MM月");
    /**
     * Query text: a calendar set in March gives the four-digit year, a hyphen and "03".
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Built in initTimePicker; the title click handler calls show on it, so it must exist before
     * the title is tapped.
     */
    private TimePickerView pvTime;

    /**
     * Returns one shared instance held in a static field until it is destroyed.
     */
    public static RepairsLogFragment2 newInstance() {
        if (instance == null) {
            instance = new RepairsLogFragment2();
        }
        return instance;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_repairslog2;
    }

    @Override
    protected void initView(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
        tv_calendar_title = view.findViewById(R.id.tv_calendar_title);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new RepairsLogAdapter(getContext(), list);
        adapter.setOnItemClickListener(this);
        recyclerview.setAdapter(adapter);
        // Loads the month holding today before the picker exists; the picker then opens on the
        // same month through setDate.
        setData(Calendar.getInstance());
        initTimePicker();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initEvent() {
        tv_calendar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing the tapped view lets the picker hand it back as the v argument of
                // onTimeSelect.
                pvTime.show(view);
            }
        });
    }

    @Override
    public void onItemClickListener(RecyclerView recyclerView, View v, int position, long l, RepairLogBean repairLogBean) {
        Intent intent = new Intent(getActivity(), RepairsCompleteActivity.class);
        intent.putExtra("RepairTag", repairLogBean.getRepairTag());
        startActivity(intent);
    }

    /**
     * Sets the title first, so it shows the chosen month while the request is still pending;
     * results arrive later in the callback. Both formats read the same calendar, so the title and
     * the queried month always agree.
     */
    private void setData(Calendar calendar) {
        tv_calendar_title.setText(titleFormat.format(calendar.getTime()));
        new RepairsLogPresenter(mActivity, new RepairsLogPresenter.Success() {
            @Override
            public void onSuccess(List<RepairLogBean> list) {
                RepairsLogFragment2.this.list = list;
                adapter.setList(RepairsLogFragment2.this.list);
            }
        }).call_Proc_Park_Get_RepairByWh(MainActivity.NodeTag, "1", monthFormat.format(calendar.getTime()));
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so this is the first day of January of that year, the
        // earliest month the picker offers.
        startDate.set(2015, 0, 1);
        Calendar selectedDate = Calendar.getInstance();
        int selectedYear = selectedDate.get(Calendar.YEAR);

        Calendar endDate = Calendar.getInstance();
        // Month 11 is December, so the range ends on the last day of the year after the current
        // one: with a current year Y, the last selectable month is December of Y+1.
        endDate.set(selectedYear + 1, 11, 31);
        //时间选择器
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker returns a Date; it is wrapped in a Calendar because setData takes
                // one.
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
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)//是否显示为对话框样式
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        Dialog mDialog = pvTime.getDialog();
        // getDialog yields a dialog only in dialog mode; the check skips the layout changes when
        // there is none.
        if (mDialog != null) {

            // Stretches the picker container to full width with zero side margins and pins it to
            // the bottom of the dialog.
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
                // Dims the screen behind the picker to 30 percent.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // newInstance() hands out a new fragment after this one is gone.
        instance = null;
    }
}
