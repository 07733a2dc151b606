/*
 * Lists the user group's WY problems with status "1" for one chosen month, and lets the user
 * change the month from a picker dialog at the bottom of the screen. initData binds an adapter to
 * an empty list, loads the current month through setData, then builds the picker. initEvent makes
 * the month title open the picker, and each confirmed pick calls setData again. Nothing reloads on
 * resume, so the shown month and list stay until another pick.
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
import com.welmelor.supervise.center.bean.ProblemLogBean;
import com.welmelor.supervise.main.adapter.ProblemListAdapter2;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.ProblemListPresenter;
import com.jalvinor.park.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProblemListWYFragment2 extends BaseFragment implements View.OnClickListener, ProblemListAdapter2.OnItemClickListener {
    /**
     * Backs newInstance: holds at most one fragment of this class until onDestroy resets it.
     */
    private static ProblemListWYFragment2 instance;
    private RecyclerView recyclerview;
    private ProblemListAdapter2 adapter;
    private List<ProblemLogBean> list = new ArrayList<>();

    public static ProblemListWYFragment2 newInstance() {
        if (instance == null) {
            instance = new ProblemListWYFragment2();
        }
        return instance;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_problem_list2_wy;
    }

    @Override
    protected void initView(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
        // The month title must be found here because initData's first setData call writes to it.
        tv_calendar_title = view.findViewById(R.id.tv_calendar_title);
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initData() {
        list.clear();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        adapter = new ProblemListAdapter2(getContext(), list);
        adapter.setOnItemClickListener(this);
        recyclerview.setAdapter(adapter);
        //当前日期
        setData(Calendar.getInstance());

        // The picker is built after the first load, so pvTime stays null until initData ends; the
        // title click set up in initEvent depends on it being there.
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
    }

    /**
     * format labels the title and format2 is the month filter given to the presenter; for a
     * calendar in the third month of year Y they produce Y年03月 and Y-03.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM");
    TextView tv_calendar_title;

    /**
     * Only the calendar's year and month are used: the title shows them, and the Wy request sends
     * the group tag, status "1" and the yyyy-MM string. onSuccess swaps the returned list in as
     * both the field and the adapter's list.
     */
    private void setData(Calendar calendar) {
        tv_calendar_title.setText(format.format(calendar.getTime()));

        new ProblemListPresenter(mActivity, new ProblemListPresenter.Success() {
            @Override
            public void onSuccess(List<ProblemLogBean> list) {
                ProblemListWYFragment2.this.list = list;
                ProblemListWYFragment2.this.adapter.setList(ProblemListWYFragment2.this.list);
            }
        }).call_Proc_Park_Get_ProblemByClfWy(
                User.getUser(mActivity).getUserGroupTag(),
                "1",
                format2.format(calendar.getTime())
        );

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Opens ProblemFindActivity for the tapped row, passing its problem id under "p_ProblemId".
     */
    @Override
    public void onItemClickListener(RecyclerView parent, View view, int position, long viewType, ProblemLogBean bean) {
        int problemId = bean.getProblemId();

        startActivity(new Intent(mActivity, ProblemFindActivity.class)
                .putExtra("p_ProblemId", problemId));
    }

    private TimePickerView pvTime;

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Lower bound of the picker range: the first day of the fixed start year.
        startDate.set(2015, 1 - 1, 1);
        Calendar endDate = Calendar.getInstance();
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        int maxYear = endDate.get(Calendar.YEAR);
        // Upper bound is the last day of next year: with current year Y, maxYear + 1 gives Y+1 and
        // 12 - 1 picks December.
        endDate.set(maxYear + 1, 12 - 1, 31);

        Calendar selectedDate = Calendar.getInstance();

        // setType leaves only the year and month wheels, matching setData's month granularity; the
        // change and cancel listeners are empty, so only a confirmed pick reloads.
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Turning the picked date into a Calendar lets setData run the same path as the
                // initial load, refreshing both title and list.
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
                .isDialog(true)//是否显示为对话框样式
                .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        Dialog mDialog = pvTime.getDialog();

        // The dialog is restyled only when the picker returns one: content full width with no side
        // margins, pinned to the bottom, slide animation, background dimmed to 0.3.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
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
    public void onDestroy() {
        super.onDestroy();
        // newInstance() hands out a new fragment after this one is gone.
        instance = null;
    }
}
