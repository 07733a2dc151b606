/*
 * Shows the re-check items for one picTag and date, lets the user add up to three images per item,
 * and submits the results as JSON. Each picked image is compressed and uploaded in the background,
 * and onUploadSuccess2 records it in upPicBeanList. On submit, images already uploaded are copied
 * into each item's PicTag. The rest are uploaded through UploadImg, and onUploadSuccess submits
 * once the counts match. submit serialises the items through readyJson and Gson, and onSubmit
 * closes the screen.
 */
package com.welmelor.supervise.check.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.CheckRepeatDetailRecycleAdapter;
import com.welmelor.supervise.center.bean.CheckBean;
import com.welmelor.supervise.center.bean.CheckJsonBean;
import com.welmelor.supervise.center.bean.PicBean;
import com.welmelor.supervise.center.bean.UpPicBean;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.CheckRepeatDetailPresenter;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.main.ui.PictureChooseDialog;
import com.welmelor.supervise.main.weight.GlideImageLoader;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.LGImgCompressor;
import com.welmelor.supervise.util.view.ShapeCornerBgView;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.jalvinor.park.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckRepeatDetailActivity extends BaseActivity<CheckRepeatDetailPresenter> implements View.OnClickListener {
    int picTag;
    String OperaDate;
    ShapeCornerBgView btn_submit;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    private TitleNavigatorBar2 titleBar;
    CheckRepeatDetailRecycleAdapter checkRecycleAdapter;
    RecyclerView rcy_plan;
    public static int maxImgCount = 3;
    List<UpPicBean> upPicBeanList = new ArrayList<>();
    /**
     * Replaced by onSuccess; picker results are written into the item at the adapter's
     * currentIndex through this list.
     */
    List<CheckBean> planBeanList = new ArrayList<>();
    @Override
    protected int getContentLayout() {
        mPresenter = new CheckRepeatDetailPresenter(this);
        return R.layout.activity_check_repeatdetail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        rcy_plan = findViewById(R.id.rcy_plan);
        btn_submit = findViewById(R.id.btn_submit);
        initRecycleView();
    }

    //初始化RecycleView数据
    public void initRecycleView() {
        checkRecycleAdapter = new CheckRepeatDetailRecycleAdapter(this,rcy_plan);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcy_plan.setLayoutManager(manager);
        rcy_plan.setAdapter(checkRecycleAdapter);
    }

    public void onSuccess(List<CheckBean> planBeans) {
        planBeanList = planBeans;
        checkRecycleAdapter.setData(planBeans);
    }
    /**图片上传成功*/
    public void onUploadSuccess(int checkIndex,String realPath){
        List<CheckBean>checkBeanList = checkRecycleAdapter.mDatas;
        CheckBean checkBean = checkBeanList.get(checkIndex);
        PicBean picBean = new PicBean();
        picBean.PicUrl = realPath;
        checkBean.PicTag.add(picBean);
        if (isUpComplete(checkBeanList)){
            submit(checkBeanList);
        }
    }

    /**
     * Records a background upload: the compressed file, the source Uri string the compressor was
     * given, and the URL returned for it.
     */
    public void onUploadSuccess2(String imageOutPath,String imageSrcPath,String realPath){
        UpPicBean upPicBean = new UpPicBean();
        upPicBean.compressPic = imageOutPath;
        upPicBean.srcPic = imageSrcPath;
        upPicBean.upPic = realPath;
        upPicBeanList.add(upPicBean);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // picTag defaults to 0 when the extra is missing; both values go straight into the detail
        // request.
        picTag = getIntent().getIntExtra("picTag",0);
        OperaDate = getIntent().getStringExtra("OperaDate");

        initImagePickerMulti();
        mPresenter.call_Proc_Park_Update_RecheckDetail(MainActivity.NodeTag, OperaDate,picTag);
    }


    /**
     * For each item, the option at checkIndex in itemlist gives its "id". Gson reads numbers in
     * untyped maps as Double, so 3.0 becomes SuperviseresultId 3. A missing "id" fails on
     * unboxing.
     */
    public void readyJson(List<CheckBean>checkBeans){
        for (int i = 0; i < checkBeans.size(); i++) {
            CheckBean checkBean = checkBeans.get(i);
            double num = ((Double) checkBean.itemlist.get(checkBean.checkIndex).get("id"));
            checkBean.SuperviseresultId = new Double(num).intValue();
        }
    }
    /**
     * 图片是否上传完成
     */
    public boolean isUpComplete(List<CheckBean>checkBeanList) {
        int needUp = 0;
        for (int i = 0; i < checkBeanList.size(); i++) {
            needUp = needUp + checkBeanList.get(i).selImageList.size();
        }
        int hasUp = 0;
        for (int i = 0; i < checkBeanList.size(); i++) {
            hasUp = hasUp + checkBeanList.get(i).PicTag.size();
        }
        if (needUp == hasUp) {
            return true;
        }

        return false;
    }
    public void submit(List<CheckBean> checkBeanList) {
        // readyJson reads itemlist, so it must run before the lists are cleared. Clearing keeps
        // the option lists out of the JSON; they are put back afterwards for a later submit.
        readyJson(checkBeanList);
        Gson gson = new Gson();
        CheckJsonBean json = new CheckJsonBean();
        // itemcount is the number of items; readyJson has already filled SuperviseresultId on each
        // one.
        json.itemcount = checkBeanList.size();
        List<ArrayList<Map<String, Object>>> itemlists = new ArrayList<>();
        for (int i = 0; i < checkBeanList.size(); i++) {
            itemlists.add(new ArrayList<>(checkBeanList.get(i).itemlist));
            checkBeanList.get(i).itemlist.clear();
        }
        json.itemlist = checkBeanList;
        // The operator id and name come from the stored user.
        json.OperaId = User.getUser(this).getUserTag();
        json.OperaName = User.getUser(this).getUserName();
        String jsonStr = gson.toJson(json);
        for (int i = 0; i < checkBeanList.size(); i++) {
            checkBeanList.get(i).itemlist.addAll(itemlists.get(i));
        }
        mPresenter.call_Proc_Park_Update_patrolresult(jsonStr);

    }

    /**
     * Returns true as soon as any item has a selected image; an empty list returns false.
     */
    public boolean hasPic(List<CheckBean> checkBeanList) {
        for (int i = 0; i < checkBeanList.size(); i++) {
            CheckBean checkBean = checkBeanList.get(i);
            if (checkBean.selImageList.size() > 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * The presenter's submit result ends the screen.
     */
    public void onSubmit(){
        finish();

    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works on the adapter's items, the same list that onUploadSuccess indexes into.
                List<CheckBean> checkBeans = checkRecycleAdapter.mDatas;
                if (hasPic(checkBeans)){
                    //有图
                    for (int i = 0; i < checkBeans.size(); i++) {
                        CheckBean checkBean = checkBeans.get(i);
                        // Pass 1: the URLs of images already uploaded in the background are copied
                        // into PicTag, afresh on each press.
                        checkBean.PicTag.clear();
                        checkBean.imagecount = checkBean.selImageList.size();
                        for (int j = 0; j < checkBean.selImageList.size(); j++) {
                            String path = checkBean.selImageList.get(j).path;
                            for (int m = 0; m < upPicBeanList.size(); m++) {
                                UpPicBean upPicBean = upPicBeanList.get(m);
                                if (("file://"+path).equals(upPicBean.srcPic)) {
                                    //已经上传过了
                                    PicBean picBean = new PicBean();
                                    picBean.PicUrl = upPicBean.upPic;
                                    checkBean.PicTag.add(picBean);
                                    break;
                                }
                            }
                        }
                    }
                    // When every selected image already has a background upload, submitting
                    // happens at once; otherwise the missing ones are uploaded first.
                    if (isUpComplete(checkBeans)){
                        //图片全部上传完成
                        submit(checkBeans);
                    }else{
                        //还没上传完成
                        for (int i = 0; i < checkBeans.size(); i++) {
                            CheckBean checkBean = checkBeans.get(i);
                            for (int j = 0; j < checkBean.selImageList.size(); j++) {
                                String path = checkBean.selImageList.get(j).path;
                                boolean found = false;
                                for (int m = 0; m < upPicBeanList.size(); m++) {
                                    UpPicBean upPicBean = upPicBeanList.get(m);
                                    if (("file://"+path).equals(upPicBean.srcPic)) {
                                        //已经上传过了
                                        found = true;
                                        break;
                                    }
                                }
                                // The item index i goes along with the path, so onUploadSuccess
                                // can append the URL to the right item.
                                if (!found){
                                    //需要上传
                                    mPresenter.UploadImg(i,path);
                                }
                            }
                        }
                    }


                }else{
                    //没有图
                    submit(checkBeans);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftimg1) {
            finish();
        }
    }

    /**
     * 初始化ImagePicker
     */
    private void initImagePickerMulti() {
        // The picker is a shared singleton, so these settings apply to every use of it;
        // chooseImage lowers the selection limit before each pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //是否裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setMultiMode(true);
    }


    /**
     * Runs for permission request code 300: with the permissions held it opens the chooser,
     * otherwise it offers the system settings dialog.
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        if (AndPermission.hasPermission(this, grantedPermissions)) {
            chooseImage();
        } else {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * A denial that still leaves the permissions missing sends the user to the settings dialog.
     */
    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        if (!AndPermission.hasPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }


    /**
     * The dialog is shown only while the activity is not finishing, but it is returned in either
     * case.
     */
    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener listener, List<String> names) {
        PictureChooseDialog dialog = new PictureChooseDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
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
                // Position 0 opens the picker straight into the camera, position 1 opens the
                // gallery. The limit is what remains for the current item: with a maximum of 3 and
                // 1 image already chosen, 2 more may be picked.
                switch (position) {
                    case 0: // 直接调起相机
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(CheckFragment.maxImgCount - planBeanList.get(checkRecycleAdapter.currentIndex).selImageList.size());
                        Intent intent = new Intent(CheckRepeatDetailActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(CheckFragment.maxImgCount - planBeanList.get(checkRecycleAdapter.currentIndex).selImageList.size());
                        Intent intent1 = new Intent(CheckRepeatDetailActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;
                } // END switch
            }
        }, names); // END showDialog
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                //对返回图片处理逻辑
                if (images != null) {
                    planBeanList.get(checkRecycleAdapter.currentIndex).selImageList.addAll(images);
                    checkRecycleAdapter.notifyDataSetChanged();
                    for (int i = 0; i < images.size(); i++) {
                        LGImgCompressor.getInstance(this).withListener(new LGImgCompressor.CompressListener() {
                                    @Override
                                    public void onCompressStart() {

                                    }

                                    @Override
                                    public void onCompressEnd(LGImgCompressor.CompressResult result) {
                                        //压缩完成并返回结果 在result中
                                        String imageOutPath = result.getOutPath();
                                        LogUtil.d("imageOutPath="+imageOutPath);
                                        String imageSrcPath = result.getSrcPath();
                                        mPresenter.UploadImg2(imageOutPath,imageSrcPath);
                                    }
                                })
                                .starCompress(
                                        Uri.fromFile(new File(images.get(i).path)).toString(),  //压缩的原图路径
                                        600,                                                                                                 //压缩后的宽度
                                        800,                                                                                                //压缩后的长度
                                        100 ); //压缩后的质量
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    planBeanList.get(checkRecycleAdapter.currentIndex).selImageList.clear();
                    planBeanList.get(checkRecycleAdapter.currentIndex).selImageList.addAll(images);
                    checkRecycleAdapter.notifyDataSetChanged();
                }
            }
        }
    }


}
