/*
 * Fetches the repair log for a node, filtered by repair status and response time, and delivers a
 * list of RepairLogBean to the Success callback. Each row in Data is converted with a Gson round
 * trip. The list is created before the Code check, so a non-"0000" answer reaches the callback as
 * an empty list. A failure is only logged and produces no callback.
 */
package com.welmelor.supervise.main.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.RepairLogBean;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RepairsLogPresenter extends BasePresenter {
    /**
     * Optional; when it is null, the list is still built but not delivered.
     */
    Success success;
    Activity activity;

    public RepairsLogPresenter(Activity activity, Success success) {
        this.activity = activity;
        this.success = success;
    }

    public void call_Proc_Park_Get_RepairByWh(String NodeTag, String RepairStatus, String RespondTime) {
        // Only NodeTag, RepairStatus and RespondTime are supplied. Positions two, four, five and six are
        // sent as empty strings.
        HttpSubscribe.call_Proc_Park_Get_RepairByWh(NodeTag, "", RepairStatus, "", "", "", RespondTime, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody o) {
                List<RepairLogBean> repairLogBeans = new ArrayList<>();
                if (o.Code.equals("0000")) {
                    Gson gson = new Gson();
                    ArrayList<Object> ds = (ArrayList<Object>) o.Data;
                    for (int i = 0; i < ds.size(); i++) {
                        repairLogBeans.add(gson.fromJson(gson.toJson(ds.get(i)), RepairLogBean.class));
                    }

                }
                if (success != null) {
                    success.onSuccess(repairLogBeans);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, activity, true, "请稍等。。。"));
    }

    /**
     * The list may be empty, both when the server returns no rows and when its Code is not "0000".
     */
    public interface Success {
        void onSuccess(List<RepairLogBean> repairLogBeans);

    }
}
