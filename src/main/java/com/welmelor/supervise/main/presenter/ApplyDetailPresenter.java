/*
 * Loads one application's detail record and its recheck data from the server and hands each one,
 * as a typed bean, to whichever of three detail activities owns this presenter. Both requests
 * follow the same path: HttpSubscribe runs the call, and the listener checks the string Code for
 * "0000". It then rebuilds the first element of Data through Gson and dispatches the bean by the
 * activity's runtime type. Failures are only logged, and the view gets no callback when the code
 * is anything other than "0000".
 */
package com.welmelor.supervise.main.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.ApplyAddBean;
import com.welmelor.supervise.center.bean.RecheckBean;
import com.welmelor.supervise.main.ui.ApplyDetailActivity;
import com.welmelor.supervise.main.ui.ApplyFireWorkDetailActivity;
import com.welmelor.supervise.main.ui.ApplyHighWorkDetailActivity;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.DecimalUtil;

import java.util.ArrayList;

/**
 * @des MVP架构，Model用来给在网络获取数据，view负责UI显示，Presenter负责在网络
 */

public class ApplyDetailPresenter extends BasePresenter {
    /**
     * Held as the base type so that one presenter can serve ApplyDetailActivity,
     * ApplyFireWorkDetailActivity and ApplyHighWorkDetailActivity; an activity of any other type
     * never receives result callbacks.
     */
    BaseActivity detailActivity;

    public ApplyDetailPresenter(BaseActivity context) {
        detailActivity = context;
    }

    public void call_Proc_Park_Get_ApplyDetail(String applyNo,String applyno1) {
        HttpSubscribe.call_Proc_Park_Get_ApplyDetail(applyNo,applyno1,new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {

                if(res.Code.equals("0000")){
                    Gson gson=new Gson();
                        ArrayList list= (ArrayList) res.Data;
                        // Only the first record is used, so Data must hold at least one element;
                        // that element is written back to JSON and parsed as ApplyAddBean, turning
                        // the loosely typed list entry into a typed bean.
                        ApplyAddBean applyAddBean=gson.fromJson(gson.toJson(list.get(0)),ApplyAddBean.class);
                       // This instanceof chain is the only route to the view, so a new detail
                       // activity must be added here and in the matching chain of
                       // call_Proc_Park_Get_Recheck to receive results.
                       if( detailActivity instanceof ApplyDetailActivity) {
                           ((ApplyDetailActivity)detailActivity) .onSuccess(applyAddBean);
                       }else if( detailActivity instanceof ApplyFireWorkDetailActivity) {
                           ((ApplyFireWorkDetailActivity)detailActivity) .onSuccess(applyAddBean);
                       }else if( detailActivity instanceof ApplyHighWorkDetailActivity) {
                           ((ApplyHighWorkDetailActivity)detailActivity) .onSuccess(applyAddBean);
                       }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        },detailActivity,true,"请稍等。。。"));
    }
    public void call_Proc_Park_Get_Recheck(String applyNo) {
        // The apply number goes through DecimalUtil.decDigits with 0 before the request, whereas
        // call_Proc_Park_Get_ApplyDetail sends its arguments unchanged.
        HttpSubscribe.call_Proc_Park_Get_Recheck(DecimalUtil.decDigits(applyNo,0),new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {

                if(res.Code.equals("0000")){
                    Gson gson=new Gson();
                    ArrayList list= (ArrayList) res.Data;
                    RecheckBean recheckBean=gson.fromJson(gson.toJson(list.get(0)),RecheckBean.class);
                    if( detailActivity instanceof ApplyDetailActivity) {
                        ((ApplyDetailActivity)detailActivity) .getReCheckCount(recheckBean);
                    }else if( detailActivity instanceof ApplyFireWorkDetailActivity) {
                        ((ApplyFireWorkDetailActivity)detailActivity) .getReCheckCount(recheckBean);
                    }else if( detailActivity instanceof ApplyHighWorkDetailActivity) {
                        ((ApplyHighWorkDetailActivity)detailActivity) .getReCheckCount(recheckBean);
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        },detailActivity,true,"请稍等。。。"));
    }

}
