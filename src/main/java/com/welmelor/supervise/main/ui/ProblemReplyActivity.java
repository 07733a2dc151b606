/*
 * Collects a reply text and up to three images for one problem, uploads the images through the
 * presenter, then sends the reply as one JSON record. The picked images live in selImageList,
 * which the grid adapter displays. Tapping the add cell asks for storage permission and then
 * offers camera or album picking, and the results from picking or preview rewrite selImageList. On
 * submit with images, each onUploadSuccess call appends a URL to uploadImageList, and submit()
 * runs once the two lists match in size; with no images, submit() runs at once. onSubmit posts an
 * event and closes both ProblemFindActivity and this screen.
 */
package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.bean.PicBean;
import com.welmelor.supervise.center.bean.ProblemAddBean;
import com.welmelor.supervise.main.adapter.ImagePickerAdapter;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.manager.AppManager;
import com.welmelor.supervise.main.presenter.ProblemReplyPresenter;
import com.welmelor.supervise.main.weight.GlideImageLoader;
import com.welmelor.supervise.util.EventMessage;
import com.welmelor.supervise.util.RoleConstant;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.jalvinor.park.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProblemReplyActivity extends BaseActivity<ProblemReplyPresenter> implements View.OnClickListener,ImagePickerAdapter.OnRecyclerViewItemClickListener {
    Button btn_submit;
    RelativeLayout rl_parent;
    EditText ed_descript;
    /**
     * Problem id from the "p_ProblemId" intent extra; it is 0 when the extra is absent and is sent
     * as text in ProblemId.
     */
    int p_ProblemId;
    @Override
    protected int getContentLayout() {
        // The presenter is assigned together with the layout, because onClick and submit call
        // mPresenter directly.
        mPresenter = new ProblemReplyPresenter(this);
        return R.layout.activity_problem_reply;
    }

    /**
     * Handles one finished upload. With 3 selected images, the first two calls only append their
     * URLs and the third makes the sizes equal and triggers submit().
     */
    public void onUploadSuccess(String result) {
        PicBean mPic = new PicBean();
        mPic.PicUrl = result;
        uploadImageList.add(mPic);
        // The comparison works only because onClick clears uploadImageList before each upload
        // round, so URLs from an earlier tap are not counted.
        if(uploadImageList.size() ==  selImageList.size() ) {//上传完所有图片执行后面的操作
            submit();
        }
    }

    /**
     * Builds the reply record from the uploaded pictures, the stored user, the description and the
     * problem id. imagecount is the list size as text; with no images it is "0" and PicTag is an
     * empty list.
     */
    public void submit(){
        ProblemAddBean mProblem = new ProblemAddBean();
        mProblem.imagecount = uploadImageList.size()+"";
        mProblem.PicTag=uploadImageList;
        mProblem.OperaId= User.getUser(this).getUserTag();
        mProblem.OperaName=User.getUser(this).getUserName();
        // Mission type and node come from static fields of ProblemActivity and MainActivity, read
        // at the moment of submission.
        mProblem.MissionTypeTag=ProblemActivity.tag;
        mProblem.NodeTag=MainActivity.NodeTag;
        mProblem.ProblemText=ed_descript.getText().toString();
        mProblem.ProblemId=p_ProblemId+"";
        // OperaType is "1" for the property role and "0" for every other role.
        if(User.getUser(this).getRoleTag().equals(RoleConstant.ROLE_TAG_PROPERTY)){
            mProblem.OperaType="1";
        }else{
            mProblem.OperaType="0";
        }
        Gson gson = new Gson();
        // The whole bean goes to the presenter as a single Gson JSON string.
        mPresenter.call_Proc_Park_Insert_ProblemDispose(gson.toJson(mProblem));
    }

    /**
     * Runs after a successful submission. It posts EventMessage code 7 with empty text, finishes
     * ProblemFindActivity through AppManager, and then finishes this screen.
     */
    public void onSubmit() {
        EventBus.getDefault().post(new EventMessage(7,""));
        AppManager.getAppManager().finishActivity(ProblemFindActivity.class);
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        btn_submit = findViewById(R.id.btn_submit);
        ed_descript = findViewById(R.id.ed_descript);
        rl_parent = findViewById(R.id.rl_parent);
        iniRecycleview();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        p_ProblemId = getIntent().getIntExtra("p_ProblemId",0);
        initImagePickerMulti();
    }

    @Override
    protected void initEvent() {
        // A tap on the outer parent layout closes the screen without submitting.
        rl_parent.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit://提交
                // Images must be uploaded first, and submit() then runs from onUploadSuccess.
                // Without images, the reply is sent directly.
                if(selImageList.size() > 0){
                    // Clears URLs left from a previous attempt so that the size check in
                    // onUploadSuccess starts from zero.
                    uploadImageList.clear();
                    mPresenter.UploadImg(selImageList);
                }else{
                    submit();
                }

                break;
            case R.id.rl_parent:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * selImageList is handed to the adapter and shared by upload, permission limits and picker
     * results. uploadImageList holds one PicBean per finished upload.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    private ArrayList<PicBean> uploadImageList = new ArrayList<>();

    /**
     * Caps both the adapter grid and the picker's selection limit.
     */
    private int maxImgCount = 3;//允许选择图片最大数

    private RecyclerView recyclerview;
    private ImagePickerAdapter adapter;

    public void iniRecycleview() {
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        // Lays the image cells out four per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // After the adapter removes an image, selImageList is rebuilt from the adapter's images.
        // This keeps uploads and the remaining-slot limit in step with what is shown.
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
    }

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private void initImagePickerMulti() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(true);
    }

    /**
     * Position value the adapter reports for the add cell, as opposed to an existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            // Request code 300 routes the outcome to the @PermissionYes(300) and
            // @PermissionNo(300) methods below.
            AndPermission.with(this).requestCode(300).permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").callback(this).start();//选择照片
        } else {//打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // The preview gets all current images and the tapped index. Its possibly shortened
            // list comes back as RESULT_CODE_BACK.
            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        }
    }

    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // The permissions are checked again even on the granted path. If they are not actually
        // held, the settings dialog is shown instead of the picker.
        if (!AndPermission.hasPermission(this, grantedPermissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        } else {
            chooseImage();
        }
    }

    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        // On denial, the settings dialog appears only while the permissions are still missing.
        if (!AndPermission.hasPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * The dialog is created and returned in every case but shown only if the activity is not
     * finishing.
     */
    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener listener, List<String> names) {
        PictureChooseDialog dialog = new PictureChooseDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    //选择图片打开相册
    private void chooseImage() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("从相册选择");
        showDialog(new PictureChooseDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://拍照
                        // The picker singleton's limit is set to the remaining slots. With 1 image
                        // already chosen and a maximum of 3, the camera may add 2.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(ProblemReplyActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);//自动弹出相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1://从相册选择
                        // The same remaining-slot limit applies to album picking. It persists on
                        // the singleton until it is set again.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(ProblemReplyActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                }
            }
        }, names);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker's result code separates newly picked images (RESULT_CODE_ITEMS) from a
        // return from preview (RESULT_CODE_BACK).
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended to the existing selection.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Preview returns the full remaining list, so the selection is replaced rather
                    // than appended to.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }


}
