/*
 * Lets a user fill in a checklist of items loaded through CheckPresenter, attach photos to each
 * item, add accompanying people, and post the whole result as JSON. Photos are compressed and
 * uploaded in the background as soon as they are picked, and onUploadSuccess2 records each
 * compressed, source and uploaded path. On submit, the click handler matches each selected image
 * against those records to fill PicTag and uploads only the images without a record.
 * onUploadSuccess then calls submit once the PicTag total equals the selected-image total.
 * oldPlanBeanList holds a deep copy of the loaded items, which restores option lists after
 * serialising and resets the form in onSubmit.
 */
package com.welmelor.supervise.check.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.adapter.Accompany2RecycleAdapter;
import com.welmelor.supervise.center.adapter.CheckRecycleAdapter;
import com.welmelor.supervise.center.bean.AccompanyBean;
import com.welmelor.supervise.center.bean.CheckBean;
import com.welmelor.supervise.center.bean.CheckJsonBean;
import com.welmelor.supervise.center.bean.PicBean;
import com.welmelor.supervise.center.bean.UpPicBean;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.CheckPresenter;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.main.ui.PictureChooseDialog;
import com.welmelor.supervise.main.weight.GlideImageLoader;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.EventMessage;
import com.welmelor.supervise.util.LGImgCompressor;
import com.welmelor.supervise.util.ListUtil;
import com.welmelor.supervise.util.ToastUtil;
import com.welmelor.supervise.util.view.ShapeCornerBgView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.jalvinor.park.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CheckFragment extends BaseFragment<CheckPresenter> {
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * 最大选择图片数量
     */
    public static int maxImgCount = 3;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Backing field for newInstance; onDestroy clears it so that the next call builds a fresh
     * fragment.
     */
    private static CheckFragment instance;
    RecyclerView rcy_plan;
    RecyclerView rcy_accompany;
    CheckRecycleAdapter checkRecycleAdapter;
    Accompany2RecycleAdapter accompany2RecycleAdapter;
    ShapeCornerBgView btn_submit;
    ShapeCornerBgView tx_add;
    RelativeLayout rl_item;
    public static final int ACCOMPANYREQUESTCODE = 99;
    List<UpPicBean> upPicBeanList = new ArrayList<>();
    /**
     * Deep copy of the items as loaded, untouched by edits. submit reads option lists from it by
     * index and onSubmit rebuilds the form from it, so it must keep the same order and size as the
     * adapter's list.
     */
    List<CheckBean> oldPlanBeanList = new ArrayList<>();
    int patrolResultType;
    /**
     * Maps the file URI string given to the compressor to the compressed output path. An image
     * that still needs uploading at submit time is then sent in its compressed form if compression
     * has finished.
     */
    Map<String, String> compressedPaths = new HashMap<>();
    /**
     * The list the adapter shows; picker results are added to its entry at the adapter's
     * currentIndex.
     */
    List<CheckBean> planBeanList = new ArrayList<>();
    /**
     * People added through AccompanyChoiceActivity, unique by user tag; submit sends them as
     * UserList and onSubmit clears them.
     */
    List<AccompanyBean> accompanyBeans = new ArrayList<>();
    /**
     * After the first call, every call returns the same object until it is destroyed, so arguments
     * set by one caller are seen by all later users meanwhile.
     */
    public static CheckFragment newInstance() {
        if (instance == null) {
            instance = new CheckFragment();
        }
        return instance;
    }

    @Override
    protected int getContentLayout() {
        // The presenter is created here, as a side effect of supplying the layout, so every later
        // use of mPresenter depends on this call having run first.
        mPresenter = new CheckPresenter(this);
        return R.layout.fragment_check;
    }
    public String tag;
    /**
     * Job plan tag from the arguments; 0, which is also what getInt returns when the key is
     * absent, makes submit take the first item's JobPlanTag instead.
     */
    int p_JobPlanTag  ;
    @Override
    protected void initView(View rootView) {
        rcy_plan = rootView.findViewById(R.id.rcy_plan);
        btn_submit = rootView.findViewById(R.id.btn_submit);
        tx_add = rootView.findViewById(R.id.tx_add);
        rcy_accompany = rootView.findViewById(R.id.rcy_accompany);
        rl_item = rootView.findViewById(R.id.rl_item);
        // Without arguments, tag stays null and both ints stay 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            tag = arguments.getString("tag");
            patrolResultType = arguments.getInt("patrolResultType");
            p_JobPlanTag = arguments.getInt("p_JobPlanTag");
            LogUtil.d("p_JobPlanTag="+p_JobPlanTag+", tag=" + tag);
        }
        // Tag values "53" and "54" hide rl_item; every other tag, or none, keeps it visible.
        if ("53".equals(tag) || "54".equals(tag)) {
            rl_item.setVisibility(View.GONE);
        }
        initRecycleView();
    }

    /**
     * Receives the loaded items. The same list object becomes both planBeanList and the adapter
     * data, so an edit through either is shared, while the deep copy in oldPlanBeanList stays
     * unchanged. If copying fails, oldPlanBeanList keeps its previous value.
     */
    public void onSuccess(List<CheckBean> planBeans) {
        planBeanList=planBeans;
        checkRecycleAdapter.setData(planBeans);
        try {
            oldPlanBeanList= ListUtil.deepCopy(planBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initRecycleView() {
        checkRecycleAdapter = new CheckRecycleAdapter(getContext(), rcy_plan);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcy_plan.setLayoutManager(linearLayoutManager);
        rcy_plan.setAdapter(checkRecycleAdapter);
        rcy_plan.setNestedScrollingEnabled(false);

        accompany2RecycleAdapter = new Accompany2RecycleAdapter(getContext(), rcy_plan);
        // Accompanying people are shown three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rcy_accompany.setLayoutManager(gridLayoutManager);
        rcy_accompany.setAdapter(accompany2RecycleAdapter);
    }

    @Override
    protected void initData() {
        initImagePickerMulti();
        // Loads the checklist for the current node; onSuccess is the method in this class that
        // takes a loaded list.
        mPresenter.call_Proc_Park_Get_SuperviseNewAndResult(MainActivity.NodeTag);
    }

    /**
     * Takes the item index and URL of one upload started at submit time, appends the URL to that
     * item's PicTag, and submits once every selected image has a URL. Example: with 2 and 1 images
     * selected, the third success makes 3 equal 3 and triggers submit.
     */
    public void onUploadSuccess(int checkIndex, String picUrl) {
        List<CheckBean> checkBeans = checkRecycleAdapter.mDatas;
        CheckBean checkBean = checkBeans.get(checkIndex);
        PicBean picBean = new PicBean();
        picBean.PicUrl = picUrl;
        checkBean.PicTag.add(picBean);

        if (isUpComplete(checkBeans)) {
            submit(checkBeans);
        }
    }

    /**
     * Records one background upload started from onActivityResult. srcPic is the file URI string
     * the compressor was given, and the submit handler uses it to link the upload back to an
     * image.
     */
    public void onUploadSuccess2(String compressPic, String srcPic, String upPic) {
        UpPicBean upPicBean = new UpPicBean();
        upPicBean.compressPic = compressPic;
        upPicBean.srcPic = srcPic;
        upPicBean.upPic = upPic;
        upPicBeanList.add(upPicBean);
    }

    /**
     * Compares totals, not individual items: the result is true when the sum of selected images
     * across all items equals the sum of collected URLs. Lists with no images give 0 == 0, which
     * counts as complete.
     */
    public boolean isUpComplete(List<CheckBean> checkBeans) {
        boolean isCompleted = false;
        int needUp = 0;
        for (int i = 0; i < checkBeans.size(); i++) {
            needUp = needUp + checkBeans.get(i).selImageList.size();
        }
        int hasUp = 0;
        for (int i = 0; i < checkBeans.size(); i++) {
            hasUp = hasUp + checkBeans.get(i).PicTag.size();
        }
        if (needUp == hasUp) {
            isCompleted = true;
        }
        return isCompleted;
    }

    public void submit(List<CheckBean> checkBeans) {
        if (checkBeans == null || checkBeans.size() == 0) {
            ToastUtil.showShort(mActivity, "没有可提交的数据");
            return;
        }

        //1处理数据
        readyJson(checkBeans);
        //2转成json串
        Gson gson = new Gson();
        // Each item's PicTag and SuperviseresultId travel inside itemlist; itemcount and
        // UserListCount mirror the list sizes.
        CheckJsonBean checkJsonBean = new CheckJsonBean();
        checkJsonBean.itemcount = checkBeans.size();
        checkJsonBean.itemlist = checkBeans;
        checkJsonBean.OperaId = User.getUser(mActivity).getUserTag();
        checkJsonBean.OperaName = User.getUser(mActivity).getUserName();
        checkJsonBean.patrolResultType = patrolResultType;

        //伴同人员
        checkJsonBean.UserListCount = accompanyBeans.size();
        checkJsonBean.UserList = accompanyBeans;
        // Example: with p_JobPlanTag 0, item 0's JobPlanTag is sent; with p_JobPlanTag 7, 7 is
        // sent whatever the items hold.
        if(p_JobPlanTag==0){
            checkJsonBean.JobPlanTag = checkBeans.get(0).JobPlanTag;
        }else{
            checkJsonBean.JobPlanTag = p_JobPlanTag;
        }
        //3提交数据
        String json = gson.toJson(checkJsonBean);
        // readyJson cleared the option lists for the JSON; the kept copy gives them back, so a
        // later submit can read them again.
        for (int i = 0; i < checkBeans.size(); i++) {
            checkBeans.get(i).itemlist.addAll(oldPlanBeanList.get(i).itemlist);
        }
        // The JSON is sent only after the option lists are restored, so the in-memory form stays
        // usable whatever the request returns.
        mPresenter.call_Proc_Park_Insert_Patrolresult(json);

    }

    /**
     * Resets the form: it clears the accompanying people and replaces the items with a fresh deep
     * copy of the loaded version, which drops answers and photos. It then posts EventMessage(1,
     * "") on the default EventBus.
     */
    public void onSubmit() {
        List<CheckBean> checkBeans = checkRecycleAdapter.mDatas;
        for (int i = 0; i < checkBeans.size(); i++) {
            checkBeans.get(i).itemlist.clear();
        }
        accompanyBeans.clear();
        accompany2RecycleAdapter.notifyDataSetChanged();

        planBeanList.clear();
        try {
            // A fresh copy is taken each time, so oldPlanBeanList itself never reaches the adapter
            // and stays unedited.
            planBeanList=ListUtil.deepCopy(oldPlanBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkRecycleAdapter.setData(planBeanList);
        checkRecycleAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventMessage(1, ""));
    }

    @Override
    protected void initEvent() {
        tx_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AccompanyChoiceActivity.class);
                startActivityForResult(intent, ACCOMPANYREQUESTCODE);
            }
        });
        // Pauses Glide loads while the list moves and resumes them when it settles.
        rcy_plan.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(mActivity).resumeRequests();
                } else {
                    Glide.with(mActivity).pauseRequests();
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items with BoolImage == 1 must have at least one selected image. The first item
                // without one stops the submission with a message giving its 1-based position.
                List<CheckBean> checkBeans = checkRecycleAdapter.mDatas;
                for (int i = 0; i < checkBeans.size(); i++) {
                    CheckBean checkBean = checkBeans.get(i);
                    if (checkBean.BoolImage == 1) {
                        if (checkBean.selImageList.size() == 0) {
                            ToastUtil.showShort(mActivity, "第" + (i + 1) + "项 " + "必需要上传图片");
                            return;
                        }
                    }
                }

                // If no item has an image, the form is submitted directly.
                if (hasPic(checkBeans)) {
                    for (int i = 0; i < checkBeans.size(); i++) {
                        CheckBean checkBean = checkBeans.get(i);
                        // PicTag is rebuilt from scratch on each press so that repeated presses do
                        // not stack URLs; imagecount records how many images the item carries.
                        checkBean.PicTag.clear();
                        checkBean.imagecount = checkBean.selImageList.size();
                        for (int j = 0; j < checkBean.selImageList.size(); j++) {
                            ImageItem imageItem = checkBean.selImageList.get(j);
                            String path = imageItem.path;
                            for (int k = 0; k < upPicBeanList.size(); k++) {
                                UpPicBean upPicBean = upPicBeanList.get(k);
                                if (("file://" + path).equals(upPicBean.srcPic)) {
                                    PicBean picBean = new PicBean();
                                    picBean.PicUrl = upPicBean.upPic;
                                    checkBean.PicTag.add(picBean);
                                    break;
                                }
                            }
                        }
                    }
                    // If every image matched a background upload, the form goes out at once.
                    // Otherwise only the unmatched images are uploaded, and onUploadSuccess
                    // submits when the last one returns.
                    if (isUpComplete(checkBeans)) {
                        submit(checkBeans);
                    } else {
                        for (int i = 0; i < checkBeans.size(); i++) {
                            CheckBean checkBean = checkBeans.get(i);
                            for (int j = 0; j < checkBean.selImageList.size(); j++) {
                                ImageItem imageItem = checkBean.selImageList.get(j);
                                String path = imageItem.path;
                                boolean contained = false;
                                for (int k = 0; k < upPicBeanList.size(); k++) {
                                    UpPicBean upPicBean = upPicBeanList.get(k);
                                    if (("file://" + path).equals(upPicBean.srcPic)) {
                                        contained = true;
                                        break;
                                    }
                                }
                                if (!contained) {
                                    // The compressed file is used if compression finished;
                                    // otherwise the original path is uploaded.
                                    String compressedPath = compressedPaths.get("file://" + path);
                                    if (!TextUtils.isEmpty(compressedPath)) {
                                        path = compressedPath;
                                    }
                                    mPresenter.UploadImg(i, path);
                                    LogUtil.d("path=" + path);
                                }
                            }
                        }
                    }
                } else {
                    submit(checkBeans);
                }
            }
        });

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference lets newInstance build a new fragment instead of returning
        // this destroyed one.
        instance = null;
    }

    /**
     * Returns true as soon as any item has a selected image.
     */
    public boolean hasPic(List<CheckBean> checkBeans) {
        for (int i = 0; i < checkBeans.size(); i++) {
            if (checkBeans.get(i).selImageList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each item, takes the chosen option at checkIndex, stores its "id" as an int in
     * SuperviseresultId, then empties itemlist so the options are not serialised. The cast
     * requires the id to be a Double, and checkIndex must lie inside itemlist. Example: an id of
     * 12.0 becomes 12.
     */
    public void readyJson(List<CheckBean> checkBeans) {
        for (int i = 0; i < checkBeans.size(); i++) {
            CheckBean checkBean = checkBeans.get(i);
            Map<String, Object> map = checkBean.itemlist.get(checkBean.checkIndex);
            double superviseresultId = (double) (map.get("id"));
            checkBean.SuperviseresultId = new Double(superviseresultId).intValue();
            checkBean.itemlist.clear();
        }

    }

    /**
     * 选择图片功能
     */
    private void initImagePickerMulti() {
        // Configures the shared picker singleton; chooseImage later narrows its select limit for
        // each item.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setMultiMode(true);
    }


    /**
     * Request code 300 ties both callbacks to one permission request. If the granted permissions
     * are confirmed, the chooser opens; otherwise the settings dialog is shown.
     */
    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        if (AndPermission.hasPermission(getContext(), grantedPermissions)) {
            chooseImage();
        } else {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }


    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        if (!AndPermission.hasPermission(getContext(), deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned in either
     * case.
     */
    private PictureChooseDialog showDialog(PictureChooseDialog.SelectDialogListener listener, List<String> names) {
        PictureChooseDialog dialog = new PictureChooseDialog(getActivity(), R.style.transparentFrameWindowStyle,
                listener, names);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    private void chooseImage() {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        showDialog(new PictureChooseDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 直接调起相机
                        // Limits the picker to the number of photos the current item still has
                        // room for. Example: with maxImgCount 3 and one image already attached, at
                        // most 2 more can be picked.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - planBeanList.get(checkRecycleAdapter.currentIndex).selImageList.size());
                        //直接调起相机
                        Intent intent = new Intent(getContext(), ImageGridActivity.class);
                        // This extra makes ImageGridActivity open the camera directly.
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - planBeanList.get(checkRecycleAdapter.currentIndex).selImageList.size());
                        Intent intent1 = new Intent(getContext(), ImageGridActivity.class);
                        startActivityForResult(intent1, REQUEST_CODE_SELECT);
                        break;

                    default:
                        break;
                }
            }

        }, names);
    }


    /**
     * 相机拍照,：返回图片.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are sorted by the picker's result codes first; the accompany branch is reached
        // only when the result code is neither picker code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New images join the item the adapter marks as current, and each one is then
                    // compressed and uploaded in the background so that submit can match it to its
                    // upload.
                    planBeanList.get(checkRecycleAdapter.currentIndex).selImageList.addAll(images);
                    checkRecycleAdapter.notifyDataSetChanged();
                    for (int i = 0; i < images.size(); i++) {
                        LGImgCompressor.getInstance(mActivity).withListener(new LGImgCompressor.CompressListener() {
                            @Override
                            public void onCompressStart() {
                            }

                            @Override
                            public void onCompressEnd(LGImgCompressor.CompressResult result) {
                                LogUtil.d("imageOutPath=" + result.getOutPath() + ",imageOutPath.getSrcPath()=" + result.getSrcPath());
                                // The mapping is stored before the upload starts, so a submit
                                // press made while this upload is pending can still send the
                                // compressed file.
                                compressedPaths.put(result.getSrcPath(), result.getOutPath());
                                mPresenter.UploadImg2(result.getOutPath(), result.getSrcPath());
                            }
                        }).starCompress(Uri.fromFile(new File(images.get(i).path)).toString(), 600, 800, 100);
                    }


                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // A preview result replaces the current item's selection entirely, so images
                    // removed in the preview are dropped.
                    planBeanList.get(checkRecycleAdapter.currentIndex).selImageList.clear();
                    planBeanList.get(checkRecycleAdapter.currentIndex).selImageList.addAll(images);
                    checkRecycleAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == ACCOMPANYREQUESTCODE) {
            if (data == null) return;
            List<AccompanyBean> accompanyBeanList = (List<AccompanyBean>) data.getSerializableExtra("accompanyBeans");
            // Merges the chosen people into accompanyBeans and skips anyone whose user tag is
            // already present. Example: picking A and B while A is listed adds only B.
            for (AccompanyBean accompanyBean : accompanyBeanList) {
                boolean add = true;
                for (int i = 0; i < accompanyBeans.size(); i++) {
                    if (accompanyBeans.get(i).getUserTag().equals(accompanyBean.getUserTag())) {
                        add = false;
                        break;
                    }
                }
                if (add) {
                    accompanyBeans.add(accompanyBean);
                }
            }
            accompany2RecycleAdapter.setData(accompanyBeans);
        }
    }


}
