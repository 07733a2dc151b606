/*
 * Fetches the positions for one parkMTypeTag through HttpSubscribe and hands them to
 * AccompanyChoiceActivity as PositionBean objects. The response's generic Data list is converted
 * entry by entry into beans. A success code yields the parsed list and any other code yields an
 * empty list. A network fault is only logged and the activity gets no callback.
 */
package com.welmelor.supervise.main.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.PositionBean;
import com.welmelor.supervise.check.ui.AccompanyChoiceActivity;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AccompanyChoicePresenter extends BasePresenter {

    AccompanyChoiceActivity accompanyChoiceActivity;

    public AccompanyChoicePresenter(BaseActivity baseActivity) {
        // The cast requires an AccompanyChoiceActivity; any other BaseActivity throws
        // ClassCastException here.
        this.accompanyChoiceActivity = (AccompanyChoiceActivity) baseActivity;
    }


    //    [call_Proc_Park_Get_PositionByApp]
    public void call_Proc_Park_Get_PositionByApp(String parkMTypeTag) {

        HttpSubscribe.call_Proc_Park_Get_PositionByApp(parkMTypeTag,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(BaseBody baseBody) {
                        // Created before the code check, so a non-"0000" reply still calls back,
                        // with an empty list.
                        List<PositionBean> positionBeans = new ArrayList<>();
                        if (baseBody.Code.equals("0000")) {
                            Gson gson = new Gson();
                            ArrayList<Object> data = (ArrayList<Object>) baseBody.Data;
                            for (int i = 0; i < data.size(); i++) {
                                // Each Data entry arrives as a generic object, so it is written
                                // back to JSON and parsed again to build a typed PositionBean.
                                positionBeans.add(gson.fromJson(gson.toJson(data.get(i)), PositionBean.class));
                            }
                        }
                        accompanyChoiceActivity.onSuccess(positionBeans);
                    }


                    @Override
                    public void onFault(String errorMsg) {
                        // Failures are logged only, so the activity must not wait on onSuccess to
                        // clear its own state.
                        LogUtil.d(errorMsg);
                    }
                }, accompanyChoiceActivity, true, "请稍等。。。"));
    }


}
