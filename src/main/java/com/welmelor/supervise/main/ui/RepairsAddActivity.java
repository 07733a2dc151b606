/*
 * Lets a user file a repair request from a form with a time, a repair type, an area, a device
 * type, a description and a report switch, then submits it through the presenter. The time and
 * type pickers are built in initData from local data. The area and device-type pickers are built
 * only when their lists arrive in onGetAreaInfo and onGetDeviceTypeInfo. Each picker writes its
 * choice back into a TextView, and for device type also into deviceIndex. Submit reads those views
 * and fields rather than the pickers, and onSuccess then replaces this screen with the repair log.
 */
package com.welmelor.supervise.main.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.bean.DeviceTypeInfoBean;
import com.welmelor.supervise.center.bean.RepairAreaBean;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.RepairsAddPresenter;
import com.welmelor.supervise.util.RoleConstant;
import com.welmelor.supervise.util.ToastUtil;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RepairsAddActivity extends BaseActivity<RepairsAddPresenter> implements View.OnClickListener {
    private TextView tx_type;
    private TextView tx_time;
    Button btn_submit;
    private TitleNavigatorBar2 titleBar;
    /**
     * Used by setData for the displayed time; submit turns the dots into dashes, so text in the
     * yyyy.MM.dd HH:mm pattern is sent as yyyy-MM-dd HH:mm.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    /**
     * Holds the two fixed repair-type labels added in initData; index 0 is the default that
     * setType(0) shows.
     */
    private ArrayList<String> typeList = new ArrayList<>();
    /**
     * Both lists stay null until their callbacks store them; setArea and setDeviceType index
     * straight into them.
     */
    List<RepairAreaBean> areaInfoBeanList;
    List<DeviceTypeInfoBean> deviceTypeInfoBeanList;
    TextView tx_area, tx_device_type;
    EditText ed_content;
    Switch sw_up;
    RelativeLayout rl_up;
    @Override
    protected int getContentLayout() {
        // mPresenter is assigned here, so the presenter calls in initData depend on this method
        // having run first.
        mPresenter = new RepairsAddPresenter(this);
        return R.layout.activity_repairsadd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        tx_time = findViewById(R.id.tx_time);
        btn_submit = findViewById(R.id.btn_submit);
        tx_type = findViewById(R.id.tx_type);
        tx_area = findViewById(R.id.tx_area);
        tx_device_type = findViewById(R.id.tx_device_type);
        ed_content = findViewById(R.id.ed_content);
        sw_up = findViewById(R.id.sw_up);
        rl_up = findViewById(R.id.rl_up);
    }

    String deviceTypeNodeTag;
    /**
     * deviceIndex is what submit uses to fetch the chosen device entry; as an int field it starts
     * at 0, matching setDeviceType(0).
     */
    int deviceIndex, areaNodeTag;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Puts the current time in tx_time before any pick, so the form has a time to send even if
        // the picker is never opened.
        setData(Calendar.getInstance());
        initTimePicker();
        // typeList must be filled before initOptionsPicker hands it to setNPicker and before
        // setType(0) reads index 0; reordering these lines would leave the picker empty or make
        // get(0) fail.
        typeList.add("普通");
        typeList.add("急抢修");
        initOptionsPicker();
        setType(0);

        // Requests the lists behind the area and device-type pickers; the area request passes the
        // current MainActivity.NodeTag.
        mPresenter.call_Proc_Park_FacilityType();
        mPresenter.call_Proc_Park_Get_ParkArea(MainActivity.NodeTag);
        // Users whose role tag equals the property role have the report-switch row hidden, and
        // every other role sees it; sw_up is still read on submit either way.
        if (User.getUser(this).getRoleTag().equals(RoleConstant.ROLE_TAG_PROPERTY)) {
            rl_up.setVisibility(View.GONE);
        } else {
            rl_up.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the list, builds its picker and preselects entry 0; the list needs at least one item,
     * since setArea(0) calls get(0).
     */
    public void onGetAreaInfo(List<RepairAreaBean> areaInfoBeanList) {
        this.areaInfoBeanList = areaInfoBeanList;
        initAreaOptionsPicker();
        setArea(0);
    }

    /**
     * Same pattern as onGetAreaInfo: store, build the picker, then show entry 0, so a non-empty
     * list is expected.
     */
    public void onGetDeviceTypeInfo(List<DeviceTypeInfoBean> deviceTypeInfoBeanList) {
        this.deviceTypeInfoBeanList = deviceTypeInfoBeanList;
        initDeviceTypeOptionsPicker();
        setDeviceType(0);
    }

    OptionsPickerView pvAearOptions;

    /**
     * Shows the chosen area's name and keeps its id in areaNodeTag; the index comes from the
     * picker's first column.
     */
    private void setArea(int index) {
        tx_area.setText(areaInfoBeanList.get(index).getParkAreaName());
        areaNodeTag = areaInfoBeanList.get(index).getId();
    }

    private void initAreaOptionsPicker() {
        pvAearOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                setArea(options1);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setItemVisibleCount(3)
                .setOutSideCancelable(false)
                .build();
        // Only the first column is filled; the two null lists give a single-column picker, and
        // position 0 matches the setArea(0) default.
        pvAearOptions.setNPicker(areaInfoBeanList, null, null);
        pvAearOptions.setSelectOptions(0);
    }
    OptionsPickerView pvDeviceTypeOptions;

    /**
     * Name, tag and index are updated together, so submit can look up the same entry again through
     * deviceIndex.
     */
    private void setDeviceType(int index) {
        tx_device_type.setText(deviceTypeInfoBeanList.get(index).getNodeName());
        deviceTypeNodeTag = deviceTypeInfoBeanList.get(index).getNodeTag();
        deviceIndex = index;
    }

    private void initDeviceTypeOptionsPicker() {
        pvDeviceTypeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                setDeviceType(options1);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setItemVisibleCount(3)
                .setOutSideCancelable(false)
                .build();
        pvDeviceTypeOptions.setNPicker(deviceTypeInfoBeanList, null, null);
        pvDeviceTypeOptions.setSelectOptions(0);
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        btn_submit.setOnClickListener(this);
        tx_time.setOnClickListener(this);
        tx_type.setOnClickListener(this);
        tx_area.setOnClickListener(this);
        tx_device_type.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // One listener serves the back image, the submit button and all four picker fields, told
        // apart by view id.
        switch (view.getId()) {
            case R.id.leftimg1:
                this.finish();
                break;
            case R.id.btn_submit:
                // Checks run in order: empty text, then more than 200 Java chars. Each failure
                // shows a toast and returns before anything is sent.
                String content = ed_content.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(this, "请输入问题描述");
                    return;
                }
                if (content.length() > 200) {
                    ToastUtil.showShort(this, "问题描述过长");
                    return;
                }
                // Until onGetDeviceTypeInfo has run the list is null, and the tap is ignored.
                if (deviceTypeInfoBeanList == null) {
                    return;
                }
                // deviceIndex was set by the last setDeviceType call, so this is the entry whose
                // name is on screen.
                DeviceTypeInfoBean info = deviceTypeInfoBeanList.get(deviceIndex);
                String stTime = tx_time.getText().toString();

                // Type and area are sent as their displayed texts, the report flag as the string
                // true or false, and the time with every dot replaced by a dash.
                mPresenter.call_Proc_Park_Insert_Repair(MainActivity.NodeTag,
                        MainActivity.NodeName,
                        info.getNodeTag(),
                        info.getNodeName(),
                        content,
                        stTime.replaceAll("\\.", "-"),
                        sw_up.isChecked() + "",
                        tx_type.getText().toString(),
                        tx_area.getText().toString()
                );
                break;
            // The area and device-type pickers are built in the presenter callbacks; until the data
            // has arrived these taps are ignored.
            case R.id.tx_area:
                if (pvAearOptions != null) {
                    pvAearOptions.show(view);
                }
                break;
            case R.id.tx_device_type:
                if (pvDeviceTypeOptions != null) {
                    pvDeviceTypeOptions.show(view);
                }
                break;
            // pvTime and pvNoLinkOptions are built in initData, so unlike the two network-fed
            // pickers they are shown without a null check.
            case R.id.tx_time:

                pvTime.show(view);

                break;

            case R.id.tx_type:

                pvNoLinkOptions.show(view);

                break;
            default:
                break;
        }
    }

    /**
     * Opens the repair log and finishes this form, so pressing Back from the log does not return
     * to the submitted form.
     */
    public void onSuccess() {
        startActivity(new Intent(this, RepairsLogActivity.class));
        finish();
    }
    /**
     * 设置初始时间
     */

    private void setData(Calendar date) {
        // The view's text is the only stored time: submit reads it back, so it must stay in this
        // pattern.
        tx_time.setText(format.format(date.getTime()));
    }

    /**
     * 时间选择器
     */
    private TimePickerView pvTime;

    /**
     * Builds the bottom dialog time picker once; each confirmed choice goes through setData into
     * tx_time.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        //控制时间范围
        Calendar mCalendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here means January and 11 below means December. The
        // range runs from January 1 of the fixed start year to December 31 of the following year:
        // with current year Y, the last selectable day is December 31 of Y+1.
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();

        int currentYear = mCalendar.get(Calendar.YEAR);
        endDate.set(currentYear + 1, 11, 31);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                setData(c);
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
                .setType(new boolean[]{true, true, true, true, true, false})//分别对应年月日时分秒
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2)
                .isAlphaGradient(true)
                .setDate(mCalendar)
                .setRangDate(startDate, endDate)
                .build();

        // getDialog is non-null only in dialog mode; the container is stretched to full width,
        // pinned to the bottom, with zero side margins.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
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
     * 设置报修类型
     */

    private void setType(int index) {
        // Only the label is kept; submit sends tx_type's text, not an index.
        tx_type.setText(typeList.get(index));
    }

    /**
     * 条件筛选器
     */
    private OptionsPickerView pvNoLinkOptions;

    private void initOptionsPicker() {
        //选项选择器
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                setType(options1);

            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setItemVisibleCount(3)
                .setOutSideCancelable(false)
                .build();

        // Two entries in one column; position 0 lines up with the setType(0) default.
        pvNoLinkOptions.setNPicker(typeList, null, null);
        pvNoLinkOptions.setSelectOptions(0);
    }


}
