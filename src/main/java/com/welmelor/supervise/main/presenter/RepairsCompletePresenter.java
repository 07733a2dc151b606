/*
 * Loads the detail of one repair as three stages and hands them to the Success callback together.
 * The response carries three lists, Data, Data1 and Data2. The first row of each is converted by a
 * Gson round trip into RepairState1Bean, RepairState2Bean and RepairState3Bean in that order. The
 * callback fires only for Code "0000", and failures are only logged.
 */
package com.welmelor.supervise.main.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.RepairState1Bean;
import com.welmelor.supervise.center.bean.RepairState2Bean;
import com.welmelor.supervise.center.bean.RepairState3Bean;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;

public class RepairsCompletePresenter extends BasePresenter {
    /**
     * May be null, in which case the parsed detail is discarded.
     */
    Success success;
    /**
     * Passed to the subscriber wrapper along with the listener.
     */
    Activity activity;

    public RepairsCompletePresenter(Activity activity, Success success) {
        this.activity = activity;
        this.success = success;
    }

    public void call_Proc_Park_Get_RepairByWhDetail(int id) {
        HttpSubscribe.call_Proc_Park_Get_RepairByWhDetail(id, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody o) {
                if (o.Code.equals("0000")) {
                    Gson gson = new Gson();
                    ArrayList<Object> ds0 = (ArrayList<Object>) o.Data;
                    ArrayList<Object> ds1 = (ArrayList<Object>) o.Data1;
                    ArrayList<Object> ds2 = (ArrayList<Object>) o.Data2;
                    // Each of the three lists must hold at least one row, since get(0) is called
                    // on each; any further rows are ignored.
                    RepairState1Bean repairState1Bean = gson.fromJson(gson.toJson(ds0.get(0)), RepairState1Bean.class);
                    RepairState2Bean repairState2Bean = gson.fromJson(gson.toJson(ds1.get(0)), RepairState2Bean.class);
                    RepairState3Bean repairState3Bean = gson.fromJson(gson.toJson(ds2.get(0)), RepairState3Bean.class);
                    if (success != null) {
                        success.onSuccess(repairState1Bean, repairState2Bean, repairState3Bean);
                    }
                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, activity, true, "请稍等。。。"));

    }

    public interface Success {
        /**
         * The beans arrive in the order of the lists they came from: Data, then Data1, then Data2.
         */
        void onSuccess(RepairState1Bean repairState1Bean, RepairState2Bean repairState2Bean, RepairState3Bean repairState3Bean);

    }
}
