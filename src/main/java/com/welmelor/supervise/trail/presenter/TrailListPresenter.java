/*
 * Loads, for a chosen day, the list of security-robot entries for TrailListActivity. On code
 * "0000" every Data element becomes a Trail2Bean through a Gson round trip, and the list goes to
 * the activity's onSuccess. Any other code, and any fault, leaves the activity without a callback;
 * faults are only logged. The activity itself is the request context.
 */
package com.welmelor.supervise.trail.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.Trail2Bean;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.trail.ui.TrailListActivity;

import java.util.ArrayList;
import java.util.List;

public class TrailListPresenter extends BasePresenter {
    TrailListActivity trailListActivity;

    public TrailListPresenter(BaseActivity activity) {
        // The cast throws ClassCastException unless the activity is a TrailListActivity.
        this.trailListActivity = (TrailListActivity) activity;
    }

    //根据日期获取安检机器人列表
    public void call_Porc_Park_Get_SafetyAppTjDetail(String parkId, String dateId) {
        // Filters by park and date id.
        HttpSubscribe.call_Porc_Park_Get_SafetyAppTjDetail(parkId, dateId, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody model) {
                List<Trail2Bean> list = new ArrayList<>();
                if (model.Code.equals("0000")) {
                    ArrayList body = (ArrayList) model.Data;
                    Gson gson = new Gson();
                    for (int i = 0; i < body.size(); i++) {
                        // Keeps the server's order, so Data element i becomes list entry i.
                        list.add(gson.fromJson(gson.toJson(body.get(i)), Trail2Bean.class));
                    }
                    // An empty Data array still reaches the activity as an empty list, but a code
                    // other than "0000" does not.
                    trailListActivity.onSuccess(list);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, trailListActivity, true, "请稍等。。。"));
    }
}
