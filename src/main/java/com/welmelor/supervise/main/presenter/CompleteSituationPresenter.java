/*
 * Loads a plan's detail for a node, a job plan and a time, and merges two result lists into one
 * list for the completion screen. Rows from Data are marked complete and rows from Data1
 * incomplete, with all Data rows placed first. The merged list reaches the activity only when Code
 * is "0000"; faults are only logged.
 */
package com.welmelor.supervise.main.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.CompleteSituationBean;
import com.welmelor.supervise.plan.ui.CompleteSituationActivity;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CompleteSituationPresenter extends BasePresenter {
    CompleteSituationActivity completeSituationActivity;

    public CompleteSituationPresenter(BaseActivity context) {
        completeSituationActivity = (CompleteSituationActivity) context;
    }

    public void call_Proc_Park_Get_AppPlanDetail(String NodeTag, String JobPlanTag, String Dtime) {

        HttpSubscribe.call_Proc_Park_Get_AppPlanDetail(NodeTag, JobPlanTag, Dtime, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {

                String code = baseBody.Code;
                if (code.equals("0000")) {
                    Gson gson = new Gson();
                    List<CompleteSituationBean> list = new ArrayList<>();

                    // Either list may be null and is then skipped, so a body with both lists null
                    // still sends an empty list to onSuccess.
                    if(baseBody.Data!=null){
                        ArrayList<Object> datas = (ArrayList<Object>) baseBody.Data;
                        for (int i = 0; i < datas.size(); i++) {
                            CompleteSituationBean completeSituationBean = gson.fromJson(gson.toJson(datas.get(i)), CompleteSituationBean.class);
                            // The flag comes from which list a row arrived in, not from the row
                            // itself. For example, two Data rows and one Data1 row give a list of
                            // three, whose first two have isComplete true.
                            completeSituationBean.isComplete=true;
                            list.add(completeSituationBean);
                        }
                    }
                    if(baseBody.Data1!=null){
                        ArrayList<Object> datas = (ArrayList<Object>) baseBody.Data1;
                        for (int i = 0; i < datas.size(); i++) {
                            CompleteSituationBean completeSituationBean = gson.fromJson(gson.toJson(datas.get(i)), CompleteSituationBean.class);
                            // The flag is set after parsing, so any isComplete value carried
                            // inside the row is overwritten with false.
                            completeSituationBean.isComplete=false;
                            list.add(completeSituationBean);
                        }
                    }
                        completeSituationActivity.onSuccess(list);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, completeSituationActivity, true, "请稍等。。。"));
    }
}
