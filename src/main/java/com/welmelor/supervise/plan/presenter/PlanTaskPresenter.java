/*
 * Serves TotalTaskFragment with one request for a node and job spec. On code "0000" it reads two
 * totals from the first element of Data and a plan list from Data1, then hands all three to the
 * fragment in a single onSuccess call. Other codes and failures produce no callback, and failures
 * are logged.
 */
package com.welmelor.supervise.plan.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.PlanBean;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.plan.ui.TotalTaskFragment;

import java.util.ArrayList;
import java.util.List;

public class PlanTaskPresenter extends BasePresenter {
    TotalTaskFragment totalTaskFragment;

    public PlanTaskPresenter(BaseFragment baseFragment) {
        totalTaskFragment = (TotalTaskFragment) baseFragment;
    }

    public void call_Proc_Park_GetAppTotall_Upkeepplan(String nodeTag, String jobSpecs) {
        // The node tag goes first here, which is the opposite order to the calls in
        // MyPlanTaskPresenter.
        HttpSubscribe.call_Proc_Park_GetAppTotall_Upkeepplan(nodeTag, jobSpecs, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {
                if (baseBody.Code.equals("0000")) {
                    ArrayList body = (ArrayList) baseBody.Data;
                    // The first Data element is written to JSON and parsed as a JsonObject so its
                    // totals can be read by name; Data must hold at least one element here.
                    JsonObject summary = new JsonParser().parse(new Gson().toJson(body.get(0))).getAsJsonObject();
                    // JsonElement.toString gives the value's JSON text, so a number 12 arrives as
                    // "12".
                    String jobSpecQuantitySum = summary.get("JobSpecQuantitySumAll").toString();
                    String jobPlanTagCount = summary.get("JobPlanTagCountAll").toString();

                    // Same element-by-element Gson round trip as in MyPlanTaskPresenter.
                    ArrayList arrayList = (ArrayList) baseBody.Data1;
                    Gson gson = new Gson();
                    List<PlanBean> planBeans = new ArrayList<>();
                    for (int i = 0; i < arrayList.size(); i++) {
                        planBeans.add(gson.fromJson(gson.toJson(arrayList.get(i)), PlanBean.class));
                    }
                    totalTaskFragment.onSuccess(jobSpecQuantitySum, jobPlanTagCount, planBeans);
                }
            }

            @Override
            public void onFault(String errorMsg) {

                // Only logged; the fragment gets no call on failure.
                LogUtil.d(errorMsg);
            }
        }, totalTaskFragment.getContext(), true, "请稍等。。。"));
    }
}
