/*
 * Fetches the application log list for a submit time and status and gives it to the owning
 * ApplyLogFragment as typed ApplyLogBean objects. The list is built and delivered only when the
 * response Code is "0000"; otherwise the fragment receives nothing, and network failures are only
 * logged.
 */
package com.welmelor.supervise.main.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.ApplyLogBean;
import com.welmelor.supervise.main.ui.ApplyLogFragment;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @des MVP架构，Model用来给在网络获取数据，view负责UI显示，Presenter负责在网络
 */

public class ApplyLogPresenter extends BasePresenter {
    ApplyLogFragment applyLogFragment;

    public ApplyLogPresenter(BaseFragment context) {
        // The cast throws ClassCastException unless the fragment passed in is an ApplyLogFragment.
        applyLogFragment = (ApplyLogFragment) context;
    }

    public void call_Proc_Park_Get_Apply(String summitTime,String statu) {
        HttpSubscribe.call_Proc_Park_Get_Apply(summitTime,statu, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {

                if (res.Code.equals("0000")) {
                    Gson gson = new Gson();
                        List<ApplyLogBean> list=new ArrayList<>();
                        ArrayList datas= (ArrayList) res.Data;
                        for (int i = 0; i <datas.size() ; i++) {
                            // Each raw entry of Data is serialized back to JSON and parsed as
                            // ApplyLogBean, keeping server order; an empty Data yields an empty
                            // list, which is still delivered to the fragment.
                            ApplyLogBean applyLogBean=gson.fromJson(gson.toJson(datas.get(i)),ApplyLogBean.class);
                            list.add(applyLogBean);
                        }
                    applyLogFragment.onSuccess( list);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, applyLogFragment.getContext(), true, "请稍等。。。"));
    }

}
