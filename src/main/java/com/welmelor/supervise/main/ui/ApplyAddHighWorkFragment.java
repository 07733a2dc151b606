/*
 * Collects one work application, uploads its pictures and posts it as JSON through
 * ApplyAddPresenter. initData fills both date labels with today, builds their pickers and asks for
 * the supplier list, which comes back in onGetEnterpriseInfo. The submit button checks the
 * required texts, then either calls submit directly when no picture is selected or clears
 * uploadImageList and has the presenter upload selImageList; each returned URL arrives in
 * onUploadSuccess, and the last one triggers submit. submit builds an ApplyAddBean, runs its own
 * checks and posts it; onSubmit resets part of the form afterwards.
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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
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
 * 高空作业 申请表单: the same application as ApplyAddFireWorkFragment without the executor and
 * guardian names; what it sends is what ApplyHighWorkDetailActivity shows (work place, lessee,
 * work content, the ten switches, remark, pictures).
 */
public class ApplyAddHighWorkFragment extends BaseFragment<ApplyAddPresenter> implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Filled from the arguments in initView; title becomes the heading and tag the bean's
     * ProcessTag. Without arguments both stay empty strings.
     */
    String title = "";
    String tag = "";

    TextView tx_name;        //详情标题
    TextView tx_enterprise;  //施工单位
    TextView tx_begin;       //作业有效期（开始时间）
    TextView tx_time;        //作业有效期（结束时间）

    EditText ed_OperaAddress;             //作业地点
    EditText ed_LesseeName;               //承租单位
    EditText ed_ConstructionDepositMoney; //押金金额
    EditText ed_content;                  //施工内容
    EditText ed_memo;                     //备注
    EditText ed_SelCount;                 //检查次数

    /**
     * When on, ed_SelCount is shown and submit requires a count of at least 1 and sends BoolSel 1.
     */
    Switch sw_up;
    /**
     * Each of these switches is sent as 1 or 0 in the ApplyAddBean field of the same name, except
     * sw_verify, which becomes boolSh.
     */
    Switch sw_SafetyUndertaking, sw_ConstructionDeposit, sw_Certificates, sw_ConstructionPeople, sw_ConstructionPower;
    Switch sw_ConstructionDrawings, sw_EmergencyPlan, sw_SamePhoto, sw_BusinessPower, sw_verify;

    Button btn_submit;

    @Override
    protected int getContentLayout() {
        // The presenter is created here, as a side effect of supplying the layout.
        mPresenter = new ApplyAddPresenter(this);
        return R.layout.fragment_applyadd_highwork;
    }

    @Override
    protected void initView(View view) {
        btn_submit = view.findViewById(R.id.btn_submit);
        tx_time = view.findViewById(R.id.tx_time);
        tx_begin = view.findViewById(R.id.tx_begin);
        tx_name = view.findViewById(R.id.tx_name);
        tx_enterprise = view.findViewById(R.id.tx_enterprise);
        sw_up = view.findViewById(R.id.sw_up);
        ed_OperaAddress = view.findViewById(R.id.ed_OperaAddress);
        ed_LesseeName = view.findViewById(R.id.ed_LesseeName);
        ed_ConstructionDepositMoney = view.findViewById(R.id.ed_ConstructionDepositMoney);
        ed_content = view.findViewById(R.id.ed_content);
        ed_memo = view.findViewById(R.id.ed_memo);
        ed_SelCount = view.findViewById(R.id.ed_SelCount);

        sw_SafetyUndertaking = view.findViewById(R.id.sw_SafetyUndertaking);
        sw_ConstructionDeposit = view.findViewById(R.id.sw_ConstructionDeposit);
        sw_Certificates = view.findViewById(R.id.sw_Certificates);
        sw_ConstructionPeople = view.findViewById(R.id.sw_ConstructionPeople);
        sw_ConstructionPower = view.findViewById(R.id.sw_ConstructionPower);
        sw_ConstructionDrawings = view.findViewById(R.id.sw_ConstructionDrawings);
        sw_EmergencyPlan = view.findViewById(R.id.sw_EmergencyPlan);
        sw_SamePhoto = view.findViewById(R.id.sw_SamePhoto);
        sw_BusinessPower = view.findViewById(R.id.sw_BusinessPower);
        sw_verify = view.findViewById(R.id.sw_verify);

        // Keys "title" and "tag"; a bundle lacking one of them leaves that field null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            tag = bundle.getString("tag");
        }

        iniRecycleview(view);
    }

    /**
     * After a successful post the log page reloads (type 8) and the work place and content are
     * cleared for the next application.
     */
    public void onSubmit() {
        EventBus.getDefault().post(new EventMessage(8, ""));

        // Only these two are cleared; dates, company, switches, lessee, remark, deposit and the
        // selected pictures keep their values for the next application.
        ed_OperaAddress.setText("");
        ed_content.setText("");
    }

    /**
     * Labels hold zero-padded yyyy.MM.dd text; submit turns the dots into dashes before comparing
     * and sending.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");

    @Override
    protected void initData() {
        tx_name.setText(title);
        Calendar today = Calendar.getInstance();
        // Both ends of the period start as today.
        setData(today);
        setBeginData(today);
        // Built after the labels are set; each picker writes back only into its own label.
        pvTime = buildTimePicker(tx_time);
        pvBeginTime = buildTimePicker(tx_begin);

        // The answer arrives in onGetEnterpriseInfo.
        mPresenter.call_Proc_Park_GetSupplierAllByWh();
    }

    /**
     * Null until a non-empty supplier list arrives; submit then sends a null SupplierTag with
     * whatever the label shows as SupplierName.
     */
    List<EnterpriseInfoBean> enterpriseInfoBeanList;
    String enterpriseNodeTag;
    OptionsPickerView pvEnterpriseOptions;

    public void onGetEnterpriseInfo(List<EnterpriseInfoBean> enterpriseInfoBeans) {
        // An empty list leaves the picker unset, so a tap on the name shows the no-data message.
        if (enterpriseInfoBeans.isEmpty()) {
            return;
        }
        enterpriseInfoBeanList = enterpriseInfoBeans;
        // A picker over the supplier list; picking a row updates label and tag through
        // setEnterprise, and tapping outside does not dismiss it.
        pvEnterpriseOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                setEnterprise(options1);
            }
        })
                .setItemVisibleCount(3)
                .setOutSideCancelable(false)
                .build();
        // Only the first level is filled; the null second and third levels make it a one-column
        // list.
        pvEnterpriseOptions.setNPicker(enterpriseInfoBeanList, null, null);
        pvEnterpriseOptions.setSelectOptions(0);
        // The first company is preselected, as in the sibling forms.
        setEnterprise(0);
    }

    /**
     * Keeps the shown name and the tag sent as SupplierTag taken from the same row.
     */
    private void setEnterprise(int index) {
        tx_enterprise.setText(enterpriseInfoBeanList.get(index).getNodeName());
        enterpriseNodeTag = enterpriseInfoBeanList.get(index).getNodeTag();
    }

    /**
     * One call per uploaded picture; the form goes out once every selected picture has its URL.
     */
    public void onUploadSuccess(String picUrl) {
        // URLs are kept in arrival order. With three pictures selected, the third URL makes the
        // sizes equal (3 == 3) and submit runs.
        uploadImageList.add(picUrl);
        if (uploadImageList.size() == selImageList.size()) {
            submit();
        }
    }

    public void submit() {
        ApplyAddBean bean = new ApplyAddBean();
        // Label text in yyyy.MM.dd form becomes yyyy-MM-dd.
        String begin = tx_begin.getText().toString().replaceAll("\\.", "-");
        bean.setApplyStart(begin);
        String end = tx_time.getText().toString().replaceAll("\\.", "-");
        bean.setApplyEnd(end);
        // Both strings are fixed-width year-month-day, so string order is date order: month 09
        // sorts before month 10 because '0' < '1' at the first month digit. An end earlier than
        // the start stops here.
        if (end.compareTo(begin) < 0) {
            ToastUtil.showShort(mActivity, "结束日期不能小于开始日期");
            return;
        }

        // The node comes from MainActivity's static NodeTag, not from this fragment's arguments.
        bean.setNodeTag(MainActivity.NodeTag);

        if (sw_up.isChecked()) {
            // Only read when sw_up is on: text "0" gives count 0 and is rejected, "2" sends
            // SelCount 2 with BoolSel 1. With the switch off SelCount is not set at all.
            String selCount = ed_SelCount.getText().toString();
            if (TextUtils.isEmpty(selCount)) {
                ToastUtil.showShort(mActivity, "请输入检查次数");
                return;
            }
            int count = Integer.parseInt(selCount);
            if (count < 1) {
                ToastUtil.showShort(mActivity, "检查次数必须大于0");
                return;
            }
            bean.SelCount = count;
            bean.setBoolSel(1);
        } else {
            bean.setBoolSel(0);
        }

        //方案类型 高空作业
        bean.setProcessTag(DecimalUtil.decDigits(tag, 0));
        // Operator id and name come from the stored User for this activity.
        bean.setOperaId(User.getUser(mActivity).getUserTag());
        bean.setOperaName(User.getUser(mActivity).getUserName());

        // Sent as picked in onGetEnterpriseInfo or the picker.
        bean.SupplierTag = enterpriseNodeTag;
        bean.SupplierName = tx_enterprise.getText().toString();

        // Each switch becomes 1 when checked, 0 otherwise.
        bean.boolSh = sw_verify.isChecked() ? 1 : 0;
        bean.SafetyUndertaking = sw_SafetyUndertaking.isChecked() ? 1 : 0;
        // The deposit amount is sent as the typed text and is required only while the deposit
        // switch is on; with it off the amount field is left unset even if text remains.
        if (sw_ConstructionDeposit.isChecked()) {
            bean.ConstructionDeposit = 1;
            String money = ed_ConstructionDepositMoney.getText().toString();
            if (TextUtils.isEmpty(money)) {
                ToastUtil.showShort(mActivity, "请输入押金金额");
                return;
            }
            bean.ConstructionDepositMoney = money;
        } else {
            bean.ConstructionDeposit = 0;
        }
        bean.Certificates = sw_Certificates.isChecked() ? 1 : 0;
        bean.ConstructionPeople = sw_ConstructionPeople.isChecked() ? 1 : 0;
        bean.ConstructionPower = sw_ConstructionPower.isChecked() ? 1 : 0;
        bean.ConstructionDrawings = sw_ConstructionDrawings.isChecked() ? 1 : 0;
        bean.EmergencyPlan = sw_EmergencyPlan.isChecked() ? 1 : 0;
        bean.SamePhoto = sw_SamePhoto.isChecked() ? 1 : 0;
        bean.BusinessPower = sw_BusinessPower.isChecked() ? 1 : 0;

        // Checked again here because submit is also reached from onUploadSuccess, after the
        // uploads.
        String address = ed_OperaAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort(mActivity, "请输入作业地点");
            return;
        }
        bean.OperaAddress = address;
        //施工内容
        bean.OtherText = ed_content.getText().toString();
        bean.Remark = ed_memo.getText().toString();
        bean.LesseeName = ed_LesseeName.getText().toString();

        // imageCount counts selected pictures while PicTag is built from uploaded URLs; on the
        // direct path with no pictures both are empty.
        bean.imageCount = selImageList.size();
        if (bean.imageCount > 0) {
            for (int i = 0; i < uploadImageList.size(); i++) {
                PicBean picBean = new PicBean();
                picBean.PicUrl = uploadImageList.get(i);
                bean.PicTag.add(picBean);
            }
        }

        // The whole bean goes to the presenter as one JSON string.
        mPresenter.call_Proc_Park_Insert_Apply(new Gson().toJson(bean));
    }

    @Override
    protected void initEvent() {
        sw_ConstructionDeposit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // Hiding the field does not clear it; submit ignores its text while the switch is
                // off.
                ed_ConstructionDepositMoney.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        sw_up.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // As with the deposit, the hidden count keeps its text but is read only while
                // sw_up is on.
                ed_SelCount.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        tx_enterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is null until a non-empty supplier list has arrived.
                if (pvEnterpriseOptions != null) {
                    pvEnterpriseOptions.show(view);
                } else {
                    ToastUtil.showShort(mActivity, "没有相关数据，请联系管理员");
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked before any picture is uploaded.
                if (TextUtils.isEmpty(ed_OperaAddress.getText().toString())) {
                    ToastUtil.showShort(mActivity, "请输入作业地点");
                    return;
                }
                if (TextUtils.isEmpty(ed_content.getText().toString())) {
                    ToastUtil.showShort(mActivity, "请输入施工内容");
                    return;
                }
                if (sw_ConstructionDeposit.isChecked()
                        && TextUtils.isEmpty(ed_ConstructionDepositMoney.getText().toString())) {
                    ToastUtil.showShort(mActivity, "请输入押金金额");
                    return;
                }

                // Without pictures the form is posted at once, skipping the upload round.
                if (selImageList.size() == 0) {
                    submit();
                    return;
                }
                // Clearing first restarts the count that onUploadSuccess compares with
                // selImageList, so URLs from an earlier attempt do not count toward this one.
                uploadImageList.clear();
                mPresenter.UploadImg(selImageList);
            }
        });

        tx_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvTime.show(view);
            }
        });

        tx_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvBeginTime.show(view);
            }
        });
    }

    private TimePickerView pvBeginTime;
    private TimePickerView pvTime;

    /**
     * Formats with the shared yyyy.MM.dd format into the end label; setBeginData does the same for
     * the start label.
     */
    private void setData(Calendar calendar) {
        tx_time.setText(format.format(calendar.getTime()));
    }

    private void setBeginData(Calendar calendar) {
        tx_begin.setText(format.format(calendar.getTime()));
    }

    /**
     * A day picker from 2015-01-01 to the end of next year that writes the picked day into label.
     */
    private TimePickerView buildTimePicker(final TextView label) {
        // Calendar months count from 0, so 0 is January and 11 is December; the range ends on the
        // last day of next year and the initial selection is now.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2015, 0, 1);
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 1, 11, 31);

        // Only year, month and day columns are shown; the picked day goes straight into label.
        TimePickerView picker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                label.setText(format.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        // The dialog exists because isDialog(true) was set; it is placed at the bottom, full
        // width, with a slide animation and a light dim.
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        return picker;
    }

    //---------------------------------------------------------- 照片

    private RecyclerView recyclerview;
    private ImagePickerAdapter adapter;
    private ArrayList<String> uploadImageList = new ArrayList<>();   //上传后的照片路径
    private ArrayList<ImageItem> selImageList = new ArrayList<>();   //已选中的照片
    private int maxImgCount = 3;                                     //允许选择图片最大数

    /**
     * onItemClick treats this position as the add cell rather than a picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that let onActivityResult tell a new selection from a returning preview.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    public void iniRecycleview(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        // Four pictures per row; at most maxImgCount pictures.
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new ImagePickerAdapter(getContext(), selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemRemoveClick(new ImagePickerAdapter.OnItemRemoveClick() {
            @Override
            public void onItemRemoveClick() {
                // After a removal inside the adapter, selImageList is rebuilt from the adapter's
                // list so that uploads and the limit use the same pictures.
                adapter.setImages(adapter.getImages());
                adapter.notifyDataSetChanged();
                selImageList.clear();
                selImageList.addAll(adapter.getImages());
            }
        });
        recyclerview.setAdapter(adapter);

        // ImagePicker is a shared instance, so these settings are set each time the grid is built;
        // the selection limit is narrowed again in chooseImage.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setMultiMode(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add cell first asks for storage permissions under request code 300; the picker opens
        // from getPermissionYes.
        if (position == IMAGE_ITEM_ADD) {
            AndPermission.with(this)
                    .requestCode(300)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(this)
                    .start();
        } else {
            // Any other cell opens a preview of all current pictures at that position; its result
            // returns under REQUEST_CODE_PREVIEW.
            Intent intentPreview = new Intent(getContext(), ImagePreviewDelActivity.class);
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }

    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Granted permissions are checked again before choosing; if they are still missing the
        // settings dialog is shown.
        if (AndPermission.hasPermission(getContext(), grantedPermissions)) {
            chooseImage();
        } else {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        // After a refusal the settings dialog appears only if the permissions are really missing.
        if (!AndPermission.hasPermission(getContext(), deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    private void chooseImage() {
        // The dialog is given a single entry, the camera.
        List<String> names = new ArrayList<>();
        names.add("拍照");
        PictureChooseDialog dialog = new PictureChooseDialog(getActivity(), R.style.transparentFrameWindowStyle,
                new PictureChooseDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getContext(), ImageGridActivity.class);
                        // Position 0 sets the camera flag, position 1 opens the grid without it,
                        // anything else does nothing.
                        switch (position) {
                            case 0:
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 直接打开相机
                                break;
                            case 1:
                                break;
                            default:
                                return;
                        }
                        // Only the free slots may be chosen: with maxImgCount 3 and one picture
                        // already selected the limit becomes 2.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                    }
                }, names);
        // Not shown once the activity is finishing.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished selection is appended to the current pictures.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // Returning from the preview replaces the whole list with the one the preview sends
            // back.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
