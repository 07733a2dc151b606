/*
 * Fetches one safety log entry by its integer tag through HttpSubscribe and hands it, as a
 * SafeLogBean, to the SafeLogDetailActivity given to the constructor. That activity is both the
 * target of the result and the context passed to OnSuccessAndFaultSub. A failed request is only
 * logged, so the screen then gets no call at all.
 */
package com.welmelor.supervise.main.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.SafeLogBean;
import com.welmelor.supervise.main.ui.SafeLogDetailActivity;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;

/**
 * Loads one safety log entry for SafeLogDetailActivity.
 */
public class SafeLogDetailPresenter extends BasePresenter {
    SafeLogDetailActivity safeLogDetailActivity;

    public SafeLogDetailPresenter(BaseActivity activity) {
        // Any other BaseActivity throws ClassCastException here.
        this.safeLogDetailActivity = (SafeLogDetailActivity) activity;
    }

    /**
     * The activity is called with the first row of Data, and only on a "0000" reply that has one.
     */
    public void call_Proc_Park_Get_UpkeepByWhTag(int tag) {
        HttpSubscribe.call_Proc_Park_Get_UpkeepByWhTag(tag, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {
                if (res.Code.equals("0000")) {
                    ArrayList datas = (ArrayList) res.Data;
                    if (datas != null && datas.size() > 0) {
                        Gson gson = new Gson();
                        // The row goes out to JSON and back so that Gson turns it into a typed
                        // SafeLogBean; any further rows in Data are ignored.
                        SafeLogBean bean = gson.fromJson(gson.toJson(datas.get(0)), SafeLogBean.class);
                        safeLogDetailActivity.onSuccess(bean);
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Only logged; the activity is not told.
                LogUtil.d(errorMsg);
            }
        }, safeLogDetailActivity, true, "请稍等。。。"));
    }

}
