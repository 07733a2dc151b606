/*
 * Loads cleaning-robot log data for LogCleanFragment and passes the parsed results back to it.
 * Each request goes through HttpSubscribe and is wrapped in an OnSuccessAndFaultSub that gets the
 * fragment's context, a true flag and a wait message. On success, the untyped Data array becomes a
 * list of typed beans for the fragment's onSuccess or onDayStatus; a fault is only logged. The
 * fragment is called even when the code is not "0000", and then it gets an empty list.
 */
package com.welmelor.supervise.trail.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.DayStatusBean;
import com.welmelor.supervise.center.bean.LogCleanBean;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.trail.ui.LogCleanFragment;

import java.util.ArrayList;
import java.util.List;

public class LogCleanPresenter extends BasePresenter {
    /**
     * Receives every result callback and supplies the context for each request; it is set once, in
     * the constructor.
     */
    LogCleanFragment logFragment;

    public LogCleanPresenter(BaseFragment fragment) {
        // The downcast throws ClassCastException for any other BaseFragment, so this presenter can
        // only serve LogCleanFragment.
        this.logFragment = (LogCleanFragment) fragment;
    }

    //清洁机器人日志
    public void call_Proc_Park_Get_PurifierApp(String parkId, String day) {
        // Requests the log entries for one park and day; the result arrives later through the
        // listener below.
        HttpSubscribe.call_Proc_Park_Get_PurifierApp(parkId, day, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody model) {
                // Starts empty so the fragment still gets a non-null list when the code is not
                // "0000".
                List<LogCleanBean> list = new ArrayList<>();
                if (model.Code.equals("0000")) {
                    // The cast assumes Data was parsed as an ArrayList of untyped elements; a null
                    // Data would throw at body.size().
                    ArrayList body = (ArrayList) model.Data;
                    Gson gson = new Gson();
                    for (int i = 0; i < body.size(); i++) {
                        // Serializes each element back to JSON and parses it as a LogCleanBean,
                        // turning the generic element into the typed bean; element i becomes list
                        // entry i.
                        list.add(gson.fromJson(gson.toJson(body.get(i)), LogCleanBean.class));
                    }
                }

                // Runs for any code, so a response with code "0001" reaches the fragment as an
                // empty list.
                logFragment.onSuccess(list);

            }

            @Override
            public void onFault(String errorMsg) {
                // The fragment gets no callback on failure, so it keeps whatever it last showed.
                LogUtil.d(errorMsg);
            }
        }, logFragment.getContext(), true, "请稍等。。。"));
    }

    //清洁机器人日志所有日期状态
    public void call_Porc_Park_Get_PurifierAppByDayAll(String parkId, String day) {
        // Requests the per-date status for the park and day, following the same flow as the log
        // request but producing DayStatusBean items.
        HttpSubscribe.call_Porc_Park_Get_PurifierAppByDayAll(parkId, day, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody model) {
                List<DayStatusBean> list = new ArrayList<>();
                if (model.Code.equals("0000")) {
                    ArrayList body = (ArrayList) model.Data;
                    Gson gson = new Gson();
                    for (int i = 0; i < body.size(); i++) {
                        list.add(gson.fromJson(gson.toJson(body.get(i)), DayStatusBean.class));
                    }
                }

                // The list is delivered even when empty, as with onSuccess above.
                logFragment.onDayStatus(list);

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, logFragment.getContext(), true, "请稍等。。。"));
    }
}
