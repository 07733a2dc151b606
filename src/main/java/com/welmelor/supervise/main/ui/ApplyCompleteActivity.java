/*
 * A form that sends a completion or abort note for one application, made of a date and a memo.
 * initData reads p_id and p_Status from the launching intent and relabels the title and date
 * caption when the status is 4. It relies on initView having already found those views. The date
 * field starts at today, and a bottom-anchored year/month/day picker rewrites it through
 * setBeginData. submit hands the presenter the id, the status, the current user's tag and name,
 * the memo, and the displayed date text. onSuccess closes this screen and asks AppManager to
 * finish the three detail activity classes.
 */
package com.welmelor.supervise.main.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.manager.AppManager;
import com.welmelor.supervise.main.presenter.ApplyCompletePresenter;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ApplyCompleteActivity extends BaseActivity<ApplyCompletePresenter> implements View.OnClickListener{

    private TitleNavigatorBar2 titleBar;
    TextView tx_begin,tx_datename;
    Button btn_submit,btn_cancel;
    EditText ed_memo;
    private TimePickerView pvBeginTime;
    /**
     * The text this format produces is the exact date string that submit sends: a four-digit year,
     * then a two-digit month and a two-digit day.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Passed through unchanged to the presenter and never shown on screen.
     */
    String p_id;
    /**
     * Forwarded unchanged to the presenter; ApplyDetailActivity launches this screen with 4 from
     * its abort button and 5 for completion.
     */
    int p_Status; //等于4中止

    @Override
    protected int getContentLayout() {
        // The presenter is created here so that it exists before submit can call it.
        mPresenter = new ApplyCompletePresenter(this);
        return R.layout.activity_apply_complete;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        tx_begin = findViewById(R.id.tx_begin);
        btn_submit = findViewById(R.id.btn_submit);
        btn_cancel = findViewById(R.id.btn_cancel);
        tx_datename = findViewById(R.id.tx_datename);
        ed_memo = findViewById(R.id.ed_memo);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        p_id = getIntent().getStringExtra("p_id");
        // A missing extra gives 0, which keeps the completion wording and is still sent on submit.
        p_Status = getIntent().getIntExtra("p_Status",0);
        // Only the value 4 changes the wording; every other status keeps the layout's default
        // texts.
        if(p_Status == 4){
            tx_datename.setText("中止日期");
            titleBar.setTitleText("中止说明");
        }
        Calendar begin = Calendar.getInstance(); //当前日期
        // Today's date is shown up front, so submit has a date even if the picker is never opened.
        setBeginData(begin);
        initBeginTimePicker();
    }


    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        tx_begin.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    /**
     * tx_begin is the only place the chosen date is kept, and submit reads it back as text.
     */
    private void setBeginData(Calendar date) {
        tx_begin.setText(format.format(date.getTime()));
    }


    private void initBeginTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 makes the range start on the first day of
        // January of that year.
        startDate.set(2015, 0, 1);
        Calendar selectedDate = Calendar.getInstance();

        //获取当前年份
        int nowYear = selectedDate.get(Calendar.YEAR);
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December, so in year N the last selectable day is December 31 of year N+1.
        endDate.set(nowYear+1, 11, 31);

        // The picked Date is wrapped back into a Calendar so it can go through the same formatting
        // path as the initial date.
        pvBeginTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                setBeginData(calendar);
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
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        Dialog mDialog = pvBeginTime.getDialog();
        if (mDialog != null) {
            // The picker container is made full width, anchored to the bottom, with no side
            // margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvBeginTime.getDialogContainerLayout().setLayoutParams(params);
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tx_begin:
                // The picker opens on today's date as set at build time, not on the text currently
                // in the field.
                pvBeginTime.show(v);
                break;
            case R.id.btn_cancel:
            // The back arrow and the cancel button both close the screen without sending anything.
            case R.id.leftimg1:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * The memo and date are read at tap time; this method does not check for an empty memo.
     */
    public void submit(){
        String memo = ed_memo.getText().toString();

        mPresenter.call_Proc_Park_Update_applyShJZ(p_id, p_Status, User.getUser(this).getUserTag(), User.getUser(this).getUserName(), memo, tx_begin.getText().toString());

    }

    /**
     * Finishing the detail screens as well means the user returns past them rather than to an
     * application that has already been updated.
     */
    public void onSuccess(){
        finish();

        AppManager.getAppManager().finishActivity(ApplyDetailActivity.class);
        AppManager.getAppManager().finishActivity(ApplyFireWorkDetailActivity.class);
        AppManager.getAppManager().finishActivity(ApplyHighWorkDetailActivity.class);
    }
}
