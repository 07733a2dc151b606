/*
 * Loads, for a chosen day, the list of cleaning-robot entries for TrailCleanListActivity. Each
 * Data element is round-tripped through Gson into a Trail2Bean, and the activity's onSuccess
 * receives the list only when the code is "0000". Any other code, and any fault, leaves the
 * activity without a callback; faults are only written to the debug log. The activity itself
 * serves as the request context.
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
import com.welmelor.supervise.trail.ui.TrailCleanListActivity;

import java.util.ArrayList;
import java.util.List;

public class TrailCleanListPresenter extends BasePresenter {
    TrailCleanListActivity trailListActivity;

    public TrailCleanListPresenter(BaseActivity activity) {
        // The cast throws ClassCastException unless the activity is a TrailCleanListActivity.
        this.trailListActivity = (TrailCleanListActivity) activity;
    }

    //根据日期获取清洁机器人列表
    public void call_Proc_Park_Get_PurifierAppTjDetail(String parkId, String dateId) {
        // Filters by park and date id.
        HttpSubscribe.call_Proc_Park_Get_PurifierAppTjDetail(parkId, dateId, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody model) {
                List<Trail2Bean> list = new ArrayList<>();
                if (model.Code.equals("0000")) {
                    ArrayList body = (ArrayList) model.Data;
                    Gson gson = new Gson();
                    for (int i = 0; i < body.size(); i++) {
                        // Each element is converted through JSON into a Trail2Bean, and the
                        // server's order is kept.
                        list.add(gson.fromJson(gson.toJson(body.get(i)), Trail2Bean.class));
                    }
                    // Called only on "0000", so an error code leaves the activity's list as it
                    // was.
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
