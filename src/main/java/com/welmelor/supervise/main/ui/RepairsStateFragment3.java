/*
 * Arguments are read in initView, and initData then fills the fields, sets the completion time to
 * now, builds the time picker and asks for the result states. The state picker and stateIndex
 * exist only once a non-empty state list has arrived. Submit checks the form, then either sends
 * the disposal at once or compresses and uploads each chosen picture. Each upload reply adds its
 * path to uploadImageList, and the last one triggers submit. A "0000" reply posts the refresh
 * event and closes the host activity. selImageList is shared with the grid adapter and sets the
 * picker's remaining limit.
 */
package com.welmelor.supervise.main.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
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
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.bean.RepairStatusNameBean;
import com.welmelor.supervise.main.adapter.ImagePickerAdapter;
import com.welmelor.supervise.main.weight.GlideImageLoader;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.EventMessage;
import com.welmelor.supervise.util.LGImgCompressor;
import com.welmelor.supervise.util.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.jalvinor.park.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 报修处置: the disposal form of a responded repair (fees, fault, handling, result state,
 * completion time, score and up to maxImgCount pictures). Pictures are uploaded one by one and the
 * disposal is sent once every picture has come back.
 */
public class RepairsStateFragment3 extends BaseFragment implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Display pattern for tx_time_complete. On submit the dots become dashes, so "yyyy.MM.dd
     * HH:mm" is sent as "yyyy-MM-dd HH:mm", the same pattern the response time was sent in.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    Button btn_submit;
    TextView tx_respond_time, tx_state, tx_time_complete;
    EditText ed_service, ed_material, ed_content, ed_result;
    Switch sw_free;
    RatingBar rc_rate;
    /**
     * Built once in initData and shown from taps on tx_time_complete.
     */
    private TimePickerView pvTime;
    /**
     * Stays null until a non-empty state list arrives, which is why its click handler checks for
     * null.
     */
    OptionsPickerView pvStateOptions;

    /**
     * From the arguments RepairsStateActivity2 sets: the response time, the disposal flag (0 while
     * the repair has no disposal yet) and the fees set at the response.
     */
    String RespondTime, Sevicefee, MaterialCost;
    /**
     * With no arguments this stays 0, which lets the form be submitted.
     */
    int ClfInt;

    /**
     * Set only from a non-empty reply, so a null value means no states are available and submit is
     * refused.
     */
    List<RepairStatusNameBean> statusList;
    /**
     * Index into statusList chosen by setState; it starts at 0, matching the first state shown.
     */
    int stateIndex;

    private RecyclerView recyclerview;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    private ArrayList<String> uploadImageList = new ArrayList<>(); //当前上传的所有图片
    private int maxImgCount = 3;               //允许选择图片最大数
    /**
     * These two codes let onActivityResult tell a fresh pick apart from a preview that may have
     * deleted pictures.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * onItemClick treats this adapter position as the add slot rather than a picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_repairsadd3;
    }

    @Override
    protected void initView(View view) {
        btn_submit = view.findViewById(R.id.btn_submit);
        tx_respond_time = view.findViewById(R.id.tx_respond_time);
        tx_state = view.findViewById(R.id.tx_state);
        tx_time_complete = view.findViewById(R.id.tx_time_complete);
        ed_service = view.findViewById(R.id.ed_service);
        ed_material = view.findViewById(R.id.ed_material);
        ed_content = view.findViewById(R.id.ed_content);
        ed_result = view.findViewById(R.id.ed_result);
        sw_free = view.findViewById(R.id.sw_free);
        rc_rate = view.findViewById(R.id.rc_rate);

        Bundle arguments = getArguments();
        // Without arguments the fields stay null or 0, so the respond time and fees show empty.
        if (arguments != null) {
            RespondTime = arguments.getString("RespondTime");
            ClfInt = arguments.getInt("ClfInt");
            Sevicefee = arguments.getString("Sevicefee");
            MaterialCost = arguments.getString("MaterialCost");
        }
        // The picture grid is ready before initData runs, so results can be shown in it.
        iniRecycleview(view);
    }

    @Override
    protected void initData() {
        tx_respond_time.setText(RespondTime);
        // The fees agreed at the response are the starting values and can be corrected here.
        ed_service.setText(Sevicefee);
        ed_material.setText(MaterialCost);
        // Completion time defaults to now until the picker changes it.
        setData(Calendar.getInstance());
        initTimePicker();
        // The reply comes later, and until then tx_state stays empty and the state picker stays
        // unset.
        call_Proc_Park_Get_RepairStatusApp();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initEvent() {
        btn_submit.setOnClickListener(this);
        tx_time_complete.setOnClickListener(this);
        tx_state.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit) {
            // Checks run in a fixed order (disposal flag, state list, fault cause, result, time
            // order), and the first one that fails shows its toast and sends nothing.
            if (ClfInt != 0) {
                ToastUtil.showShort(mActivity, "该报修已处置");
                return;
            }
            if (statusList == null) {
                ToastUtil.showShort(mActivity, "没有相关数据，请联系管理员");
                return;
            }
            if (TextUtils.isEmpty(ed_content.getText())) {
                ToastUtil.showShort(mActivity, "请输入故障原因");
                return;
            }
            if (TextUtils.isEmpty(ed_result.getText())) {
                ToastUtil.showShort(mActivity, "请输入处理结果");
                return;
            }
            // Both times are zero-padded "yyyy-MM-dd HH:mm" text, so string order is time order.
            String time = tx_time_complete.getText().toString().replaceAll("\\.", "-");
            // An empty RespondTime skips the check. Otherwise the padded digits compare left to
            // right, so an earlier hour on the same day sorts first and is refused.
            if (!TextUtils.isEmpty(RespondTime) && time.compareTo(RespondTime) < 0) {
                ToastUtil.showShort(mActivity, "完成时间不能早于响应时间");
                return;
            }
            // With pictures chosen, submit waits for the last upload; without, it is sent at once.
            if (selImageList.size() > 0) {
                // Clearing stops paths from an earlier, unfinished attempt from counting toward
                // this one.
                uploadImageList.clear();
                UploadImg(selImageList);
            } else {
                submit();
            }
        } else if (id == R.id.tx_time_complete) {
            // Shows the dialog set up in initTimePicker, whose choice overwrites tx_time_complete.
            pvTime.show(v);
        } else if (id == R.id.tx_state) {
            // The picker stays null until the state list has arrived.
            if (pvStateOptions != null)
                pvStateOptions.show(v);
            else {
                ToastUtil.showShort(mActivity, "没有相关数据，请联系管理员");
            }
        }
    }

    /**
     * Sends the disposal. Blank fees are sent as "0.00", as at the response. The pictures go as
     * their uploaded paths joined by commas, with their count.
     */
    public void submit() {
        // The fee text is sent as typed, without trimming; only a fully empty field is replaced.
        String service = ed_service.getText().toString();
        if (TextUtils.isEmpty(service)) {
            service = "0.00";
        }
        String material = ed_material.getText().toString();
        if (TextUtils.isEmpty(material)) {
            material = "0.00";
        }
        // The same dot-to-dash conversion as the check in onClick, so the checked time is the sent
        // time.
        String time = tx_time_complete.getText().toString().replaceAll("\\.", "-");
        // The state code comes from statusList at stateIndex. The switch goes as "true" or "false"
        // and the rating as float text such as "3.5". Two pictures with paths a and b go as "a,b"
        // and "2"; with none they go as "" and "0".
        HttpSubscribe.call_Proc_Park_Update_RepairDispose(service,
                material,
                ed_content.getText().toString(),
                statusList.get(stateIndex).repairStatusCode,
                sw_free.isChecked() + "",
                RepairsStateActivity2.RepairTag + "",
                TextUtils.join(",", uploadImageList),
                uploadImageList.size() + "",
                ed_result.getText().toString(),
                rc_rate.getRating() + "",
                time,
                new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
                    @Override
                    public void onSuccess(BaseBody o) {
                        // Any other code, like onFault, leaves the form open with no message.
                        if (o.Code.equals("0000")) {
                            onSubmit();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        LogUtil.d(errorMsg);
                    }
                }, mActivity, true, "请稍等。。。"));
    }

    /**
     * A disposed repair leaves the unfinished list for the finished one, so type 5 (both log tabs
     * rebuilt) is posted before the host activity closes.
     */
    public void onSubmit() {
        EventBus.getDefault().post(new EventMessage(5, ""));
        // Ends the host activity, so the user returns to the screen that opened it.
        getActivity().finish();
    }

    /**
     * Called once per uploaded picture; the disposal goes out when every chosen picture has come
     * back.
     */
    public void onUploadSuccess(String PicUrl) {
        // Replies can come back in any order, so paths are joined in the order they arrived, not
        // in selection order.
        uploadImageList.add(PicUrl);
        // With three pictures chosen, the first two replies only collect paths, and the third
        // sends the disposal.
        if (uploadImageList.size() == selImageList.size()) {
            submit();
        }
    }

    /**
     * Each picture is compressed and then uploaded on its own; only the first entry of UploadPath
     * is kept.
     */
    private void UploadImg(ArrayList<ImageItem> images) {
        // Every compression starts right away in this loop, without waiting for earlier pictures
        // to finish uploading.
        for (int i = 0; i < images.size(); i++) {
            LGImgCompressor.getInstance(getContext()).withListener(new LGImgCompressor.CompressListener() {
                @Override
                public void onCompressStart() {

                }

                @Override
                public void onCompressEnd(LGImgCompressor.CompressResult result) {
                    // The compressed output file is uploaded, not the original picture.
                    HttpSubscribe.UploadImg(new File(result.getOutPath()), new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
                        @Override
                        public void onSuccess(BaseBody o) {
                            // A reply without "0000" or a fault adds no path, so the count never
                            // reaches the chosen number.
                            if (o.Code.equals("0000")) {
                                onUploadSuccess(o.UploadPath.get(0));
                            }
                        }

                        @Override
                        public void onFault(String errorMsg) {
                            LogUtil.d(errorMsg);
                        }
                    }, getContext(), true, "请稍等。。。"));
                }
            }).starCompress(Uri.fromFile(new File(images.get(i).path)).toString(), 600, 800, 100);
        }
    }

    /**
     * Loads the states a disposal can end in. An empty list leaves the picker unset.
     */
    private void call_Proc_Park_Get_RepairStatusApp() {
        HttpSubscribe.call_Proc_Park_Get_RepairStatusApp(new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody o) {
                if (o.Code.equals("0000")) {
                    Gson gson = new Gson();
                    List<RepairStatusNameBean> list = new ArrayList<>();
                    // Data holds untyped entries, so each is written back to JSON and parsed again
                    // to get a typed RepairStatusNameBean.
                    ArrayList<Object> ds = (ArrayList<Object>) o.Data;
                    for (int i = 0; i < ds.size(); i++) {
                        list.add(gson.fromJson(gson.toJson(ds.get(i)), RepairStatusNameBean.class));
                    }
                    // The picker is built only for a non-empty list, and a repeat reply rebuilds
                    // it and resets the choice to the first state.
                    if (list.size() > 0) {
                        statusList = list;
                        initStateOptionsPicker();
                        // Showing the first state right away gives submit a valid stateIndex
                        // without the user opening the picker.
                        setState(0);
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, getContext(), true, "请稍等。。。"));
    }

    /**
     * position must be a valid index into statusList, and pickers built from that list only supply
     * those.
     */
    private void setState(int position) {
        tx_state.setText(statusList.get(position).getRepairStatusName());
        stateIndex = position;
    }

    //处置结果选择器
    private void initStateOptionsPicker() {
        pvStateOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first level is filled, so options1 is the index into statusList.
                setState(options1);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                })
                .setItemVisibleCount(3)
                .setOutSideCancelable(false)
                .build();
        // Only the first level is used; index 0 matches setState(0).
        pvStateOptions.setNPicker(statusList, null, null);
        // Starting the wheel at 0 matches the state setState(0) already shows.
        pvStateOptions.setSelectOptions(0);
    }

    private void setData(Calendar calendar) {
        // Shown with dots through format; submit turns them into dashes before comparing and
        // sending.
        tx_time_complete.setText(format.format(calendar.getTime()));
    }

    //完成时间选择器
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so month 0 is January; this is the earliest day the wheel
        // offers.
        startDate.set(2015, 0, 1);
        Calendar selectedDate = Calendar.getInstance();
        int currentYear = selectedDate.get(Calendar.YEAR);
        Calendar endDate = Calendar.getInstance();
        // The latest day is the last day of the year after the current one; month 11 is December.
        endDate.set(currentYear + 1, 11, 31);
        // A confirmed choice only rewrites tx_time_complete; cancelling leaves the earlier time.
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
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
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        // getDialog is null when the picker is not in dialog mode, and then the default layout is
        // kept.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            // The container fills the width and sits at the bottom of the dialog with no side
            // margins.
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    public void iniRecycleview(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        // Four thumbnails per row.
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter gets selImageList itself, so the grid and the upload list start as the same
        // list.
        adapter = new ImagePickerAdapter(getContext(), selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemRemoveClick(new ImagePickerAdapter.OnItemRemoveClick() {
            @Override
            public void onItemRemoveClick() {
                // selImageList is rebuilt from the adapter so the upload count matches the grid.
                adapter.setImages(adapter.getImages());
                adapter.notifyDataSetChanged();
                selImageList.clear();
                selImageList.addAll(adapter.getImages());
            }
        });
        recyclerview.setAdapter(adapter);
        // The shared ImagePicker starts with the full limit; chooseImage lowers it to the free
        // slots before each pick.
        initImagePickerMulti();
    }

    private void initImagePickerMulti() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add slot first needs storage permission, and the picker opens only from the granted
        // handler.
        if (position == IMAGE_ITEM_ADD) {
            // Code 300 ties this request to the @PermissionYes and @PermissionNo handlers below,
            // and callback(this) sends the result to them.
            AndPermission.with(this)
                    .requestCode(300)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(this)
                    .start();
        } else {
            Intent intent = new Intent(getContext(), ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            // The preview can delete pictures and returns RESULT_CODE_BACK with the remaining
            // list, which onActivityResult handles.
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Permissions reported as granted are checked again, and if they are not actually held,
        // the settings dialog is shown instead of the picker.
        if (AndPermission.hasPermission(this.getContext(), grantedPermissions)) {
            chooseImage();
        } else {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        // Shows the settings dialog only when the denied permissions are still not held.
        if (!AndPermission.hasPermission(this.getContext(), deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener listener, List<String> names) {
        PictureChooseDialog dialog = new PictureChooseDialog(getActivity(), R.style.transparentFrameWindowStyle, listener, names);
        // A dialog is not shown over a finishing activity, but it is returned either way.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void chooseImage() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("从相册选择");
        showDialog(new PictureChooseDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://拍照
                        // Limited to the slots left: a maximum of 3 with 1 chosen allows 2 more.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(RepairsStateFragment3.this.getContext(), ImageGridActivity.class);
                        // This extra marks the launch as the photo-taking choice, unlike the album
                        // case below.
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1://从相册选择
                        // The same free-slot limit as the camera case, so the grid never goes
                        // above maxImgCount.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(RepairsStateFragment3.this.getContext(), ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;
                }
            }
        }, names);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picks are appended; the preview returns the whole list after deletions.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are added to the existing ones: one kept plus two picked makes
                    // three.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview's list replaces the selection, so deletions made there are
                    // reflected in the grid and the upload count.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }
}
