/*
 * Fetches the recheck list for a plan number and a check number and gives it to the recheck
 * activity as typed beans. The list is created before the code check, so onSuccess always runs.
 * For "0000" it receives the parsed rows; for any other code it receives an empty list.
 */
package com.welmelor.supervise.main.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.CheckRepeatBean;
import com.welmelor.supervise.check.ui.CheckRepeatActivity;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckRepeatPresenter extends BasePresenter {
    CheckRepeatActivity checkRepeatActivity;

    public CheckRepeatPresenter(BaseActivity context) {
        checkRepeatActivity = (CheckRepeatActivity) context;
    }

    public void call_Proc_Park_Update_Recheck(String planNo, String checkNo) {

        HttpSubscribe.call_Proc_Park_Update_Recheck(planNo, checkNo, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {
                String code = baseBody.Code;
                List<CheckRepeatBean> list = new ArrayList<>();

                if (code.equals("0000")) {
                    Gson gson = new Gson();


                    ArrayList<Object> datas = (ArrayList<Object>) baseBody.Data;
                    for (int i = 0; i < datas.size(); i++) {
                        // The round trip through JSON converts each loosely typed element of Data
                        // into a CheckRepeatBean.
                        CheckRepeatBean checkRepeatBean = gson.fromJson(gson.toJson(datas.get(i)), CheckRepeatBean.class);
                        list.add(checkRepeatBean);
                    }

                }
                checkRepeatActivity.onSuccess(list);

            }

            @Override
            public void onFault(String errorMsg) {
                // A fault is only logged, and the activity gets no onSuccess call in that case.
                LogUtil.d(errorMsg);
            }
        }, checkRepeatActivity, true, "请稍等。。。"));
    }
}
