/*
 * Control runs from the capture button to CameraActivity, back through onActivityResult with the
 * saved picture's path, then into upload. A code-1 reply moves on to Face2Activity and ends this
 * screen. A failed upload or an error keeps the user here with a toast so the picture can be taken
 * again. The title bar's back image closes the screen without a result.
 */
package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.main.bean.ImgUrl;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.ToastUtil;
import com.welmelor.supervise.util.camera.CameraActivity;
import com.welmelor.supervise.util.view.TitleNavigatorBar;
import com.jalvinor.park.R;

import java.io.File;

/**
 * Face capture: takes the user's face picture through CameraActivity, uploads it and opens
 * Face2Activity with the uploaded picture's path ("imgUrl") for confirmation. This screen closes
 * then, and its caller's result is forwarded, so the caller gets Face2Activity's answer.
 */
public class FaceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * CameraActivity's picture type for a face (1 and 2 are the ID card's sides).
     */
    private static final int FACE = 0;

    private TitleNavigatorBar titleBar;
    private Button btCapture;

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
    }

    @Override
    protected void initEvent() {
        // The title bar reports its left image with the id leftimg1, which onClick checks for.
        titleBar.setLeftImage1OnClickListener(this);
        btCapture.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                // Finishing without setting a result hands the caller a cancelled result.
                finish();
                break;
            case R.id.btCapture:
                // FACE puts the camera into face mode, and its answer comes back through
                // onActivityResult.
                CameraActivity.openCertificateCamera(this, FACE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check needs both codes to match, so a cancelled capture or any other request does
        // nothing and the screen stays open.
        if (requestCode == CameraActivity.REQUEST_CODE && resultCode == CameraActivity.RESULT_CODE) {
            // getResult gives the path of the picture the camera saved, and that file is what gets
            // uploaded.
            upload(new File(CameraActivity.getResult(data)));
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
                    // On code 1 the reply is read as an ImgUrl to get the stored path.
                    intent.putExtra("imgUrl", ((ImgUrl) res).data);
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    // Finishing right after the start removes this screen, so going back from
                    // Face2Activity skips it.
                    finish();
                } else {
                    ToastUtil.showShort(FaceActivity.this, "人脸图片上传失败！");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
                // The same toast as a non-1 code, so the user can retry with the capture button.
                ToastUtil.showShort(FaceActivity.this, "人脸图片上传失败！");
            }
        }, this, true, "上传中。。。"));
    }
}
