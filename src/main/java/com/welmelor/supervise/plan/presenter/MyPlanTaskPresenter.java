/*
 * Serves MyTaskFragment with two HttpSubscribe requests: a plan list for a node and day, and day
 * statuses for a node's month. Each success handler accepts only code "0000", turns the raw list
 * into beans by writing every element back to JSON with Gson and parsing it as the bean class,
 * then calls the fragment. Failures are only logged.
 */
package com.welmelor.supervise.plan.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.DayStatusBean;
import com.welmelor.supervise.center.bean.PlanBean;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.plan.ui.MyTaskFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPlanTaskPresenter extends BasePresenter {
    /**
     * The only target for results; set once in the constructor.
     */
    MyTaskFragment myTaskFragment;


    public MyPlanTaskPresenter(BaseFragment baseFragment) {
        // The cast throws ClassCastException if any other fragment type is passed.
        myTaskFragment = (MyTaskFragment) baseFragment;
    }

    public void call_Proc_Park_Get_App_Myl_Upkeepplan(String nodeTag, String day) {
        // HttpSubscribe takes the day before the node tag, which is the reverse of this method's
        // parameters.
        HttpSubscribe.call_Proc_Park_Get_App_Myl_Upkeepplan(day, nodeTag, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {
                // Any code other than "0000" leaves the fragment without a callback.
                if (baseBody.Code.equals("0000")) {
                    // Data1 holds untyped elements, so each one is serialised and parsed again as
                    // a PlanBean.
                    ArrayList arrayList = (ArrayList) baseBody.Data1;
                    Gson gson = new Gson();
                    List<PlanBean> planBeans = new ArrayList<>();
                    for (int i = 0; i < arrayList.size(); i++) {
                        planBeans.add(gson.fromJson(gson.toJson(arrayList.get(i)), PlanBean.class));
                    }
                    myTaskFragment.onSuccess(planBeans);
                }
            }

            @Override
            public void onFault(String errorMsg) {

                LogUtil.d(errorMsg);
            }
        }, myTaskFragment.getContext(), true, "请稍等。。。"));
    }

    /**
     * The first day of the month goes before the node tag in the HttpSubscribe call, as in the
     * method above.
     */
    public void call_Proc_Park_Get_UpKeepByNodeDayMonth(String nodeTag, String firstDay) {
        HttpSubscribe.call_Proc_Park_Get_UpKeepByNodeDayMonth(firstDay, nodeTag, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {
                if (baseBody.Code.equals("0000")) {
                    ArrayList arrayList = (ArrayList) baseBody.Data;
                    Gson gson = new Gson();
                    List<DayStatusBean> dayStatusBeans = new ArrayList<>();
                    for (int i = 0; i < arrayList.size(); i++) {
                        dayStatusBeans.add(gson.fromJson(gson.toJson(arrayList.get(i)), DayStatusBean.class));
                    }
                    myTaskFragment.onDayStatus(dayStatusBeans);
                } else {
                    // Unlike the plan list, a non-"0000" code still calls onDayStatus, passing
                    // null, so the fragment has to accept null.
                    myTaskFragment.onDayStatus(null);
                }
            }

            @Override
            public void onFault(String errorMsg) {

                // A failed request is logged and the fragment receives no callback.
                LogUtil.d(errorMsg);
            }
        }, myTaskFragment.getContext(), true, "请稍等。。。"));
    }
}
