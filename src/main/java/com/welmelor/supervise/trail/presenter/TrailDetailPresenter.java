/*
 * Loads the detail of one patrol log entry for TrailDetailActivity. On code "0000" it reads two
 * counts from the response object and turns each Data element into a TrailDetailItemBean2. It
 * marks the first item as selected, then hands the counts and the items to the activity together.
 * Any other code gives the activity no callback, and a fault is only logged.
 */
package com.welmelor.supervise.trail.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.TrailDetailItemBean2;
import com.welmelor.supervise.home.bean.PatrolBodyInfo;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.trail.ui.TrailDetailActivity;

import java.util.ArrayList;

public class TrailDetailPresenter extends BasePresenter {
    TrailDetailActivity trailDetailActivity;

    public TrailDetailPresenter(BaseActivity activity) {
        // Throws ClassCastException unless the activity is a TrailDetailActivity.
        this.trailDetailActivity = (TrailDetailActivity) activity;
    }


    //巡检日志详情
    public void call_Porc_Park_Get_SafetyDetail(String parkId, String patrolId, String dateId) {
        // Identifies the entry by park, patrol id and date id.
        HttpSubscribe.getSecuritypatrolDetaill(parkId, patrolId, dateId, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody model) {
                ArrayList<TrailDetailItemBean2> list = new ArrayList<>();
                if (model.Code.equals("0000")) {
                    // Relies on the response object being a PatrolBodyInfo; any other BaseBody
                    // makes this cast throw ClassCastException.
                    PatrolBodyInfo modelBody = (PatrolBodyInfo) model;
                    // The counts are read as strings and passed on without conversion.
                    String PatrolPointCount = modelBody.PatrolPointCount;
                    String ShouldPointCount = modelBody.ShouldPointCount;

                    Gson gson = new Gson();
                    ArrayList body = (ArrayList) model.Data;
                    for (int i = 0; i < body.size(); i++) {
                        TrailDetailItemBean2 itemBean2 = gson.fromJson(gson.toJson(body.get(i)), TrailDetailItemBean2.class);
                        list.add(itemBean2);
                        // Marks only the first item as selected, so with 3 items only index 0 is
                        // selected; setting it after the add still works because the list holds
                        // the same object.
                        if (i == 0) {
                            itemBean2.isSelected = true;
                        }
                    }
                    // Called only on "0000", with the counts first and then the items.
                    trailDetailActivity.onSuccess(PatrolPointCount, ShouldPointCount, list);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, trailDetailActivity, true, "请稍等。。。"));
    }

    //根据点表id获取点表
    public void call_Porc_Park_Get_Porint(String pointId) {
        HttpSubscribe.call_Porc_Park_Get_Porint(pointId, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody model) {

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, trailDetailActivity, true, "请稍等。。。"));
    }
}
