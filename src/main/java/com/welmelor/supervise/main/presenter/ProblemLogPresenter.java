/*
 * Loads problem names for a node and time range and passes the parsed ProblemLogBean list straight
 * to the owning SecurityFragment2. The request goes through HttpSubscribe, and each Data row is
 * converted with a Gson round trip. The fragment's onSuccess is called for any Code, with an empty
 * list when the Code is not "0000"; failures are only logged.
 */
package com.welmelor.supervise.main.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.ProblemLogBean;
import com.welmelor.supervise.main.ui.SecurityFragment2;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ProblemLogPresenter extends BasePresenter {

    SecurityFragment2 securityFragment2;

    /**
     * The fragment passed in must be a SecurityFragment2, because it is cast here and later used
     * both for the result and for the context.
     */
    public ProblemLogPresenter(BaseFragment baseFragment) {
        securityFragment2 = (SecurityFragment2) baseFragment;
    }

    public void call_Proc_Park_GetProblemNameByWh(String NodeTag, String StartTime, String EndTime) {

        HttpSubscribe.call_Proc_Park_GetProblemNameByWh(NodeTag, StartTime, EndTime, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody o) {
                List<ProblemLogBean> problemLogBeanList = new ArrayList<>();
                if (o.Code.equals("0000")) {
                    Gson gson = new Gson();
                    ArrayList<Object> ds = (ArrayList<Object>) o.Data;
                    for (int i = 0; i < ds.size(); i++) {
                        problemLogBeanList.add(gson.fromJson(gson.toJson(ds.get(i)), ProblemLogBean.class));
                    }

                }
                // No null check is needed here, since the constructor always assigns the fragment
                // before any request can be made.
                securityFragment2.onSuccess(problemLogBeanList);
            }

            // Failures only reach the log; the fragment's onSuccess is not called.
            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }

        }, securityFragment2.getContext(), true, "请稍等。。。"));
    }


}
