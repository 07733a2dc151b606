/*
 * Records a repair response: a response time, a supplier, a staff name, a service fee and a
 * material cost, sent together through RepairsState2Presenter. initData shows the current time,
 * builds the time picker and asks the presenter for suppliers. onGetEnterpriseInfo stores the
 * supplier list and selects the first supplier, which triggers a staff request whose reply lands
 * in onGetStaff. The supplier list, the chosen supplier index and the staff list are shared
 * between these callbacks and the submit click. onSubmit posts event code 4 on EventBus and closes
 * the host activity.
 */
package com.welmelor.supervise.main.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.bean.EnterpriseInfoBean;
import com.welmelor.supervise.center.bean.StaffBean;
import com.welmelor.supervise.main.presenter.RepairsState2Presenter;
import com.welmelor.supervise.util.EventMessage;
import com.welmelor.supervise.util.ToastUtil;
import com.jalvinor.park.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RepairsStateFragment2 extends BaseFragment<RepairsState2Presenter> implements View.OnClickListener {



    /**
     * Cached by newInstance and cleared in onDestroy.
     */
    private static RepairsStateFragment2 instance;
    Button btn_submit;


    /**
     * Display pattern for the time field; at submit the dots become dashes, so the sent text has
     * the shape yyyy-MM-dd HH:mm.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private TextView tx_time;
    EditText tx_staff;
    TextView tx_enterprise;
    EditText ed_service;
    EditText ed_material;
    OptionsPickerView pvEnterpriseOptions;
    OptionsPickerView pvStaffOptions;


    /**
     * Filled only by the presenter callbacks; null until the first non-empty supplier reply.
     */
    List<EnterpriseInfoBean> enterpriseInfoBeanList;
    List<StaffBean> staffBeanList;
    /**
     * Positions into the two lists above; both stay 0 until a pick is made.
     */
    int staffIndex;
    int enterpriseIndex;
    private TimePickerView pvTime;


    /**
     * Returns one cached static instance, so every caller gets the same fragment object until it
     * is destroyed.
     */
    public static RepairsStateFragment2 newInstance() {
        if (instance == null)
            instance = new RepairsStateFragment2();
        return instance;
    }

    @Override
    protected int getContentLayout() {
        // The presenter is created together with the layout id and is then used by initData,
        // setEnterprise and the submit click.
        mPresenter = new RepairsState2Presenter(this);
        return R.layout.fragment_repairsadd2;
    }

    /**
     * Shows the supplier name, records its position and requests that supplier's staff using its
     * SupplierTag and MainActivity.NodeTag. The reply reaches onGetStaff, which replaces the staff
     * field, so each change of supplier wipes a typed name.
     */
    private void setEnterprise(int position) {
        tx_enterprise.setText(enterpriseInfoBeanList.get(position).getNodeName());
        enterpriseIndex = position;
        mPresenter.call_Proc_Park_GetStaffAllByWh(enterpriseInfoBeanList.get(position).SupplierTag, MainActivity.NodeTag);
    }

    /**
     * The first entry is selected at once. An empty list leaves the picker and the list unset,
     * so a tap on the name shows the no-data message and submit is ignored.
     */
    public void onGetEnterpriseInfo(List<EnterpriseInfoBean> enterpriseInfoBeans) {
        if (enterpriseInfoBeans.isEmpty()) {
            return;
        }
        enterpriseInfoBeanList = enterpriseInfoBeans;
        initEnterpriseOptionsPicker();
        setEnterprise(0);
    }

    /**
     * This overwrites whatever was typed into tx_staff with the first staff name. A supplier with
     * no staff clears the name, to be typed.
     */
    public void onGetStaff(List<StaffBean> staffBeans) {
        staffBeanList = staffBeans;
        initStaffOptionsPicker();
        if (staffBeans.isEmpty()) {
            tx_staff.setText("");
            return;
        }
        setStaff(0);
    }


    /**
     * Only updates the field and the index; submit sends the field's text, so a name typed after a
     * pick is the one that is sent.
     */
    private void setStaff(int position) {
        tx_staff.setText(staffBeanList.get(position).getStaffName());
        staffIndex = position;
    }


    /**
     * Posts an EventMessage with code 4 and empty text on the default bus, then finishes the host
     * activity; the fragment must still be attached for getActivity() to return it.
     */
    public void onSubmit() {
        EventBus.getDefault().post(new EventMessage(4, ""));
        getActivity().finish();
    }


    @Override
    protected void initView(View view) {


        // Views are bound here because initData and initEvent both read these fields.
        tx_time = view.findViewById(R.id.tx_time);
        btn_submit = view.findViewById(R.id.btn_submit);
        tx_enterprise = view.findViewById(R.id.tx_enterprise);
        tx_staff = view.findViewById(R.id.tx_staff);
        ed_service = view.findViewById(R.id.ed_service);
        ed_material = view.findViewById(R.id.ed_material);

    }

    @Override
    protected void initData() {
        // The field starts at the current time, formatted to the minute; the time picker also
        // opens on this moment.
        setData(Calendar.getInstance());
        initTimePicker();
        // The reply arrives in onGetEnterpriseInfo.
        mPresenter.call_Proc_Park_GetSupplierAllByWh();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initEvent() {
        // tx_staff gets no click listener; its name is typed or filled in by onGetStaff.
        btn_submit.setOnClickListener(this);
        tx_time.setOnClickListener(this);
        tx_enterprise.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit) {
            String time = tx_time.getText().toString();
            // Until the supplier list has loaded the tap is ignored. enterpriseIndex is 0 until a
            // supplier is picked.
            if (enterpriseInfoBeanList == null) {
                return;
            }
            // enterpriseIndex always comes from a list position, so it is within range of the
            // current list.
            EnterpriseInfoBean enterpriseInfoBean = enterpriseInfoBeanList.get(enterpriseIndex);


            // Only the staff name is required; a blank fee field is allowed.
            if (TextUtils.isEmpty(tx_staff.getText())) {
                ToastUtil.showShort(mActivity, "请输入维保人员");
                return;
            }

            // Blank fees are sent as "0.00". Note the call passes the service fee before the
            // material cost.
            String materialCost = ed_material.getText().toString();
            if (TextUtils.isEmpty(materialCost)) {
                materialCost = "0.00";
            }
            String serviceFee = ed_service.getText().toString();
            if (TextUtils.isEmpty(serviceFee)) {
                serviceFee = "0.00";
            }
            // The regex "\\." matches a literal dot, so every dot in the date becomes a dash. The
            // supplier tag and name come from the same bean. The literal "9999" is passed as it
            // stands, and the repair tag is read from RepairsStateActivity1.
            mPresenter.call_Proc_Park_Update_RepairResponse(time.replaceAll("\\.", "-"), enterpriseInfoBean.SupplierTag, enterpriseInfoBean.getNodeName(), "9999", tx_staff.getText().toString(), RepairsStateActivity1.RepairTag, serviceFee, materialCost);
        } else if (id == R.id.tx_time) {
            // pvTime is built in initData, so it already exists by the time a tap arrives.
            pvTime.show(v);
        } else if (id == R.id.tx_enterprise) {
            // Stays null until a non-empty supplier list has arrived.
            if (pvEnterpriseOptions != null)
                pvEnterpriseOptions.show(v);
            else {
                ToastUtil.showShort(mActivity, "没有相关数据，请联系管理员");
            }
        }
    }

    private void setData(Calendar calendar) {
        // Both the initial value and each picker selection pass through here, so the field always
        // uses the same pattern.
        tx_time.setText(format.format(calendar.getTime()));
    }

    //单位选择器
    private void initEnterpriseOptionsPicker() {
        //条件选择器初始化
        pvEnterpriseOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Picking a supplier calls setEnterprise, which also starts a new staff request.
                setEnterprise(options1);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                })
                .setItemVisibleCount(3) //设置默认连动时一行显示多少条
                .setOutSideCancelable(false)
                .build();
        // Single-column picker over the stored supplier list.
        pvEnterpriseOptions.setNPicker(enterpriseInfoBeanList, null, null);
        // Starts on entry 0, which matches the setEnterprise(0) call made right after this method.
        pvEnterpriseOptions.setSelectOptions(0);
    }

    //人员选择器
    private void initStaffOptionsPicker() {
        //条件选择器初始化
        pvStaffOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Fills the staff field with the picked name.
                setStaff(options1);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                })
                .setItemVisibleCount(3) //设置默认连动时一行显示多少条
                .setOutSideCancelable(false)
                .build();
        // Built again on every staff reply, so it always reflects the latest supplier's staff.
        pvStaffOptions.setNPicker(staffBeanList, null, null);
        pvStaffOptions.setSelectOptions(0);
    }

    //起始到终止时间
    private void initTimePicker() {
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar startDate = Calendar.getInstance();
        // Only year, month and day are set, so this lower bound keeps the current time of day.
        startDate.set(2015, 0, 1);
        Calendar selectedDate = Calendar.getInstance();


        int currentYear = selectedDate.get(Calendar.YEAR); //当前年份
        Calendar endDate = Calendar.getInstance();
        // The upper bound is the last day of next year: with a current year Y, the picker runs to
        // December 31 of Y+1, again at the current time of day.
        endDate.set(currentYear + 1, 11, 31);
        // The chosen date goes through setData and replaces the field text.
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                Calendar cd = Calendar.getInstance();
                cd.setTime(date);
                setData(cd);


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
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)//是否显示为对话框样式
                .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)//透明度
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        // getDialog is null-checked before the dialog is styled.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Makes the picker container full width and pins it to the bottom with no side
            // margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);


            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // Slide animation, bottom placement and a light dim behind the dialog.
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
