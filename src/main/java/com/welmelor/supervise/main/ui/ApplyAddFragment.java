/*
 * Builds and submits a new application form: a date range, a company chosen from a server list, an
 * optional check count, a set of yes/no requirement switches, a deposit amount, a location, a
 * lessee, a memo and up to three photos. initView binds the views and reads the title and tag
 * arguments, then initData fills default dates and asks the presenter for the company list, which
 * comes back through onGetEnterpriseInfo. Tapping submit either calls submit at once, or first
 * uploads every selected photo; each onUploadSuccess stores one URL, and submit runs once the URL
 * count matches the photo count. Photos are added through a permission request, a chooser dialog
 * and the picker activity, and the results are merged into selImageList in onActivityResult. The
 * static instance is handed out by newInstance until onDestroy clears it.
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

public class ApplyAddFragment extends BaseFragment<ApplyAddPresenter> implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Cached fragment returned by newInstance, so repeated calls give back the same object while
     * it lives.
     */
    private static ApplyAddFragment instance;
    Button btn_submit;
    private TimePickerView pvTime;
    private TimePickerView pvBeginTime;
    OptionsPickerView pvEnterpriseOptions;



    private RecyclerView recyclerview;
    private ImagePickerAdapter adapter;
    /**
     * Local photos chosen by the user. Its size is the number of uploads submit waits for, and it
     * drives how many more the picker may add.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * Server URLs collected from onUploadSuccess in arrival order. They are copied into the bean's
     * PicTag list by submit.
     */
    private ArrayList<String> uploadImageList = new ArrayList<>(); //当前上传的所有图片
    /**
     * Caps both the adapter grid and the picker. chooseImage lowers the picker limit by the photos
     * already held; for example, with 2 of 3 chosen, only 1 more can be picked.
     */
    private int maxImgCount = 3;               //允许选择图片最大数
    /**
     * Request codes that onActivityResult uses to tell a fresh selection apart from a
     * preview/delete round trip.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Position value the adapter reports for its add cell; onItemClick treats it as a request to
     * add photos, not to preview one.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Creates the presenter bound to this fragment as a side effect of supplying the layout id, so
     * mPresenter is set from here on.
     */
    @Override
    protected int getContentLayout() {
        mPresenter=new ApplyAddPresenter(this);
        return R.layout.fragment_applyadd;

    }
    private TextView tx_time;
    TextView tx_begin;
    Switch sw_Certificates,sw_ConstructionDeposit,sw_SafetyUndertaking,sw_up,sw_ConstructionPeople;
    Switch sw_ConstructionPower,sw_ConstructionDrawings,sw_EmergencyPlan,sw_SamePhoto,sw_BusinessPower;
    TextView tx_name;
    TextView tx_enterprise;
    EditText ed_OperaAddress,ed_LesseeName,ed_ConstructionDepositMoney,ed_memo,ed_SelCount;
    Switch sw_verify;//是否需要审核
    /**
     * Shown in tx_name by initData. Both title and tag stay empty strings when no arguments bundle
     * is attached.
     */
    String title="";
    String tag="";
    @Override
    protected void initView(View view) {
        btn_submit=view.findViewById(R.id.btn_submit);
        tx_time=view.findViewById(R.id.tx_time);
        tx_begin=view.findViewById(R.id.tx_begin);
        tx_name=view.findViewById(R.id.tx_name);
        sw_up=view.findViewById(R.id.sw_up);
        tx_enterprise=view.findViewById(R.id.tx_enterprise);
        ed_OperaAddress=view.findViewById(R.id.ed_OperaAddress);
        ed_LesseeName=view.findViewById(R.id.ed_LesseeName);
        ed_ConstructionDepositMoney=view.findViewById(R.id.ed_ConstructionDepositMoney);
        ed_memo=view.findViewById(R.id.ed_memo);
        ed_SelCount=view.findViewById(R.id.ed_SelCount);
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

        // Bundle.getString returns null for a missing key, so with a bundle that lacks a key,
        // title or tag becomes null rather than "".
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            tag = bundle.getString("tag");


        }
        // The photo grid and picker settings are set up together with the other views, before
        // initData runs its presenter call.
        iniRecycleview(view);
    }
    /**
     * Returns the cached fragment if one exists, so arguments set on an earlier call stay with the
     * same object.
     */
    public static ApplyAddFragment newInstance() {

        if (instance == null) {
            instance = new ApplyAddFragment();
        }
        return instance;
    }
    public void onSubmit(){
        // Posts an EventMessage with code 8 and empty text on the default EventBus; what happens
        // next is up to its subscribers.
        EventBus.getDefault().post(new EventMessage(8, ""));

    }
    /**
     * Shared by both date labels. submit turns the dots into dashes, so yyyy.MM.dd text becomes
     * yyyy-MM-dd before it is sent.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
    @Override
    protected void initData() {
        // Both date labels start at today before their pickers are built. The company request goes
        // last, and its result arrives later at onGetEnterpriseInfo.
        tx_name.setText(title);
        setData(Calendar.getInstance());
        initTimePicker();
        setBeginData(Calendar.getInstance());
        initBeginTimePicker();
        mPresenter.call_Proc_Park_GetSupplierAllByWh();
    }

    /**
     * Stays null until a non-empty list arrives. setEnterprise and the picker both index into this
     * same list.
     */
    List<EnterpriseInfoBean> enterpriseInfoBeanList;

    public void onGetEnterpriseInfo(List<EnterpriseInfoBean> data){
        // An empty list leaves the picker unset, so a tap on the name shows the no-data message.
        if (data.isEmpty()) {
            return;
        }
        // The list is stored before the picker is built, because both the picker and setEnterprise
        // read it.
        enterpriseInfoBeanList=data;
        initEnterpriseOptionsPicker();
        // Selecting entry 0 here means SupplierTag is filled as soon as any company exists; before
        // that, enterpriseNodeTag is null and is sent as such.
        setEnterprise(0);
    }
    int enterpriseIndex;
    String enterpriseNodeTag;
    /**
     * Sets the company label and the tag later sent as SupplierTag from the same list entry,
     * keeping both in step with the picker position.
     */
    private void setEnterprise(int index) {
        // The index must be inside the list. Picker positions come from the same list, so they
        // always are.
        tx_enterprise.setText(enterpriseInfoBeanList.get(index).getNodeName());
        enterpriseNodeTag=enterpriseInfoBeanList.get(index).getNodeTag();
        enterpriseIndex=index;
    }
    /**
     * 企业单位动态选择
     */
    private void initEnterpriseOptionsPicker() {

        // Only the confirm callback changes the selection; the change listener is empty, so
        // scrolling the wheel alone leaves the label and tag as they were.
        pvEnterpriseOptions =
                new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2,
                                                int options3, View v) {
                        setEnterprise(options1);
                    }
                }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                        .setItemVisibleCount(3)
                        .setOutSideCancelable(false)
                        .build();

        // A single wheel is built over the company beans; the second and third levels are passed
        // as null.
        pvEnterpriseOptions.setNPicker(enterpriseInfoBeanList, null, null);
        // Starts the wheel on entry 0 to match the default chosen by setEnterprise(0).
        pvEnterpriseOptions.setSelectOptions(0);
    }

    /**
     * Completion is counted, not tracked per photo. With 3 photos selected, the third URL triggers
     * submit. If any upload never reports success, submit never runs from here.
     */
    public void onUploadSuccess(String PicUrl){
        uploadImageList.add(PicUrl);
        if(uploadImageList.size()==selImageList.size()){
            submit();
        }

    }
    public void submit(){
        ApplyAddBean applyAddBean=new ApplyAddBean();

        // The dot is escaped because replaceAll takes a regex, where a bare dot would match every
        // character and replace the whole date.
        String begin=tx_begin.getText().toString().replaceAll("\\.","-");
        applyAddBean.setApplyStart(begin);

        String end=tx_time.getText().toString().replaceAll("\\.","-");
        applyAddBean.setApplyEnd(end);
        // A plain string compare works because both dates are zero-padded yyyy-MM-dd of fixed
        // width. An equal start and end gives 0 and passes. A failure after uploads returns
        // without sending; the next tap clears the URLs and uploads again.
        if(end.compareTo(begin)<0){
            ToastUtil.showShort(mActivity,"结束日期不能小于开始日期");
            return;
        }

        applyAddBean.setNodeTag(MainActivity.NodeTag);
        int boolSel;
        // With the switch on, a count of at least 1 is required. With it off, boolSel is 0 and
        // SelCount is left at whatever the bean holds by default.
        if(sw_up.isChecked()){
            String s_count=ed_SelCount.getText().toString();
            if(TextUtils.isEmpty(s_count)){
                ToastUtil.showShort(mActivity,"请输入检查次数");
                return;
            }
            int c_count=Integer.parseInt(s_count);
            if(c_count<1){
                ToastUtil.showShort(mActivity,"检查次数必须大于0");
                return;
            }
            applyAddBean.SelCount=c_count;
            boolSel=1;
        }
        else
            boolSel=0;
        applyAddBean.setBoolSel(boolSel);
        applyAddBean.setProcessTag(DecimalUtil.decDigits(tag,0));
        // Operator id and name both come from the stored user looked up through User.getUser.
        applyAddBean.setOperaId(User.getUser(mActivity).getUserTag());
        applyAddBean.setOperaName(User.getUser(mActivity).getUserName());
        applyAddBean.SupplierTag=enterpriseNodeTag;
        applyAddBean.SupplierName=tx_enterprise.getText().toString();
        // Each switch below maps to a 1 or 0 flag on the bean: checked gives 1, unchecked gives 0.
        if(sw_verify.isChecked()){
            applyAddBean.boolSh=1;
        }
        else{
            applyAddBean.boolSh=0;
        }
        if(sw_SafetyUndertaking.isChecked()){
            applyAddBean.SafetyUndertaking=1;
        }
        else{
            applyAddBean.SafetyUndertaking=0;
        }
        // The deposit amount is required and sent only when the deposit switch is on, and it is
        // passed as the raw text typed in.
        if(sw_ConstructionDeposit.isChecked()){
            applyAddBean.ConstructionDeposit=1;
            String s_ConstructionDepositMoney=ed_ConstructionDepositMoney.getText().toString();
            if(TextUtils.isEmpty(s_ConstructionDepositMoney)){
                ToastUtil.showShort(mActivity,"请输入押金金额");
                return;
            }
            applyAddBean.ConstructionDepositMoney=s_ConstructionDepositMoney;
        }
        else{
            applyAddBean.ConstructionDeposit=0;
        }

        if(sw_Certificates.isChecked()){
            applyAddBean.Certificates=1;
        }
        else{
            applyAddBean.Certificates=0;
        }
        if(sw_ConstructionPeople.isChecked()){
            applyAddBean.ConstructionPeople=1;
        }
        else{
            applyAddBean.ConstructionPeople=0;
        }
        if(sw_ConstructionPower.isChecked()){
            applyAddBean.ConstructionPower=1;
        }
        else{
            applyAddBean.ConstructionPower=0;
        }
        if(sw_ConstructionDrawings.isChecked()){
            applyAddBean.ConstructionDrawings=1;
        }
        else{
            applyAddBean.ConstructionDrawings=0;
        }
        if(sw_EmergencyPlan.isChecked()){
            applyAddBean.EmergencyPlan=1;
        }
        else{
            applyAddBean.EmergencyPlan=0;
        }
        if(sw_SamePhoto.isChecked()){
            applyAddBean.SamePhoto=1;
        }
        else{
            applyAddBean.SamePhoto=0;
        }
        if(sw_BusinessPower.isChecked()){
            applyAddBean.BusinessPower=1;
        }
        else{
            applyAddBean.BusinessPower=0;
        }

        // Repeats the click handler's location check, so submit also rejects an empty location
        // when it is reached from onUploadSuccess.
        String OperaAddress=ed_OperaAddress.getText().toString();
        if(TextUtils.isEmpty(OperaAddress)){
            ToastUtil.showShort(mActivity,"请输入施工位置");
            return;
        }
        applyAddBean.OperaAddress=OperaAddress;
        applyAddBean.Remark=ed_memo.getText().toString();
        applyAddBean.LesseeName=ed_LesseeName.getText().toString();
        // imageCount is the number of local photos. When submit is reached through
        // onUploadSuccess, uploadImageList holds that same number of URLs, one PicBean each.
        applyAddBean.imageCount=selImageList.size();
        if(applyAddBean.imageCount>0){
            for(int i=0;i<uploadImageList.size();i++){
                PicBean picBean=new PicBean();
                picBean.PicUrl=uploadImageList.get(i);
                applyAddBean.PicTag.add(picBean);
            }

        }
        // Gson serializes the bean's fields by name unless the bean annotates them, so renaming a
        // field changes the JSON key the presenter sends.
        Gson gson =new Gson();
        mPresenter.call_Proc_Park_Insert_Apply(gson.toJson(applyAddBean));
    }
    @Override
    protected void initEvent() {

        // Only the visibility of the amount field follows the switch. Text already typed is kept,
        // but submit ignores it while the switch is off.
        sw_ConstructionDeposit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    ed_ConstructionDepositMoney.setVisibility(View.VISIBLE);
                }
                else{
                    ed_ConstructionDepositMoney.setVisibility(View.GONE);
                }
            }
        });
        // The count field is shown only when the check switch is on, matching the rule submit
        // applies to SelCount.
        sw_up.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    ed_SelCount.setVisibility(View.VISIBLE);
                }
                else{
                    ed_SelCount.setVisibility(View.GONE);
                }
            }
        });

        // The picker exists only after a non-empty company list has arrived; until then a tap
        // shows a toast instead.
        tx_enterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pvEnterpriseOptions!=null){
                    pvEnterpriseOptions.show(v);
                }
                else{
                    ToastUtil.showShort(mActivity,"没有相关数据，请联系管理员");
                }

            }
        });
        // The location and deposit are checked before any upload, so an incomplete form never
        // sends photos. The date order and check count are validated only later, in submit.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(ed_OperaAddress.getText().toString())){
                    ToastUtil.showShort(mActivity,"请输入施工位置");
                    return;
                }
                if(sw_ConstructionDeposit.isChecked()){
                    if(TextUtils.isEmpty(ed_ConstructionDepositMoney.getText().toString())){
                        ToastUtil.showShort(mActivity,"请输入押金金额");
                        return;
                    }
                }
                // With no photos, submit is called at once; otherwise it runs from onUploadSuccess
                // once every upload has come back.
                if(selImageList.size()==0){
                    submit();
                }
                else{
                    // 重新上传前清空上次的上传结果
                    uploadImageList.clear();
                    mPresenter.UploadImg(selImageList);
                }
            }
        });
        // Both pickers are built in initData, so these taps depend on initData having run first.
        tx_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show(v);
            }
        });

        tx_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvBeginTime.show(v);
            }
        });
    }

    /**
     * Writes the end-date label in the shared yyyy.MM.dd format that submit parses.
     */
    private void setData(Calendar calendar) {
        tx_time.setText(format.format(calendar.getTime()));
    }
    /**
     * Calendar months are zero-based, so (2015, 0, 1) is January 1 and (year+1, 11, 31) is
     * December 31 of next year. The wheel starts on today and shows only year, month and day.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        int year=selectedDate.get(Calendar.YEAR);
        endDate.set(year+1, 11, 31);
        //时间选择器
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                setData(calendar);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        })
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setType(new boolean[]{true, true, true, false, false,
                        false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        // In dialog mode, the picker container is made full width and pinned to the bottom, slides
        // in, and dims the screen behind it to 0.3.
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
     * Writes the start-date label that submit compares against the end date.
     */
    private void setBeginData(Calendar calendar) {
        tx_begin.setText(format.format(calendar.getTime()));
    }
    /**
     * Built the same way as the end picker but writes tx_begin. The two pickers do not limit each
     * other; start-before-end is enforced only in submit.
     */
    private void initBeginTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 0, 1);
        Calendar endDate = Calendar.getInstance();
        int year=selectedDate.get(Calendar.YEAR);
        endDate.set(year+1, 11, 31);
        //时间选择器
        pvBeginTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                setBeginData(calendar);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        })
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setType(new boolean[]{true, true, true, false, false,
                        false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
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
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
    @Override
    protected boolean isLazyLoad() {
        return false;
    }
    /**
     * Four-column photo grid. The adapter gets selImageList and the limit of three.
     */
    public void iniRecycleview(View view){
        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new ImagePickerAdapter(getContext(), selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemRemoveClick(new ImagePickerAdapter.OnItemRemoveClick() {
            @Override
            public void onItemRemoveClick() {
                adapter.setImages(adapter.getImages());
                adapter.notifyDataSetChanged();
                selImageList.clear();
                selImageList.addAll(adapter.getImages());
            }
        });
        recyclerview.setAdapter(adapter);
        initImagePickerMulti();
    }
    /**
     * Configures the process-wide ImagePicker singleton, so these settings also apply to any other
     * screen that uses getInstance.
     */
    private void initImagePickerMulti() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不允许裁剪（先取消裁剪）
        imagePicker.setSaveRectangle(true);                   //裁剪后是否保存矩形
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(true);                       //设置是多选还是单选
    }
    /**
     * The add cell starts a storage permission request under code 300. Any other cell opens the
     * preview/delete screen at that position, and its result returns under REQUEST_CODE_PREVIEW.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            //用AndPermission请求读写存储权限
            /**
             * 第一个参数是要请求权限的类的对象，表示在this中申请权限
             * 第二个参数是请求码，用于在回调中判断是哪个申请动作的反馈
             */
            AndPermission.with(this)
                    .requestCode(300)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(this)
                    .start();
        } else {
            // The adapter's full list is passed so the preview can page through every photo and
            // send back the list that remains after deletions.
            Intent intent = new Intent(getContext(), ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }
    /**
     * Code 300 ties this handler to the request made in onItemClick. Permissions are checked
     * again, and the settings dialog is offered if they are still not held.
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        //当用户同意了请求权限，则执行该方法
        if (AndPermission.hasPermission(this.getContext(), grantedPermissions)) {
            //权限申请成功之后选择图片
            chooseImage();
        } else {
            // 如果hasPermission的结果为false走到这里，提示用户去设置页面授予应用权限
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * On denial, the settings dialog appears only when the permissions are still missing.
     */
    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        //当用户拒绝了请求权限，则执行该方法
        if (!AndPermission.hasPermission(this.getContext(), deniedPermissions)) {
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }
    //选择照片对话框
    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is shown only while the host activity is not finishing, but it is returned
        // either way.
        PictureChooseDialog dialog = new PictureChooseDialog(getActivity(), R.style.transparentFrameWindowStyle, listener, names);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void chooseImage(){
        // The chooser gets a single entry, so position 0 is the item the user can tap.
        List<String> name =new ArrayList<>();
        name.add("拍照");
        showDialog(new PictureChooseDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0://点击用相机拍照的时候
                        Intent intent = new Intent(ApplyAddFragment.this.getContext(), ImageGridActivity.class);
                        /* 如果需要进入相机后直接拍照，则加入以下参数 */
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);       // 是否是直接打开相机
                        // Narrows the picker to the remaining slots. For example, a limit of 3
                        // with 1 photo held allows 2 more.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1://点击去相册选择的时候
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(ApplyAddFragment.this.getContext(), ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        },name);
    }
    /**
     * A selection result is appended to the current photos. A preview result replaces them all, so
     * deletions made in the preview carry over. Anything else, such as a cancel, leaves the list
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null){
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null){
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Runs the base class teardown first, then drops the cached instance.
        super.onDestroy();
        // newInstance() hands out a new fragment after this one is gone.
        instance = null;
    }
}
