/*
 * Lets a signed-in user register a face image and submit it for a node. Tapping the face image
 * first checks camera and storage permissions. initFace then activates the face engine off the
 * main thread and opens FaceActivity for a result. When that returns, the path stored under
 * "faceUrl" in SpUtil is kept and shown in the image. Save sends the node id, the user's weChatId
 * and a prefixed file name to the presenter. A reply code of 1 clears the stored path and starts a
 * login, and after it MainActivity opens if keyUsed is 1.
 */
package com.welmelor.supervise.main.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.arcsoft.face.ActiveFileInfo;
import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.squareup.picasso.Picasso;
import com.welmelor.supervise.api.netapi.URLConstant;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.BasicPresenter;
import com.welmelor.supervise.util.PermissionUtil;
import com.welmelor.supervise.util.SpUtil;
import com.welmelor.supervise.util.ToastUtil;
import com.welmelor.supervise.util.view.TitleNavigatorBar;
import com.jalvinor.park.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BasicActivity extends BaseActivity<BasicPresenter> implements View.OnClickListener {
    private TitleNavigatorBar titleBar;
    private Button save;
    private ImageView faceRegister;
    /**
     * These permissions are requested together before face registration, and the outcome comes
     * back through permissionsResult.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * 人脸识别 判断权限返回
     */
    PermissionUtil.IPermissionsResult permissionsResult = new PermissionUtil.IPermissionsResult() {
        @Override
        public void passPermissons() {
            initFace();
        }

        @Override
        public void forbitPermissons() {
            ToastUtil.showShort(BasicActivity.this, getResources().getString(R.string.hint_no_permission));
        }
    };
    private FaceEngine faceEngine;
    /**
     * Stays empty until onActivityResult finds a stored face path, and save refuses to submit
     * while it is empty.
     */
    private String imgUrlFace = "";
    /**
     * Taken from the "id" extra, so it is null when the starting intent does not carry it.
     */
    private String nodeTag = "";

    @Override
    protected int getContentLayout() {
        mPresenter = new BasicPresenter(BasicActivity.this);
        return R.layout.activity_basic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        titleBar = findViewById(R.id.titleBar);
        save = findViewById(R.id.save);
        faceRegister = findViewById(R.id.faceRegister);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        nodeTag = getIntent().getStringExtra("id");
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        faceRegister.setOnClickListener(this);
        save.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.faceRegister:
                //人脸识别
                PermissionUtil.getInstance().chekPermissions(this, permissions, permissionsResult);
                break;
            case R.id.save:

                if (imgUrlFace == null || imgUrlFace.isEmpty()) {
                    ToastUtil.showShort(this, "请注册人脸信息！");

                } else {
                    // Keeps only the text after the last slash. For example, "x/y/f.jpg" gives
                    // "注册人脸:f.jpg". With no slash, lastIndexOf gives -1, the +1 makes it 0, and
                    // the whole string is used.
                    String imgUrls = "注册人脸:" + imgUrlFace.substring(imgUrlFace.lastIndexOf("/") + 1);

                    mPresenter.savehead2(nodeTag, User.getUser(BasicActivity.this).weChatId, imgUrls);
                }

                break;

            default:
                break;
        }
    }


    /**
     * The presenter calls this after the save request, and 1 means the request was accepted. The
     * stored "faceUrl" is removed so a later registration cannot reuse this path. The login call
     * then refreshes the stored user before loginSuccess runs.
     */
    public void saveSuccess(int code) {
        if (code == 1) {
            ToastUtil.showShort(BasicActivity.this, "申请已提交！");
            SpUtil.remove("faceUrl");
            mPresenter.login(User.getUser(BasicActivity.this).weChatId);
        } else {
            ToastUtil.showShort(BasicActivity.this, "申请提交失败！");
        }
    }

    /**
     * Reads the user again after the login refresh. This activity is not finished, so it stays
     * under MainActivity in the back stack.
     */
    public void loginSuccess() {
        if (User.getUser(BasicActivity.this).keyUsed == 1) {
            Intent intent = new Intent(BasicActivity.this, MainActivity.class);
            startActivity(intent);

        } else {
            ToastUtil.showShort(BasicActivity.this, "登录失败！");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards only results for PermissionUtil's own request code, which is what triggers
        // passPermissons or forbitPermissons.
        if (requestCode == PermissionUtil.REQUEST_CODE) {
            PermissionUtil.getInstance().onRequestPermissionsResult(BasicActivity.this, requestCode, permissions, grantResults);
        }
    }


    /**
     * activeOnline runs on the io scheduler, and its code is delivered on the main thread so a
     * toast or activity start can follow. Both MOK and MERR_ASF_ALREADY_ACTIVATED count as usable,
     * so a repeat registration still opens FaceActivity.
     */
    public void initFace() {
        faceEngine = new FaceEngine();
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int activeCode = faceEngine.activeOnline(BasicActivity.this, "YOUR_APP_ID", "YOUR_SDK_KEY");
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
                            ToastUtil.showShort(BasicActivity.this, getString(R.string.active_failed));
                        } else {
                            Intent intent1 = new Intent(BasicActivity.this, FaceActivity.class);
                            startActivityForResult(intent1, GET_CODE);
                        }

                        // Runs whatever the activation code was, and the filled ActiveFileInfo is
                        // not read afterwards.
                        ActiveFileInfo activeFileInfo = new ActiveFileInfo();
                        faceEngine.getActiveFileInfo(BasicActivity.this, activeFileInfo);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * onActivityResult compares only this request code and not the result code. A cancelled
     * capture therefore still leads to checking the stored face path.
     */
    private int GET_CODE = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_CODE) {

            String faceUrl = String.valueOf(SpUtil.get("faceUrl", ""));
            // SpUtil is read with an empty default, so a missing entry lands in the "not found,
            // please register again" toast.
            if (faceUrl.isEmpty()) {
                ToastUtil.showShort(BasicActivity.this, "没有找到注册图片，请重新注册！");
            } else {
                imgUrlFace = String.valueOf(SpUtil.get("faceUrl", ""));
                // Loads IMG_BASE_URL plus the file name after the last slash into the face image,
                // which also serves as the registration button.
                Picasso.with(BasicActivity.this).load(URLConstant.IMG_BASE_URL + imgUrlFace.substring(imgUrlFace.lastIndexOf("/") + 1)).into(faceRegister);
            }
        }

    }
}
