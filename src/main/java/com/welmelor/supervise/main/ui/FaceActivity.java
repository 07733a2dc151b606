package com.welmelor.supervise.main.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.main.bean.ImgUrl;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.FileUtils;
import com.welmelor.supervise.util.ToastUtil;
import com.welmelor.supervise.util.view.TitleNavigatorBar;
import com.jalvinor.park.R;

import java.io.File;

/**
 * Face capture: takes the user's face picture with the camera app, uploads it and opens
 * Face2Activity with the uploaded picture's path ("imgUrl") for confirmation. This screen closes
 * then, and its caller's result is forwarded, so the caller gets Face2Activity's answer.
 */
public class FaceActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_PATH = "path";
    private static final int TAKE_PICTURE = 1;

    private TitleNavigatorBar titleBar;
    private Button btCapture;
    /**
     * The file the camera app writes the picture into.
     */
    private String path;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_face;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        btCapture = findViewById(R.id.btCapture);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            path = savedInstanceState.getString(KEY_PATH);
        }
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        btCapture.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.btCapture:
                takePicture();
                break;
            default:
                break;
        }
    }

    private void takePicture() {
        File file = new File(FileUtils.getImgPath(this), "face_" + System.currentTimeMillis() + ".jpg");
        path = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(this, "没有可用的相机");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PATH, path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PICTURE || path == null) {
            return;
        }
        File file = new File(path);
        if (resultCode == RESULT_OK && file.length() > 0) {
            upload(file);
        } else {
            file.delete();
        }
    }

    /**
     * A code-1 reply carries the stored picture's path in data.
     */
    private void upload(File file) {
        HttpSubscribe.uploadimg(file, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {
                if (res.code == 1) {
                    Intent intent = new Intent(FaceActivity.this, Face2Activity.class);
                    intent.putExtra("imgUrl", ((ImgUrl) res).data);
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showShort(FaceActivity.this, "人脸图片上传失败！");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
                ToastUtil.showShort(FaceActivity.this, "人脸图片上传失败！");
            }
        }, this, true, "上传中。。。"));
    }
}
