/*
 * Loads patrol-inspection logs and per-day completion status for LogFragment. The log request
 * turns each Data element into a PointPatrolBean through a Gson round trip. The status request
 * reads each element field by field with org.json, copying DayNum and AchieveBit into a
 * DayStatusBean. Both responses reach the fragment even when the code is not "0000", as an empty
 * list; a fault is only written to the debug log.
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
import com.welmelor.supervise.center.bean.PointPatrolBean;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.trail.ui.LogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogPresenter extends BasePresenter {
    /**
     * Set once in the constructor; supplies the context for each request and receives each result.
     */
    LogFragment logFragment;

    public LogPresenter(BaseFragment fragment) {
        // Any fragment other than LogFragment makes this cast throw ClassCastException.
        this.logFragment = (LogFragment) fragment;
    }

    //巡检日志
    public void call_Porc_Park_Get_Safety(String parkId, String day) {
        // Requests inspection entries for one park and day through getSecuritypatrol.
        HttpSubscribe.getSecuritypatrol(parkId, day, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody model) {
                // Stays empty, and is still delivered, when the code is not "0000".
                List<PointPatrolBean> list = new ArrayList<>();
                if (model.Code.equals("0000")) {
                    Gson gson = new Gson();
                    ArrayList body = (ArrayList) model.Data;
                    for (int i = 0; i < body.size(); i++) {
                        Object o = body.get(i);
                        // Round-trips the element through JSON so that Gson can bind it to
                        // PointPatrolBean.
                        list.add(gson.fromJson(gson.toJson(o), PointPatrolBean.class));
                    }
                }

                // Called for any code, so the fragment must handle an empty list.
                logFragment.onSuccess(list);

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, logFragment.getContext(), true, "请稍等。。。"));
    }

    //巡检任务按日期获取状态
    public void call_Porc_Park_Get_SafetyAppByDayAll(String parkId, String day) {
        // Requests the completion status of each day for the park through GetPatrolDay.
        HttpSubscribe.GetPatrolDay(parkId, day, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody model) {
                List<DayStatusBean> list = new ArrayList<>();
                if (model.Code.equals("0000")) {
                    ArrayList body = (ArrayList) model.Data;
                    for (int i = 0; i < body.size(); i++) {
                        try {
                            Object o = body.get(i);
                            // Parses the element's string form as a JSON object, so the element's
                            // toString must produce valid JSON text.
                            JSONObject jsonObject = new JSONObject(o.toString());
                            DayStatusBean statusBean = new DayStatusBean();
                            // DayNum becomes the date and AchieveBit the completion flag; getInt
                            // throws JSONException if AchieveBit is missing or not numeric.
                            statusBean.OperaDate = jsonObject.getString("DayNum");
                            statusBean.wczt = jsonObject.getInt("AchieveBit");
                            list.add(statusBean);
                        } catch (JSONException e) {
                            // A bad element is skipped and the loop continues, so 5 elements with
                            // one lacking DayNum give a list of 4.
                            e.printStackTrace();
                        }
                    }
                }

                // Delivered for any code, with an empty list when the code is not "0000".
                logFragment.onDayStatus(list);

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, logFragment.getContext(), true, "请稍等。。。"));
    }
}
