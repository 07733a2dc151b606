/*
 * Lets the user enter a problem description and pick up to three images, then submits a problem
 * record through the presenter. Pressing submit with no images calls submit() at once. With
 * images, the selection is handed to the presenter for upload, and each onUploadSuccess call
 * records one returned URL; once the number of URLs equals the number of selected images, submit()
 * runs. submit() builds the record and sends it as Gson JSON. Picking an image takes several
 * steps: a storage-permission request, a camera-or-album chooser, then ImageGridActivity. The
 * results come back in onActivityResult, where they are added to selImageList. onSubmit clears the
 * form and posts an EventMessage of type 3, which SecurityFragment2 listens for.
 */
package com.welmelor.supervise.main.ui;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.bean.PicBean;
import com.welmelor.supervise.center.bean.ProblemAddBean;
import com.welmelor.supervise.main.adapter.ImagePickerAdapter;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.ProblemAddPresenter;
import com.welmelor.supervise.main.weight.GlideImageLoader;
import com.welmelor.supervise.util.EventMessage;
import com.welmelor.supervise.util.RoleConstant;
import com.welmelor.supervise.util.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.jalvinor.park.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SecurityFragment1 extends BaseFragment<ProblemAddPresenter> implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Shared instance returned by newInstance; onDestroy sets it back to null so the next call
     * builds a new fragment.
     */
    private static SecurityFragment1 instance;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    private ArrayList<PicBean> uploadImageList = new ArrayList<>(); //已上传的图片
    /**
     * Passed to both the adapter and ImagePicker. chooseImage subtracts the current selection from
     * it to get the remaining slots.
     */
    private int maxImgCount = 3;               //允许选择图片最大数
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * onItemClick treats this position as the add-image tile rather than as an index into the
     * images.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private RecyclerView recyclerview;
    Button btn_submit;
    EditText ed_descript;
    public static SecurityFragment1 newInstance() {
        if (instance == null) {
            instance = new SecurityFragment1();
        }
        return instance;
    }
    @Override
    protected boolean isLazyLoad() {
        return false;
    }
    @Override
    protected int getContentLayout() {
        // mPresenter is assigned here, while the layout id is supplied. The submit click and
        // submit() both call through it, so it must be set before they run.
        mPresenter = new ProblemAddPresenter(this);
        return R.layout.fragment_security1;
    }

    @Override
    protected void initView(View view) {
        btn_submit = view.findViewById(R.id.btn_submit);
        ed_descript = view.findViewById(R.id.ed_descript);
        iniRecycleview(view);
    }

    @Override
    protected void initData() {
        initImagePickerMulti();
    }


    /**
     * Example: with three images selected, the first two calls bring the count to 1 and 2. The
     * third call makes it 3 == 3, and submit() runs. A fourth call would make it 4, which no
     * longer equals 3, so submit() would not run again.
     */
    public void onUploadSuccess(String picUrl){
        PicBean picBean = new PicBean();
        picBean.PicUrl = picUrl;
        uploadImageList.add(picBean);
        if(uploadImageList.size() == selImageList.size()){
            submit();
        }
    }


    /**
     * Builds the record from the uploaded URLs, the current user, the static mission tag from
     * ProblemActivity and the node tag from MainActivity. With no images, imagecount is "0" and
     * PicTag is an empty list.
     */
    public void submit(){
        ProblemAddBean problemAddBean = new ProblemAddBean();
        // The count is sent as a string, built by concatenating the int with an empty string.
        problemAddBean.imagecount= uploadImageList.size()+"" ;
        problemAddBean.PicTag = uploadImageList;
        problemAddBean.OperaId = User.getUser(mActivity).getUserTag();
        problemAddBean.OperaName = User.getUser(mActivity).getUserName();
        problemAddBean.MissionTypeTag = ProblemActivity.tag;
        problemAddBean.NodeTag = MainActivity.NodeTag;
        problemAddBean.ProblemText = ed_descript.getText().toString();
        //角色000017提交类型为1，其余为0
        if (User.getUser(mActivity).getRoleTag().equals(RoleConstant.ROLE_TAG_PROPERTY)) {
            problemAddBean.TjTypeInt = 1;
        } else {
            problemAddBean.TjTypeInt = 0;
        }
        Gson gson = new Gson();
        mPresenter.call_Proc_Park_Insert_Problem(gson.toJson(problemAddBean));
    }

    /**
     * Resets the form after a submission: clears the text, the selection and the uploaded URLs,
     * then redraws the adapter.
     */
    public void onSubmit(){
        ed_descript.setText("");
        selImageList.clear();
        adapter.setImages(selImageList);
        adapter.notifyDataSetChanged();
        uploadImageList.clear();
        // SecurityFragment2.onReceiveMsg handles type 3 by switching the pager to page 1 and
        // reloading its list.
        EventBus.getDefault().post(new EventMessage(3,""));
    }

    @Override
    protected void initEvent() {
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A description is required. If the text is empty, a toast is shown and
                    // nothing is uploaded or submitted.
                    if(TextUtils.isEmpty(ed_descript.getText().toString())){
                        ToastUtil.showShort(mActivity,"请输入问题描述");
                        return;
                    }
                    if(selImageList.size() == 0){
                        submit();
                    }else {
                        // Clears URLs left over from an earlier attempt, so onUploadSuccess counts
                        // up from zero against the current selection.
                        uploadImageList.clear();
                        mPresenter.UploadImg(selImageList);
                    }
                }
            });
    }

    public void iniRecycleview(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);//如果recyclerview的尺寸是固定的，设置为true可以提高性能
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerview.setLayoutManager(layoutManager);
        // The adapter receives the same selImageList reference and the image limit.
        adapter = new ImagePickerAdapter(getContext(), selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemRemoveClick(new ImagePickerAdapter.OnItemRemoveClick() {
            @Override
            public void onItemRemoveClick() {
                // After an image is removed, the adapter's list is set again and redrawn.
                // selImageList is then rebuilt from the adapter's images, so the remaining-slot
                // count and the upload both use what is left.
                adapter.setImages(adapter.getImages());
                adapter.notifyDataSetChanged();
                selImageList.clear();
                selImageList.addAll(adapter.getImages());
            }
        });
        recyclerview.setAdapter(adapter);
    }

    /**
     * Sets up the shared ImagePicker once: camera shown, multi-select on, and a limit equal to
     * maxImgCount. chooseImage lowers the limit before each pick.
     */
    private void initImagePickerMulti() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);          //显示拍照按钮
        imagePicker.setCrop(false);               //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);       //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setMultiMode(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            // Requests storage permission with code 300. Because callback(this) is used, the
            // result arrives in the @PermissionYes(300) and @PermissionNo(300) methods below.
            AndPermission.with(this)
                    .requestCode(300)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(this)
                    .start();

        } else {
            //打开预览
            Intent intentPreview = new Intent(getContext(), ImagePreviewDelActivity.class);
            // Preview receives the full current list and the tapped position. Its result returns
            // under REQUEST_CODE_PREVIEW with RESULT_CODE_BACK.
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }

    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {

        // The granted list is checked again. The chooser opens only if all the permissions are
        // held; otherwise the settings dialog is shown.
        if (AndPermission.hasPermission(getContext(), grantedPermissions)) {
            chooseImage();
        } else {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {

        // If the denied permissions are still not held, the user is offered the settings dialog
        // for request code 300.
        if (!AndPermission.hasPermission(getContext(), deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener selectDialogListener,
                                          List<String> list){
        PictureChooseDialog dialog = new PictureChooseDialog(getActivity(),R.style.transparentFrameWindowStyle,selectDialogListener,list );
        // The dialog is shown only while the activity is not finishing. It is returned either way.
        if (!getActivity().isFinishing()){
            dialog.show();
        }
        return dialog;
    }

    private void chooseImage(){
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("从相册选择");
        showDialog(new PictureChooseDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the first name, which opens the camera; position 1 opens the album
                // grid. Any other position does nothing.
                switch (position) {
                    case 0: // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(getContext(), ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        //打开选择
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intentf = new Intent(getContext(), ImageGridActivity.class);
                        startActivityForResult(intentf, REQUEST_CODE_SELECT);
                        break;
                    default:
                        break;

                }
            }
        },names);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two result codes are handled differently. A picker result adds images to the selection,
        // while a preview result replaces the whole selection with the list that preview returns.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended to what is already selected. The limit set in
                    // chooseImage keeps the total within maxImgCount.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The selection is replaced by the preview's returned list, so images deleted
                    // in preview drop out.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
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
