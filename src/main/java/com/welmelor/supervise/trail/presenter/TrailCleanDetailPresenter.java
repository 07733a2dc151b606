/*
 * Serves TrailCleanDetailActivity with the detail of one cleaning-robot log entry and with point
 * lookups. The detail request builds a TrailDetailBean header from the first Data element and
 * TrailDetailItemBean rows from Data1. The activity always gets both, as an empty bean and an
 * empty list when the code is not "0000". The point request parses the first Data element as a
 * PointBean and calls onGetPoint only on "0000". Both requests pass the activity itself as
 * context, and faults are only logged.
 */
package com.welmelor.supervise.trail.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.PointBean;
import com.welmelor.supervise.center.bean.TrailDetailBean;
import com.welmelor.supervise.center.bean.TrailDetailItemBean;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.trail.ui.TrailCleanDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TrailCleanDetailPresenter extends BasePresenter {
    TrailCleanDetailActivity trailDetailActivity;

    public TrailCleanDetailPresenter(BaseActivity activity) {
        // The activity must be a TrailCleanDetailActivity, or this cast throws ClassCastException.
        this.trailDetailActivity = (TrailCleanDetailActivity) activity;
    }


    //清洁机器人日志详情
    public void call_Proc_Park_Get_PurifierAppDetail(String parkId, String patrolId, String dateId) {
        // Identifies the entry by park, patrol id and date id.
        HttpSubscribe.call_Proc_Park_Get_PurifierAppDetail(parkId, patrolId, dateId, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody model) {
                List<TrailDetailItemBean> list = new ArrayList<>();
                // The default bean means onSuccess gets a non-null header even when the code is
                // not "0000".
                TrailDetailBean bean = new TrailDetailBean();
                if (model.Code.equals("0000")) {
                    Gson gson = new Gson();
                    // Replaces the default header with the first Data element; an empty Data array
                    // throws IndexOutOfBoundsException, and the activity is not called.
                    bean = gson.fromJson(gson.toJson((((ArrayList) model.Data).get(0))), TrailDetailBean.class);
                    // The detail rows come from Data1.
                    ArrayList body = (ArrayList) model.Data1;
                    for (int i = 0; i < body.size(); i++) {
                        list.add(gson.fromJson(gson.toJson(body.get(i)), TrailDetailItemBean.class));
                    }
                }

                // Reached for any code: on "0000" it carries the parsed header and rows, and
                // otherwise the empty defaults.
                trailDetailActivity.onSuccess(bean, list);

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, trailDetailActivity, true, "请稍等。。。"));
    }

    //根据点表id获取点表
    public void call_Porc_Park_Get_Porint(String pointId) {
        // Looks up a single point by its id.
        HttpSubscribe.call_Porc_Park_Get_Porint(pointId, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody model) {
                if (model.Code.equals("0000")) {
                    Gson gson = new Gson();
                    // Only element 0 of Data is used; an empty array throws
                    // IndexOutOfBoundsException.
                    PointBean bean = gson.fromJson(gson.toJson(((ArrayList) model.Data).get(0)), PointBean.class);
                    // The activity gets no callback when the code is not "0000".
                    trailDetailActivity.onGetPoint(bean);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, trailDetailActivity, true, "请稍等。。。"));
    }
}
