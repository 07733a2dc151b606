/*
 * Loads one staff member's detail for BackupPersonDetailActivity by sending the staff id through
 * HttpSubscribe. On a "0000" reply it converts the first Data element into a PersonDetailBean via
 * a Gson JSON round-trip and passes it to the activity's onSuccess. Faults and other reply codes
 * end without any callback to the activity.
 */
package com.welmelor.supervise.backup.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.backup.ui.BackupPersonDetailActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.PersonDetailBean;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;

public class BackupPersonDetailPresenter extends BasePresenter {
    BackupPersonDetailActivity backupActivity;
    public BackupPersonDetailPresenter(Context context) {
        // The cast throws ClassCastException unless the context is a BackupPersonDetailActivity.
        backupActivity=(BackupPersonDetailActivity) context;
    }

    public void call_Proc_Park_GetStaffDetail(int staffId) {
        HttpSubscribe.call_Proc_Park_GetStaffDetail(staffId, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {
                // Any code other than "0000" falls through silently.
                if (baseBody.Code.equals("0000")) {
                    Gson gson = new Gson();

                    ArrayList body = (ArrayList) baseBody.Data;
                    // Only the first element is read. An empty Data list (no such staff) leaves
                    // the detail empty.
                    if (body.isEmpty()) {
                        return;
                    }
                    Object object = body.get(0);
                    // Serializing the generic element and parsing it again as PersonDetailBean
                    // maps its fields by name; a Data of three records still yields only the
                    // record at index 0.
                    String json = gson.toJson(object);
                    PersonDetailBean info = gson.fromJson(json, PersonDetailBean.class);
                    backupActivity.onSuccess(info);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Only logged; the activity receives nothing.
                LogUtil.d(errorMsg);
            }
        }, backupActivity, true, "请稍等。。。"));
    }

}
