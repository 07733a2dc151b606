/*
 * Fetches patrol check data for CheckLogFragment: the records of one day and a list of day
 * statuses, both requested by SynergyNo, date and user number. Each response is decoded element by
 * element with Gson into typed beans. The two calls differ when Code is not "0000": the day
 * records arrive as an empty list, while the day statuses arrive as null, so the fragment must
 * handle both cases.
 */
package com.welmelor.supervise.main.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.CheckLogBean;
import com.welmelor.supervise.center.bean.DayStatusBean;
import com.welmelor.supervise.check.ui.CheckLogFragment;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @des MVP架构，Model用来给在网络获取数据，view负责UI显示，Presenter负责在网络
 */

public class CheckLogPresenter extends BasePresenter {
    CheckLogFragment checkLogFragment;

    public CheckLogPresenter(BaseFragment context) {
        // Throws ClassCastException unless the fragment passed in is a CheckLogFragment.
        checkLogFragment = (CheckLogFragment) context;
    }

    public void call_Proc_Park_Get_PatrolresultByDay(String SynergyNo, String date, String userno) {
        HttpSubscribe.call_Proc_Park_Get_PatrolresultByDay(SynergyNo, date, userno, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {
                // Built outside the status check so the fragment always gets a list, which is
                // empty when the code is not "0000".
                List<CheckLogBean> checkLogBeans = new ArrayList<>();
                if (res.Code.equals("0000")) {
                    Gson gson = new Gson();
                    ArrayList data = (ArrayList) res.Data;
                    for (int i = 0; i < data.size(); i++) {
                        CheckLogBean checkLogBean = gson.fromJson(gson.toJson(data.get(i)), CheckLogBean.class);
                        // The server's id is replaced by its DecimalUtil.decDigits(…, 0) form
                        // before the bean reaches the fragment, so the fragment only ever sees
                        // that form.
                        checkLogBean.id = DecimalUtil.decDigits(checkLogBean.id, 0);
                        checkLogBeans.add(checkLogBean);
                    }

                }
                checkLogFragment.onSuccess(checkLogBeans);
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, checkLogFragment.getContext(), true, "请稍等。。。"));
    }

    public void call_Proc_Park_Get_PatrolresultByDayAll(String SynergyNo, String date, String userno) {
        HttpSubscribe.call_Proc_Park_Get_PatrolresultByDayAll(SynergyNo, date, userno, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {

                if (res.Code.equals("0000")) {
                    ArrayList datas = (ArrayList) res.Data;
                    Gson gson = new Gson();
                    List<DayStatusBean> dayStatusBeanList = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        DayStatusBean dayStatusBean = gson.fromJson(gson.toJson(datas.get(i)), DayStatusBean.class);
                        dayStatusBeanList.add(dayStatusBean);
                    }
                    checkLogFragment.onDayStatus(dayStatusBeanList);
                } else {
                    // null here marks a non-success code, as distinct from an empty list, which
                    // means success with no statuses.
                    checkLogFragment.onDayStatus(null);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // On a network failure neither onSuccess nor onDayStatus is called; the error is
                // only logged.
                LogUtil.d(errorMsg);
            }
        }, checkLogFragment.getContext(), true, "请稍等。。。"));
    }

}
