/*
 * Presenter behind BackupActivity with two requests sent through HttpSubscribe, each wrapped in an
 * OnSuccessAndFaultSub that uses the activity as context. The mission type request decodes a
 * "0000" reply into a list of SubjectBackupBean inside its callback. The supplier-by-node request
 * sends a node tag. Both requests log faults with LogUtil.
 */
package com.welmelor.supervise.backup.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.backup.ui.BackupActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.SubjectBackupBean;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BackupPresenter extends BasePresenter {
    BackupActivity backupActivity;
    public BackupPresenter(Context context) {
        // The cast throws ClassCastException unless the context is a BackupActivity.
        backupActivity=(BackupActivity) context;
    }


    /**
     * Takes no arguments, so the request carries no filter and the reply alone decides how many
     * SubjectBackupBean entries are built.
     */
    public void call_Proc_Park_GetMissionMType() {
        HttpSubscribe.call_Proc_Park_GetMissionMType(new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {
                if (baseBody.Code.equals("0000")) {
                    Gson gson = new Gson();
                    List<SubjectBackupBean> list = new ArrayList<>();
                    // Data must be a list; elements are converted in index order, so the list
                    // keeps the server's order.
                    ArrayList body = (ArrayList) baseBody.Data;
                    for (int i = 0; i < body.size(); i++) {
                        Object object = body.get(i);
                        // The generic element is serialized and parsed again as SubjectBackupBean
                        // so that its fields map by name.
                        String json = gson.toJson(object);
                        SubjectBackupBean info = gson.fromJson(json, SubjectBackupBean.class);
                        list.add(info);
                    }

                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, backupActivity, true, "请稍等。。。"));
    }

    /**
     * Sends nodeTag to the same supplier-by-node request that EnterpriseBackupPresenter uses, here
     * with this activity as context.
     */
    public void call_Proc_Park_GetSupplierByNode(String nodeTag) {
        HttpSubscribe.call_Proc_Park_GetSupplierByNode(nodeTag,new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(BaseBody baseBody) {
                baseBody.Code.equals("0000");
            }

            @Override
            public void onFault(String errorMsg) {
                // Faults are written to the log only.
                LogUtil.d(errorMsg);
            }
        }, backupActivity, true, "请稍等。。。"));

    }
}
