/*
 * Loads security-inspection statistics over a date range for StatisticsFragment. One response
 * supplies two shapes: the Data1 array becomes a list of Trail2Bean rows, and the first Data
 * element becomes a Trail1Bean summary. Both are handed over together, and only when the code is
 * "0000"; otherwise the fragment gets nothing, and a fault is only logged.
 */
package com.welmelor.supervise.trail.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.Trail1Bean;
import com.welmelor.supervise.center.bean.Trail2Bean;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.trail.ui.StatisticsFragment;

import java.util.ArrayList;
import java.util.List;

public class StatisticsPresenter extends BasePresenter {
    StatisticsFragment statisticsFragment;

    /**
     * Any fragment other than StatisticsFragment makes this cast throw ClassCastException.
     */
    public StatisticsPresenter(BaseFragment fragment) {
        this.statisticsFragment = (StatisticsFragment) fragment;
    }

    //获取安检统计信息
    public void call_Porc_Park_Get_SafetyAppTj(String parkId, String DateBegin, String DateEnd) {
        // Passes the park and the two range bounds to call_Porc_Park_Get_SafetyAppTj unchanged.
        HttpSubscribe.call_Porc_Park_Get_SafetyAppTj(parkId, DateBegin, DateEnd,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody model) {
                List<Trail2Bean> list = new ArrayList<>();
                if (model.Code.equals("0000")) {
                    // The per-item rows sit in Data1, and the summary sits in Data.
                    ArrayList body = (ArrayList) model.Data1;
                    Gson gson = new Gson();
                    for (int i = 0; i < body.size(); i++) {
                        list.add(gson.fromJson(gson.toJson(body.get(i)), Trail2Bean.class));
                    }

                    // An empty Data array throws IndexOutOfBoundsException here, so the fragment
                    // is not updated.
                    Trail1Bean bean = gson.fromJson(gson.toJson((((ArrayList) model.Data).get(0))), Trail1Bean.class);

                    // The summary and the rows arrive in a single call, so the fragment never sees
                    // one without the other.
                    statisticsFragment.onSuccess(bean, list);

                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, statisticsFragment.getContext(), true, "请稍等。。。"));
    }
}
