/*
 * Collects a new user's name, position, ID number, both sides of an ID card and a face image, then
 * submits them as one binding application. imgType records which image the next permission grant
 * is for. Types 1 and 2 open the certificate camera, and the presenter uploads the photo and
 * reports back through upSuccess. Type 3 activates the face engine and opens FaceActivity, and the
 * result is read from the "faceUrl" entry in SpUtil. Save checks each field in a fixed order,
 * joins the three image names and calls savehead. bindSuccess and loginSuccess then clear the
 * stored face path, log in again and open MainActivity when keyUsed is 1.
 */
package com.welmelor.supervise.main.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.arcsoft.face.ActiveFileInfo;
import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.squareup.picasso.Picasso;
import com.welmelor.supervise.api.netapi.URLConstant;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.BindPresenter;
import com.welmelor.supervise.util.PermissionUtil;
import com.welmelor.supervise.util.SpUtil;
import com.welmelor.supervise.util.ToastUtil;
import com.welmelor.supervise.util.camera.CameraActivity;
import com.welmelor.supervise.util.view.TitleNavigatorBar;
import com.jalvinor.park.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class BindActivity extends BaseActivity<BindPresenter> implements View.OnClickListener {

    private final String TAG = BindActivity.class.getSimpleName();
    private TitleNavigatorBar titleBar;
    private EditText textName;
    private EditText textPosition;
    private EditText textID;
    private Button save;
    private ImageView imgIDz;
    private ImageView imgIDf;
    private ImageView faceRegister;

    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 1正面 2反面 3人脸
     */
    private int imgType = 1;
    /**
     * Holds a labelled file name, "正面:" or "反面:" plus the name, set only by upSuccess. Both this
     * field and imgUrlIDf must be non-empty before save proceeds.
     */
    private String imgUrlIDz = "";
    private String imgUrlIDf = "";
    private String imgUrlFace = "";
    private String nodeTag = "";
    /**
     * key and nodeName come from intent extras and are passed through to savehead unchanged.
     */
    private String key = "";
    private String nodeName = "";


    PermissionUtil.IPermissionsResult permissionsResult = new PermissionUtil.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // Types 1 and 2 pass the same number to the certificate camera. Type 3 goes through
            // face-engine activation instead.
            if (imgType == 1) {
                CameraActivity.openCertificateCamera(BindActivity.this, 1);
            } else if (imgType == 2) {

                CameraActivity.openCertificateCamera(BindActivity.this, 2);
            } else if (imgType == 3) {
                initFace();
            }
        }

        @Override
        public void forbitPermissons() {
            ToastUtil.showShort(BindActivity.this, getResources().getString(R.string.hint_no_permission));
        }
    };

    /**
     * The request code for FaceActivity. Its branch in onActivityResult ignores the result code.
     */
    private int GET_CODE = 101;

    @Override
    protected int getContentLayout() {
        mPresenter = new BindPresenter(BindActivity.this);

        return R.layout.activity_bind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        titleBar = findViewById(R.id.titleBar);
        imgIDz = findViewById(R.id.imgIDz);
        imgIDf = findViewById(R.id.imgIDf);
        textName = findViewById(R.id.textName);
        textPosition = findViewById(R.id.textPosition);
        faceRegister = findViewById(R.id.faceRegister);
        textID = findViewById(R.id.textID);
        save = findViewById(R.id.save);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        nodeTag = getIntent().getStringExtra("id");
        nodeName = getIntent().getStringExtra("nodeName");
        key = getIntent().getStringExtra("key");

    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        imgIDz.setOnClickListener(this);
        imgIDf.setOnClickListener(this);
        save.setOnClickListener(this);
        faceRegister.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.imgIDz:
                imgType = 1;
                PermissionUtil.getInstance().chekPermissions(BindActivity.this, permissions, permissionsResult);
                break;
            case R.id.imgIDf:
                imgType = 2;
                PermissionUtil.getInstance().chekPermissions(BindActivity.this, permissions, permissionsResult);
                break;
            case R.id.save:
                // The values are trimmed, so input made only of spaces counts as empty.
                String textNameStr = textName.getText().toString().trim();
                String textPositionStr = textPosition.getText().toString().trim();
                String textIDStr = textID.getText().toString().trim();
                // Checks run in order, and only the first missing item shows its toast, so the
                // user fixes one gap at a time.
                if (textNameStr.isEmpty()) {
                    ToastUtil.showShort(this, "请输入姓名！");
                } else if (textPositionStr.isEmpty()) {
                    ToastUtil.showShort(this, "请输入职位！");
                } else if (textIDStr.isEmpty()) {
                    ToastUtil.showShort(this, "请输入身份证号！");
                } else if (imgUrlIDz.isEmpty() || imgUrlIDf.isEmpty()) {
                    ToastUtil.showShort(this, "请上传身份证照片！");
                } else if (imgUrlFace == null || imgUrlFace.isEmpty()) {
                    ToastUtil.showShort(this, "请注册人脸信息！");

                } else {
                    // For example, "正面:a.jpg", "反面:b.jpg" and a face path "/p/f.jpg" give
                    // "正面:a.jpg,反面:b.jpg,注册人脸:f.jpg".
                    String imgUrls = imgUrlIDz + "," + imgUrlIDf + "," + "注册人脸:" + imgUrlFace.substring(imgUrlFace.lastIndexOf("/") + 1);

                    // The presenter reports the outcome back through bindSuccess.
                    mPresenter.savehead(nodeTag, textNameStr, textIDStr, imgUrls, key, nodeName, textPositionStr, User.getUser(BindActivity.this).weChatId);
                }

                break;

            case R.id.faceRegister:
                imgType = 3;
                //人脸识别
                PermissionUtil.getInstance().chekPermissions(BindActivity.this, permissions, permissionsResult);

                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.REQUEST_CODE) {
            PermissionUtil.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera photo is handled only when both the request code and the result code match. The
        // file is uploaded tagged with the current imgType, so upSuccess can tell the front side
        // from the back side.
        if (requestCode == CameraActivity.REQUEST_CODE && resultCode == CameraActivity.RESULT_CODE) {
            if (data != null) {
                File file = new File(CameraActivity.getResult(data));
                mPresenter.uploadimg(file, imgType);
            }
        } else if (requestCode == GET_CODE) {

            String faceUrl = String.valueOf(SpUtil.get("faceUrl", ""));
            if (faceUrl.isEmpty()) {
                ToastUtil.showShort(BindActivity.this, "没有找到注册图片，请重新注册！");
            } else {
                imgUrlFace = String.valueOf(SpUtil.get("faceUrl", ""));
                Picasso.with(BindActivity.this).load(URLConstant.IMG_BASE_URL + imgUrlFace.substring(imgUrlFace.lastIndexOf("/") + 1)).into(faceRegister);
            }
        }
    }

    /**
     * Keeps only the name after the last slash, both for the labelled value and for the URL loaded
     * into the preview, with the ID placeholder shown while loading. Types other than 1 or 2
     * change nothing. Any exception, such as a null path, is printed and leaves the previous value
     * in place.
     */
    public void upSuccess(String path, int type) {
        try {
            if (type == 1) {
                imgUrlIDz = "正面:" + path.substring(path.lastIndexOf("/") + 1);
                Picasso.with(this).load(URLConstant.IMG_BASE_URL + path.substring(path.lastIndexOf("/") + 1)).placeholder(R.mipmap.main_id_z).into(imgIDz);
            } else if (type == 2) {
                imgUrlIDf = "反面:" + path.substring(path.lastIndexOf("/") + 1);
                Picasso.with(this).load(URLConstant.IMG_BASE_URL + path.substring(path.lastIndexOf("/") + 1)).placeholder(R.mipmap.main_id_f).into(imgIDf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A code of 1 means the application was accepted. The stored face path is then dropped so it
     * is not reused, and a login refreshes the stored user before loginSuccess checks keyUsed.
     */
    public void bindSuccess(int code) {
        if (code == 1) {
            ToastUtil.showShort(BindActivity.this, "申请已提交！");
            SpUtil.remove("faceUrl");

            mPresenter.login(User.getUser(BindActivity.this).weChatId);
        } else {
            ToastUtil.showShort(BindActivity.this, "申请提交失败！");
        }
    }

    /**
     * This activity is not finished after starting MainActivity, so it remains in the back stack.
     */
    public void loginSuccess() {
        if (User.getUser(BindActivity.this).keyUsed == 1) {
            Intent intent = new Intent(BindActivity.this, MainActivity.class);
            startActivity(intent);

        } else {
            ToastUtil.showShort(BindActivity.this, "登录失败！");
        }
    }

    private FaceEngine faceEngine;

    /**
     * Activation runs on the io scheduler and its code arrives on the main thread. MOK and
     * MERR_ASF_ALREADY_ACTIVATED both lead to opening FaceActivity for a result under GET_CODE.
     */
    public void initFace() {
        faceEngine = new FaceEngine();
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int activeCode = faceEngine.activeOnline(BindActivity.this, "YOUR_APP_ID", "YOUR_SDK_KEY");
                emitter.onNext(activeCode);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer activeCode) {
                        if (activeCode != ErrorInfo.MOK && activeCode != ErrorInfo.MERR_ASF_ALREADY_ACTIVATED) {
                            ToastUtil.showShort(BindActivity.this, getString(R.string.active_failed));
                        } else {
                            Intent intent1 = new Intent(BindActivity.this, FaceActivity.class);
                            startActivityForResult(intent1, GET_CODE);
                        }

                        // Runs whatever the activation code was, and the filled ActiveFileInfo is
                        // not read afterwards.
                        ActiveFileInfo activeFileInfo = new ActiveFileInfo();
                        faceEngine.getActiveFileInfo(BindActivity.this, activeFileInfo);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
