/*
 * Two list queries for SafeLogFragment, both sent through HttpSubscribe with the fragment's
 * context and answered by calling the fragment back. Each row in Data is turned into a typed bean
 * by writing it to JSON and reading it back with Gson. The two calls take their arguments in
 * opposite order: the day list wants date then node tag, the month status wants node tag then
 * date. Failures of either are only logged.
 */
package com.welmelor.supervise.main.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.DayStatusBean;
import com.welmelor.supervise.center.bean.SafeLogBean;
import com.welmelor.supervise.main.ui.SafeLogFragment;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the safety logs of one day and the per-day status of one month for SafeLogFragment.
 */
public class SafeLogPresenter extends BasePresenter {
    SafeLogFragment safeLogFragment;

    public SafeLogPresenter(BaseFragment context) {
        // The context must be a SafeLogFragment, or this cast throws.
        safeLogFragment = (SafeLogFragment) context;
    }

    /**
     * Safety logs of the given day (yyyy-MM-dd) for a node. A reply other than "0000" shows an
     * empty list.
     */
    public void call_Proc_Park_Get_UpkeepByWh(String date, String nodeTag) {
        HttpSubscribe.call_Proc_Park_Get_UpkeepByWh(date, nodeTag, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {
                // The list exists before the code check, so every reply that reaches onSuccess
                // ends in exactly one getSfaeLogBean call, with an empty list when the code is not
                // "0000".
                List<SafeLogBean> list = new ArrayList<>();
                if (res.Code.equals("0000")) {
                    Gson gson = new Gson();
                    ArrayList datas = (ArrayList) res.Data;
                    for (int i = 0; i < datas.size(); i++) {
                        // Each row is written to JSON and read back as SafeLogBean; the order of
                        // Data is kept.
                        list.add(gson.fromJson(gson.toJson(datas.get(i)), SafeLogBean.class));
                    }
                }
                safeLogFragment.getSfaeLogBean(list);
            }

            @Override
            public void onFault(String errorMsg) {
                // The fragment is not called on failure.
                LogUtil.d(errorMsg);
            }
        }, safeLogFragment.getContext(), true, "请稍等。。。"));
    }

    /**
     * Status of each day of the month that starts on the given date (yyyy-MM-01).
     */
    public void call_Proc_Park_Get_UpkeepDayAll(String nodeTag, String date) {
        HttpSubscribe.call_Proc_Park_Get_UpkeepDayAll(nodeTag, date, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {
                // Unlike the day list, a reply that is not "0000" makes no call here, so
                // onDayStatus only ever receives the statuses of a successful reply.
                if (res.Code.equals("0000")) {
                    Gson gson = new Gson();
                    ArrayList datas = (ArrayList) res.Data;
                    List<DayStatusBean> dayStatusBeanList = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        dayStatusBeanList.add(gson.fromJson(gson.toJson(datas.get(i)), DayStatusBean.class));
                    }
                    safeLogFragment.onDayStatus(dayStatusBeanList);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Logged only; onDayStatus is not called.
                LogUtil.d(errorMsg);
            }
        }, safeLogFragment.getContext(), true, "请稍等。。。"));
    }

}
