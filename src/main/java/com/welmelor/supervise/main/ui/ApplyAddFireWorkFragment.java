/*
 * Hot-work application form: it gathers a start and end date, a supplier chosen from a list, a row
 * of yes/no checklist switches, free-text fields and up to three photos, and sends them as one
 * JSON record through ApplyAddPresenter. initView binds the widgets and reads the "title" and
 * "tag" arguments. initData puts today's date in both date labels, builds the two date pickers and
 * requests the supplier list, which onGetEnterpriseInfo accepts. The submit button checks required
 * fields, then calls submit directly when no photo is selected, or uploads the photos so that
 * onUploadSuccess calls submit once every photo has returned a URL. selImageList is shared by the
 * grid adapter, the picker results and submit, and one static instance is reused until onDestroy.
 */
package com.welmelor.supervise.main.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.bean.ApplyAddBean;
import com.welmelor.supervise.center.bean.EnterpriseInfoBean;
import com.welmelor.supervise.center.bean.PicBean;
import com.welmelor.supervise.main.adapter.ImagePickerAdapter;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.ApplyAddPresenter;
import com.welmelor.supervise.main.weight.GlideImageLoader;
import com.welmelor.supervise.util.DecimalUtil;
import com.welmelor.supervise.util.EventMessage;
import com.welmelor.supervise.util.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.jalvinor.park.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the grid adapter's click listener, so onItemClick below handles both the add tile and
 * taps on photos already chosen.
 */
public class ApplyAddFireWorkFragment extends BaseFragment<ApplyAddPresenter>  implements ImagePickerAdapter.OnRecyclerViewItemClickListener{
    /**
     * Filled from the "title" argument in initView and shown in tx_name; it stays empty without
     * arguments, and a bundle that lacks the key sets it to null.
     */
    String title = "";
    /**
     * Read from the "tag" argument and sent as the process tag after passing through
     * DecimalUtil.decDigits with zero digits.
     */
    String tag = "";


    /**
     * When checked, submit sets BoolSel to 1 and needs a check count of at least 1 from
     * ed_SelCount; initEvent shows that field only while this switch is on.
     */
    Switch sw_up;

    TextView tx_name;  //详情标题

    /*企业信息*/
    TextView tx_enterprise;  //单位名称

    EditText ed_OperaAddress; //动火位置
    EditText ed_LesseeName; //承租单位
    /**
     * Shown only while sw_ConstructionDeposit is on and required in that case; submit sends the
     * text as typed, without parsing it.
     */
    EditText ed_ConstructionDepositMoney; //押金金额

    EditText ed_memo; //其它特殊情况

    /**
     * Parsed as an int in submit and read only when sw_up is checked.
     */
    EditText ed_SelCount; //检查次数

    EditText ed_OperaWorker; //动火执行人姓名
    EditText ed_checkman; //监护人姓名


    EditText ed_content; //动火内容


    //6个switch
    Switch sw_SafetyUndertaking;
    /**
     * Besides its 1/0 flag, this switch decides whether the deposit amount field is shown and
     * whether submit requires it.
     */
    Switch sw_ConstructionDeposit;
    Switch sw_Certificates;
    Switch sw_ConstructionPeople;
    Switch sw_ConstructionPower;
    Switch sw_ConstructionDrawings;

    //4个switch
    Switch sw_EmergencyPlan;
    Switch sw_SamePhoto;
    Switch sw_BusinessPower;
    /**
     * Sent as boolSh, 1 when checked and 0 otherwise.
     */
    Switch sw_verify;



    Button btn_submit;
    private TextView tx_time;

    /**
     * Static, so the same object is handed out across screens until onDestroy resets it.
     */
    private static ApplyAddFireWorkFragment instance;
    /**
     * A single shared instance is returned on every call until it is destroyed; its fields keep
     * their values between uses.
     */
    public static ApplyAddFireWorkFragment newInstance(){
        if(instance == null){
            instance = new ApplyAddFireWorkFragment();
        }
        return instance;
    }

    @Override
    protected int getContentLayout() {
        // The presenter is created here, each time the layout id is requested, and is given this
        // fragment; any earlier presenter object is replaced.
        mPresenter = new ApplyAddPresenter(this);
        return R.layout.fragment_applyadd_firework;
    }

    @Override
    protected void initView(View view) {
        btn_submit = view.findViewById(R.id.btn_submit);
        tx_time = view.findViewById(R.id.tx_time);
        tx_begin = view.findViewById(R.id.tx_begin);
        tx_name = view.findViewById(R.id.tx_name);
        sw_up = view.findViewById(R.id.sw_up);
        tx_enterprise=view.findViewById(R.id.tx_enterprise);
        ed_OperaAddress=view.findViewById(R.id.ed_OperaAddress);
        ed_LesseeName=view.findViewById(R.id.ed_LesseeName);
        ed_ConstructionDepositMoney=view.findViewById(R.id.ed_ConstructionDepositMoney);
        ed_memo=view.findViewById(R.id.ed_memo);
        ed_SelCount=view.findViewById(R.id.ed_SelCount);
        ed_OperaWorker=view.findViewById(R.id.ed_OperaWorker);
        ed_checkman=view.findViewById(R.id.ed_checkman);
        ed_content=view.findViewById(R.id.ed_content);

        sw_SafetyUndertaking=view.findViewById(R.id.sw_SafetyUndertaking);
        sw_ConstructionDeposit=view.findViewById(R.id.sw_ConstructionDeposit);
        sw_Certificates=view.findViewById(R.id.sw_Certificates);
        sw_ConstructionPeople=view.findViewById(R.id.sw_ConstructionPeople);
        sw_ConstructionPower=view.findViewById(R.id.sw_ConstructionPower);
        sw_ConstructionDrawings=view.findViewById(R.id.sw_ConstructionDrawings);

        sw_EmergencyPlan=view.findViewById(R.id.sw_EmergencyPlan);
        sw_SamePhoto=view.findViewById(R.id.sw_SamePhoto);
        sw_BusinessPower=view.findViewById(R.id.sw_BusinessPower);
        sw_verify=view.findViewById(R.id.sw_verify);

        // Arguments are optional: a missing bundle leaves title and tag as empty strings, while a
        // bundle without a key sets that field to null.
        Bundle mBundel = getArguments();
        if(mBundel != null){
            title = mBundel.getString("title");
            tag = mBundel.getString("tag");
        }

        // The photo grid and the shared ImagePicker options are set up here because the grid needs
        // R.id.recyclerview from this view.
        iniRecycleview(view);
    }

    /**
     * Posts an EventMessage with code 8 on the default EventBus, then clears the location,
     * content, worker and guardian fields; the other fields, the switches, the dates and the
     * photos keep their values.
     */
    public void onSubmit(){
        EventBus.getDefault().post(new EventMessage(8, ""));

        ed_OperaAddress.setText("");  //动火位置
        ed_content.setText(""); //动火内容
        ed_OperaWorker.setText("");//动火执行人姓名
        ed_checkman.setText("");//监护人姓名
    }

    @Override
    protected void initData() {
        tx_name.setText(title);
        Calendar selectedDate = Calendar.getInstance();

        // Both date labels start at today; each picker separately opens on today too, within its
        // fixed range.
        setData(selectedDate);
        initTimePicker();

        setBeginData(selectedDate);
        initBeginTimePicker();

        // Asks the presenter for the supplier list; until onGetEnterpriseInfo gets a non-empty
        // list, pvEnterpriseOptions stays null.
        mPresenter.call_Proc_Park_GetSupplierAllByWh();
    }

    /**
     * Supplier list backing the picker; entry 0 is applied by default and a pick in the picker
     * replaces it.
     */
    List<EnterpriseInfoBean> enterpriseInfoBeanList;
    /**
     * Position of the supplier last applied by setEnterprise.
     */
    int enterpriseIndex;
    /**
     * NodeTag of the chosen supplier, written to SupplierTag in submit; it is null until a
     * non-empty list arrives.
     */
    String enterpriseNodeTag;

    /**
     * Stays null until a non-empty supplier list arrives; the tx_enterprise click handler tests it
     * to choose between opening the picker and showing a no-data toast.
     */
    OptionsPickerView pvEnterpriseOptions;
    public void onGetEnterpriseInfo(List<EnterpriseInfoBean> enterpriseInfoBeans){
        // An empty list leaves the picker unset, so a tap on the name shows the no-data message.
        if (enterpriseInfoBeans.isEmpty()) {
            return;
        }
        enterpriseInfoBeanList = enterpriseInfoBeans;
        initEnterpriseOptionsPicker();
        // The first entry is selected by default.
        setEnterprise(0);

    }

    /**
     * Keeps the shown name, the tag sent on submit and the stored index in step for one list
     * position; index must be a valid position in enterpriseInfoBeanList.
     */
    private void setEnterprise(int index){
        tx_enterprise.setText(enterpriseInfoBeanList.get(index).getNodeName());
        enterpriseNodeTag = enterpriseInfoBeanList.get(index).getNodeTag();
        enterpriseIndex = index;
    }

    /**
     * Built only after enterpriseInfoBeanList is set, because the picker reads that list for its
     * single column.
     */
    private void initEnterpriseOptionsPicker() {//条件选择器初始化，加载完数据后再初始化否则会出现数组越界的情况
        //条件选择器
        pvEnterpriseOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first column exists, so options2 and options3 are ignored.
                setEnterprise(options1);

            }
        })

                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setItemVisibleCount(3)//设置选项可显示数量
                .setOutSideCancelable(false)
                .build();

        // One column of suppliers; the second and third columns are null.
        pvEnterpriseOptions.setNPicker(enterpriseInfoBeanList, null, null);
        // Starts the wheel on entry 0, matching the setEnterprise(0) call in onGetEnterpriseInfo.
        pvEnterpriseOptions.setSelectOptions(0);
    }


    //上传图片成功后添加
    public void onUploadSuccess(String picUrl){
        // URLs are appended in arrival order; the submit button clears this list before each
        // upload round.
        uploadImageList.add(picUrl);

        // submit runs once the URL count equals the number of selected photos: with three photos,
        // the first two calls only add URLs and the third also submits.
        if(uploadImageList.size() == selImageList.size()){
            submit();
        }
    }

    /**
     * Builds an ApplyAddBean from the form and hands it to the presenter as JSON; each failed
     * check shows a toast and returns before the presenter is called, so nothing is sent. It is
     * reached from the submit button when there are no photos, or from onUploadSuccess after the
     * last URL.
     */
    public void submit(){

        ApplyAddBean bean = new ApplyAddBean();
        // The label holds yyyy.MM.dd; turning dots into dashes gives yyyy-MM-dd for the bean.
        String begin = tx_begin.getText().toString().replaceAll("\\.","-");
        bean.setApplyStart(begin);
        //结束时间
        String ss  = tx_time.getText().toString().replaceAll("\\.","-");
        // Both strings are zero-padded yyyy-MM-dd, so text order equals date order: month "03"
        // sorts before "12" just as day "05" sorts before "21". ss is reused further down, after
        // this comparison has read it.
        bean.setApplyEnd(ss);
        //结束日期不能早于开始日期
        if(ss.compareTo(begin) < 0){
            ToastUtil.showShort(mActivity, "结束日期不能小于开始日期");
            return;
        }

        // NodeTag comes from the static field on MainActivity, not from this form.
        bean.setNodeTag(MainActivity.NodeTag);

        if(sw_up.isChecked()){
            bean.setBoolSel(1);
            String selcount = ed_SelCount.getText().toString();
            if(TextUtils.isEmpty(selcount)){
                ToastUtil.showShort(mActivity, "请输入检查次数");
                return;
            }

            // Only reached with non-empty text; a count of 0 or below is rejected next.
            int count = Integer.parseInt(selcount);
            if(count<1){
                ToastUtil.showShort(mActivity, "检查次数必须大于0");
                return;
            }

            bean.SelCount =  count;
        }
        else{
            bean.setBoolSel(0);
        }

        //方案类型 动火作业票
        bean.setProcessTag(DecimalUtil.decDigits(tag, 0));
        //用户信息
        bean.setOperaId(User.getUser(mActivity).getUserTag());
        // Operator tag and name both come from the stored User for this activity.
        bean.setOperaName(User.getUser(mActivity).getUserName());

        //施工单位
        bean.SupplierTag = enterpriseNodeTag;
        // The name is read from the label set by setEnterprise, so it matches the stored tag; the
        // tag is null if no supplier list arrived.
        bean.SupplierName = tx_enterprise.getText().toString();

        //是否审核
        if(sw_verify.isChecked()){
            // Every switch below is sent as an int flag, 1 for checked and 0 for unchecked.
            bean.boolSh = 1;
        }
        else{
            bean.boolSh = 0;
        }

        //安全协议书
        if(sw_SafetyUndertaking.isChecked()){
            bean.SafetyUndertaking = 1;
        }
        else{
            bean.SafetyUndertaking  = 0;
        }

        //安全保证金
        if(sw_ConstructionDeposit.isChecked()){
            bean.ConstructionDeposit = 1;

            // ss now holds the deposit amount; the date comparison above already used its earlier
            // value.
            ss = ed_ConstructionDepositMoney.getText().toString();
            if(TextUtils.isEmpty(ss)){
                ToastUtil.showShort(mActivity, "请输入押金金额");
                return;
            }
            bean.ConstructionDepositMoney = ss;
        }
        else{
            bean.ConstructionDeposit = 0;
        }

        //施工人员证件已交
        if(sw_Certificates.isChecked()){
            bean.Certificates = 1;
        }
        else{
            bean.Certificates = 0;
        }

        //施工方案已交
        if(sw_ConstructionPeople.isChecked()){
            bean.ConstructionPeople  = 1;
        }
        else{
            bean.ConstructionPeople  = 0;
        }

        //施工人员动力证件
        if(sw_ConstructionPower.isChecked()){
            bean.ConstructionPower  = 1;
        }
        else{
            bean.ConstructionPower  = 0;
        }

        //施工图纸
        if(sw_ConstructionDrawings.isChecked()){
            bean.ConstructionDrawings  = 1;
        }
        else{
            bean.ConstructionDrawings  = 0;
        }

        //应急预案
        if(sw_EmergencyPlan.isChecked()){
            bean.EmergencyPlan  = 1;
        }
        else{
            bean.EmergencyPlan  = 0;
        }

        //支持相同相片
        if(sw_SamePhoto.isChecked()){
            bean.SamePhoto  = 1;
        }
        else{
            bean.SamePhoto  = 0;
        }

        // Same 1/0 flag rule as the switches above, written as a conditional expression.
        bean.BusinessPower = sw_BusinessPower.isChecked()?1:0;


        //动火位置
        ss = ed_OperaAddress.getText().toString();
        // Location is checked here as well as in the button handler; worker, guardian, content,
        // memo and lessee are copied without checks.
        if(TextUtils.isEmpty(ss)){
            ToastUtil.showShort(mActivity, "请输入动火位置");
            return;
        }
        bean.OperaAddress = ss;
        //动火执行人姓名
        bean.OtherPeople = ed_OperaWorker.getText().toString();
        //监护人姓名
        bean.OtherManagePeople  = ed_checkman.getText().toString();
        //动火内容
        bean.OtherText = ed_content.getText().toString();
        //备注
        bean.Remark  = ed_memo.getText().toString();
        //承租单位
        bean.LesseeName  = ed_LesseeName.getText().toString();

        //图片信息
        bean.imageCount  = selImageList.size();
        // With photos, one PicBean per uploaded URL is added in upload order; with none, the loop
        // is skipped and no PicTag entries are added.
        if(bean.imageCount >0){
            for(int i = 0;i<uploadImageList.size();i++){
                PicBean picBean = new PicBean();
                picBean.PicUrl = uploadImageList.get(i);
                bean.PicTag.add(picBean);
            }
        }

        // Gson serializes the bean's fields to JSON for the insert call.
        Gson gson = new Gson();
        mPresenter.call_Proc_Park_Insert_Apply(gson.toJson(bean));
    }

    /**
     * Wires the two switches that show or hide an input, plus the supplier, date and submit taps.
     */
    @Override
    protected void initEvent() {

        //安全保证金
        sw_ConstructionDeposit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // Only visibility changes; text already typed stays in the field and is used again
                // if the switch is turned back on.
                if(isChecked){
                    ed_ConstructionDepositMoney.setVisibility(View.VISIBLE);
                }
                else{
                    ed_ConstructionDepositMoney.setVisibility(View.GONE);
                }
            }
        });

        sw_up.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ed_SelCount.setVisibility(View.VISIBLE);
                }
                else{
                    ed_SelCount.setVisibility(View.GONE);
                }
            }
        });

        tx_enterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pvEnterpriseOptions is null until a non-empty supplier list has arrived, which
                // selects the toast branch.
                if(pvEnterpriseOptions != null) {
                    pvEnterpriseOptions.show(view);
                }
                else{
                    ToastUtil.showShort(mActivity, "没有相关数据，请联系管理员");
                }

            }
        });

        // Location, worker, content and, with the deposit switch on, the amount are checked before
        // any upload starts, so a missing field costs no upload.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //动火位置
                if(TextUtils.isEmpty(ed_OperaAddress.getText().toString())){
                    ToastUtil.showShort(mActivity, "请输入动火位置");
                    return;
                }
                //动火执行人姓名
                if(TextUtils.isEmpty(ed_OperaWorker.getText().toString())){
                    ToastUtil.showShort(mActivity, "请输入动火执行人");
                    return;
                }
                //动火内容
                if(TextUtils.isEmpty(ed_content.getText().toString())){
                    ToastUtil.showShort(mActivity, "请输入动火内容");
                    return;
                }

                //安全保证金
                if(sw_ConstructionDeposit.isChecked()){
                    //押金金额
                    if(TextUtils.isEmpty(ed_ConstructionDepositMoney.getText().toString())){
                        ToastUtil.showShort(mActivity, "请输入押金金额");
                        return;
                    }
                }

                //没有图片时直接提交
                if(selImageList.size() == 0){
                    // No upload is needed, so the record is sent straight away without photos.
                    submit();
                    return;
                }

                //重新上传前清空上次的上传结果
                uploadImageList.clear();
                // Clearing first makes onUploadSuccess count only this round's URLs; submit then
                // runs from there after the last one.
                mPresenter.UploadImg(selImageList);
            }
        });

        tx_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the end-date dialog built in initData.
                pvTime.show(view);
            }
        });

        tx_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the start-date dialog built in initData.
                pvBeginTime.show(view);
            }
        });
    }



    /**
     * Picker that writes the start date into tx_begin.
     */
    private TimePickerView pvBeginTime;
    /**
     * Picker that writes the end date into tx_time.
     */
    private TimePickerView pvTime;

    /**
     * Shared by both date labels; submit swaps its dots for dashes before comparing dates.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Writes the end-date label, tx_time.
     */
    private void setData(Calendar calendar) {
        tx_time.setText(format.format(calendar.getTime()));
    }
    //初始化时间选择器
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar startDate = Calendar.getInstance();
        // Earliest selectable day.
        startDate.set(2015, 0, 1);
        Calendar selectedDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        Calendar endDate = Calendar.getInstance();
        // Only year, month and day are set, so the range ends on the last day of the year after
        // the current one.
        endDate.set(year + 1, 11, 31);

        //时间选择器
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            // Only the date part of the chosen Date reaches the label, through format.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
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
                    public void onClick(View view) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//Dialog模式
                .setItemVisibleCount(5) //设置显示行数
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .build();


        // The dialog is checked for null before its container and window are restyled to sit full
        // width at the bottom.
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
                dialogWindow.setDimAmount(0.3f);//设置灰度
            }
        }
    }

    /**
     * Writes the start-date label, tx_begin.
     */
    private void setBeginData(Calendar calendar) {
        tx_begin.setText(format.format(calendar.getTime()));
    }
    /**
     * Start-date label; declared here but bound in initView like the other views.
     */
    TextView tx_begin;
    //初始化时间选择器
    private void initBeginTimePicker() {//Dialog 模式下，在底部弹出
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar startDate = Calendar.getInstance();
        // Same range as the end-date picker; neither picker limits the other, so the date order is
        // checked only in submit.
        startDate.set(2015, 0, 1);
        Calendar selectedDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 1, 11, 31);

        //时间选择器
        pvBeginTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
                // Writes the start label only.
                setBeginData(selectedDate);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//Dialog模式
                .setItemVisibleCount(5) //设置显示行数
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .build();


        Dialog mDialog = pvBeginTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvBeginTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);//设置灰度
            }
        }
    }


    //----------------------------------------------------------

    /**
     * 更多照片
     */
    private RecyclerView recyclerview;
    /**
     * Shows the selected photos in the grid; its remove callback and the activity results keep
     * selImageList in step with it.
     */
    private ImagePickerAdapter adapter;
    /**
     * Upload results, one URL per photo.
     */
    private ArrayList<String> uploadImageList = new ArrayList<>();   //上传的所有照片路径
    /**
     * Photos to upload; its size sets the upload target in onUploadSuccess and the remaining pick
     * limit in chooseImage.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前已经选中的图片和拍照的图片
    /**
     * Cap used both by the adapter and by ImagePicker's select limit.
     */
    private int maxImgCount = 3;               //允许选择图片最大数

    /**
     * Position value the adapter reports for the add tile, matched in onItemClick.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for new picks; onActivityResult pairs it with RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the preview; onActivityResult pairs it with RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;


    /**
     * Sets up the 4-column grid, then the shared ImagePicker options; called from initView.
     */
    public void iniRecycleview(View view){
        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(),4));
        adapter = new ImagePickerAdapter(getContext(), selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemRemoveClick(new ImagePickerAdapter.OnItemRemoveClick() {
            @Override
            public void onItemRemoveClick() {
                adapter.setImages(adapter.getImages());
                adapter.notifyDataSetChanged();
                //剩余
                selImageList.clear();
                // After a removal, selImageList is refilled from the adapter so the upload count
                // and the next pick limit use the reduced set.
                selImageList.addAll(adapter.getImages());
            }
        });

        recyclerview.setAdapter(adapter);

        initImagePickerMulti();
    }

    private void initImagePickerMulti() {
        // ImagePicker.getInstance returns one shared object, so these settings stay on it until
        // changed again.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // Starts at three; chooseImage lowers it to the free slots before each pick.
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            // IMAGE_ITEM_ADD is the add tile. Request code 300 must match the @PermissionYes and
            // @PermissionNo handlers below.
            case IMAGE_ITEM_ADD:
                // Storage permission request; the answer goes to getPermissionYes or
                // getPermissionNo through request code 300.
                AndPermission.with(this)
                        .requestCode(300)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ,Manifest.permission.READ_EXTERNAL_STORAGE)
                        .callback(this)
                        .start();
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(getContext(), ImagePreviewDelActivity.class);
                // The preview receives all current images and the tapped position; deletions made
                // there come back through REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS,true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }


    /*********给图片的监听*********/
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // 申请权限成功，选择图片
        if(AndPermission.hasPermission(getContext(), grantedPermissions)){
            // Permission is confirmed, so the capture choice dialog opens.
            chooseImage();
        }
        else{
            // If any permission is still missing, the settings dialog is offered instead.
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        // 申请权限失败，引导用户去设置中授权
        if(!AndPermission.hasPermission(getContext(), deniedPermissions)){
            // Offers the settings dialog only when a denied permission is still not held.
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * Shows the dialog only while the activity is not finishing, but returns it either way.
     */
    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener listener, List<String> names) {
        PictureChooseDialog dialog = new PictureChooseDialog(getActivity(), R.style.transparentFrameWindowStyle,
                listener, names);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Opens the choice dialog; its list holds the single entry added below, so it offers position
     * 0.
     */
    private void chooseImage(){
        List<String> choosePhotos = new ArrayList<>();

        choosePhotos.add("拍照");
        showDialog(new PictureChooseDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        // Worked limit: with one photo already selected, the limit becomes 3 - 1 =
                        // 2 for this round.
                        Intent intent = new Intent(getContext(), ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        // The result arrives in onActivityResult with REQUEST_CODE_SELECT.
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        //本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        // Opens the image grid without the camera extra, under the same reduced
                        // limit.
                        Intent intents = new Intent(getContext(), ImageGridActivity.class);
                        startActivityForResult(intents, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, choosePhotos);
    }

    /**
     * Merges picker and preview results into selImageList and passes it to the adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == ImagePicker.RESULT_CODE_ITEMS){
            // New picks are appended: two selected plus one picked gives three.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if(images!=null){
                    //添加
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
        else if(resultCode == ImagePicker.RESULT_CODE_BACK){
            // The preview returns the whole surviving list, so it replaces selImageList instead of
            // adding to it.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if(images != null){
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @Override
    protected boolean isLazyLoad() {
        // Returns false to BaseFragment's lazy-load hook.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // newInstance() hands out a new fragment after this one is gone.
        instance = null;
    }
}
