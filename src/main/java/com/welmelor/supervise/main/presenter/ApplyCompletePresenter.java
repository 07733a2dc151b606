/*
 * Sends an update for one application (its tag, state, pass value, report codes, tid and page
 * code) through HttpSubscribe and tells ApplyCompleteActivity when the server answers "0000".
 * Other codes produce no callback, and network faults are only logged, so the activity hears only
 * of success.
 */
package com.welmelor.supervise.main.presenter;

import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.main.ui.ApplyCompleteActivity;
import com.welmelor.supervise.plan.ui.LogUtil;

public class ApplyCompletePresenter extends BasePresenter {

    ApplyCompleteActivity applyCompleteActivity;

    public ApplyCompletePresenter(BaseActivity applyCompleteActivity) {
        // Requires an ApplyCompleteActivity; any other BaseActivity throws ClassCastException
        // here.
        this.applyCompleteActivity = (ApplyCompleteActivity)applyCompleteActivity;
    }


    //    [call_Proc_Park_Update_applyShJZ]
    public void call_Proc_Park_Update_applyShJZ(String applyTag,int applyMstate,String applyPass,String applySuperReportCodes,String tid,String pageCode) {

        // All six arguments go to HttpSubscribe unchanged; this presenter does no checks on them.
        HttpSubscribe.call_Proc_Park_Update_applyShJZ(applyTag,applyMstate,applyPass,applySuperReportCodes,tid,pageCode, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {

                if (baseBody.Code.equals("0000")) {

                    applyCompleteActivity.onSuccess();

                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The error is logged only, so the activity is not told of the failure.
                LogUtil.d(errorMsg);

            }
        }, applyCompleteActivity, true, "请稍等。。。"));
    }


}
