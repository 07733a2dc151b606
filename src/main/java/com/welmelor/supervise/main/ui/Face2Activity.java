/*
 * Previews a captured face image passed in the "imgUrl" extra and lets the user either accept it
 * or retake it. Accepting stores the path under "faceUrl" in SpUtil, where the registering
 * activities read it back, and finishes with result code 101. Retaking opens FaceActivity again
 * and closes this screen.
 */
package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welmelor.supervise.api.netapi.URLConstant;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.home.presenter.PlanPresenter;
import com.welmelor.supervise.util.SpUtil;
import com.welmelor.supervise.util.ToastUtil;
import com.welmelor.supervise.util.view.TitleNavigatorBar;
import com.jalvinor.park.R;

public class Face2Activity extends BaseActivity<PlanPresenter> implements View.OnClickListener {
    private TitleNavigatorBar titleBar;
    private ImageView imgFace;
    private Button btRegister;
    private Button btReCancel;
    private String imgUrl = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        imgFace = findViewById(R.id.imgFace);
        btRegister = findViewById(R.id.btRegister);
        btReCancel = findViewById(R.id.btReCancel);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "imgUrl" extra must be present, because the next line calls lastIndexOf on it.
        imgUrl = getIntent().getStringExtra("imgUrl");

        // Only the file name after the last slash is appended to IMG_BASE_URL. The two log lines
        // print the raw path and the resulting URL.
        Picasso.with(this).load(URLConstant.IMG_BASE_URL + imgUrl.substring(imgUrl.lastIndexOf("/") + 1)).into(imgFace);
        Log.i("imgURL---->", imgUrl);
        Log.i("imgURL---->", URLConstant.IMG_BASE_URL + imgUrl.substring(imgUrl.lastIndexOf("/") + 1));
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        btRegister.setOnClickListener(this);
        btReCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.btReCancel:
                // Retaking starts a fresh FaceActivity rather than returning a result, then closes
                // this preview.
                Intent intent1 = new Intent(Face2Activity.this, FaceActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.btRegister:
                if (imgUrl != null && !imgUrl.isEmpty()) {
                    // The old entry is removed first, then the accepted path is written, so
                    // readers of "faceUrl" see this image.
                    SpUtil.remove("faceUrl");
                    SpUtil.put("faceUrl", imgUrl);
                    // The intent carries no data, because the path travels through SpUtil rather
                    // than through the result.
                    setResult(101, new Intent());
                    finish();

                } else {
                    ToastUtil.showShort(Face2Activity.this,"图片地址为空！");
                }

                break;

            default:
                break;
        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_face2;
    }


}
