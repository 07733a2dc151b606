package com.welmelor.supervise.main.presenter;

import android.content.Context;

import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.main.bean.VerifyInfo;
import com.welmelor.supervise.main.ui.VerifyActivity;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.ToastUtil;

/**
 * Checks an activation key for VerifyActivity.
 */
public class VerifyPresenter extends BasePresenter {

    VerifyActivity activity;

    public VerifyPresenter(Context context) {
        activity = (VerifyActivity) context;
    }

    /**
     * A code-1 reply is a VerifyInfo whose flag says where to go next; the entered key is passed
     * back with it. Any other code shows the server's message.
     */
    public void verifykey(String key, String weChatId) {
        HttpSubscribe.verifykey(key, weChatId, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {
                if (res.code == 1) {
                    activity.verifySuccess((VerifyInfo) res, key);
                } else {
                    ToastUtil.showShort(activity, res.msg);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, activity, true, "激活中。。。"));
    }
}
