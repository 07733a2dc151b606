/*
 * Fetches problem log lists from two server procedures and hands each parsed list to the Success
 * callback given at construction. Both methods follow the same path. HttpSubscribe sends the
 * request and the subscriber wrapper reports back through the listener. Each row in Data is then
 * rebuilt as a ProblemLogBean with Gson, and the list goes to the callback. The two methods differ
 * only in which HttpSubscribe call they make.
 */
package com.welmelor.supervise.main.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.ProblemLogBean;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ProblemListPresenter extends BasePresenter {
    /**
     * May be null; both methods check it before calling, so in that case the parsed list is
     * dropped.
     */
    Success success;
    /**
     * Passed to each subscriber wrapper along with the listener.
     */
    Activity activity;

    public ProblemListPresenter(Activity activity, Success success) {
        this.activity = activity;
        this.success = success;
    }

    public void call_Proc_Park_Get_ProblemByClf(String NodeTag, String StartTime, String EndTime) {

        HttpSubscribe.call_Proc_Park_Get_ProblemByClf(NodeTag, StartTime, EndTime, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody o) {
                // The list is created before the Code check, so a Code other than "0000" still
                // reaches the callback, with an empty list.
                List<ProblemLogBean> problemLogBeanList = new ArrayList<>();
                if (o.Code.equals("0000")) {
                    Gson gson = new Gson();
                    ArrayList<Object> ds = (ArrayList<Object>) o.Data;
                    for (int i = 0; i < ds.size(); i++) {
                        // Each Data element arrives as a generic Object, so it is written back to
                        // JSON and parsed again to get a typed ProblemLogBean; an empty Data gives
                        // an empty list.
                        problemLogBeanList.add(gson.fromJson(gson.toJson(ds.get(i)), ProblemLogBean.class));
                    }

                }
                if (success != null) {
                    success.onSuccess(problemLogBeanList);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }

        }, activity, true, "请稍等。。。"));
    }

    /**
     * Same flow as the method above, through the ClfWy procedure instead; parsing and callback
     * handling are identical.
     */
    public void call_Proc_Park_Get_ProblemByClfWy(String NodeTag, String StartTime, String EndTime) {

        HttpSubscribe.call_Proc_Park_Get_ProblemByClfWy(NodeTag, StartTime, EndTime, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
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
                if (success != null) {
                    success.onSuccess(problemLogBeanList);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }

        }, activity, true, "请稍等。。。"));
    }
    /**
     * Receives the parsed list, which is empty when the server's Code is not "0000" or Data has no
     * rows.
     */
    public interface Success{
        void onSuccess(List<ProblemLogBean> problemLogBeanList);
    }
}
