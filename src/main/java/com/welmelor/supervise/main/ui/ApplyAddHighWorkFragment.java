package com.welmelor.supervise.main.ui;

import android.view.View;

import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.bean.EnterpriseInfoBean;

import java.util.List;

/**
 * Placeholder until its area joins it.
 */
public class ApplyAddHighWorkFragment extends BaseFragment {

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initView(View mContentView) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected int getContentLayout() {
        return com.jalvinor.park.R.layout.activity_center;
    }

    public void onSubmit() {
    }

    public void onGetEnterpriseInfo(List<EnterpriseInfoBean> datas) {
    }

    public void onUploadSuccess(String path) {
    }
}
