/*
 * Presenter for the backup detail screen that sends two requests through HttpSubscribe and turns
 * their success replies into beans. Each request is wrapped in an OnSuccessAndFaultSub whose
 * listener checks the reply code and converts Data with Gson. For the supplier detail it hands a
 * single EnterpriseDetailBean to the activity's onSuccess. Faults are only written to the log, and
 * the activity given to the constructor is also passed as context to both requests.
 */
package com.welmelor.supervise.backup.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.backup.ui.BackupDetail1Activity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.EnterpriseDetailBean;
import com.welmelor.supervise.center.bean.SubjectBackupDetailBean;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BackupDetail1Presenter extends BasePresenter {
    /**
     * Screen that receives results and serves as context for each request; it is set once, in the
     * constructor.
     */
    BackupDetail1Activity backupActivity;
    public BackupDetail1Presenter(Context context) {
        // The cast throws ClassCastException unless the context is a BackupDetail1Activity, so
        // this presenter can only be built from that screen.
        backupActivity=(BackupDetail1Activity) context;
    }


    /**
     * Requests the entries for typeCode and decodes every Data element, in order, into a
     * SubjectBackupDetailBean list built inside the callback.
     */
    public void call_Proc_Park_GetMissionType(String typeCode) {
      //相应类型的专题经验ID
        HttpSubscribe.call_Proc_Park_GetMissionType(typeCode, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {
                // Only code "0000" counts as success; any other code returns without touching the
                // screen or the log.
                if (baseBody.Code.equals("0000")) {
                    Gson gson = new Gson();
                    List<SubjectBackupDetailBean> list = new ArrayList<>();
                    ArrayList body = (ArrayList) baseBody.Data;
                    for (int i = 0; i < body.size(); i++) {
                        Object object = body.get(i);
                        // The generic element Gson produced for Data is serialized and parsed
                        // again as the bean class, so its fields map by name.
                        String json = gson.toJson(object);
                        SubjectBackupDetailBean info = gson.fromJson(json, SubjectBackupDetailBean.class);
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
    //专题经验ID详情
    public void call_Proc_Park_GetSupplierDetail(String supplierTag) {

        HttpSubscribe.call_Proc_Park_GetSupplierDetail(supplierTag, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {
                if (baseBody.Code.equals("0000")) {
                    Gson gson = new Gson();

                    // Data must be a list here; a null or non-list value throws before the
                    // emptiness check below.
                    ArrayList body = (ArrayList) baseBody.Data;
                        // Only the first element is read. An empty Data list (no such
                        // enterprise) leaves the detail empty.
                        if (body.isEmpty()) {
                            return;
                        }
                        // Example: a Data of three records still yields one EnterpriseDetailBean,
                        // built from index 0.
                        Object object = body.get(0);
                        String json = gson.toJson(object);
                EnterpriseDetailBean info = gson.fromJson(json, EnterpriseDetailBean.class);
                    // Reached only for code "0000" with a non-empty list.
                    backupActivity.onSuccess(info);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The activity's onSuccess is not called on failure.
                LogUtil.d(errorMsg);
            }
        }, backupActivity, true, "请稍等。。。"));
    }
}
