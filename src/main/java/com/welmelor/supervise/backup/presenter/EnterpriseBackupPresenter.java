/*
 * Fills EnterpriseBackupFragment with the suppliers under a node. call_Proc_Park_GetSupplierByNode
 * sends nodeTag through HttpSubscribe. On a "0000" reply, each Data element is re-parsed by Gson
 * into an EnterpriseBackupBean, and the full list is handed to the fragment's getSubjectBackup.
 * The fragment's getContext() is read when the call starts and returns null if the fragment is not
 * attached.
 */
package com.welmelor.supervise.backup.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.backup.ui.EnterpriseBackupFragment;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.EnterpriseBackupBean;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseBackupPresenter extends BasePresenter {
    EnterpriseBackupFragment enterpriseBackupFragment;

    public EnterpriseBackupPresenter(BaseFragment fragment) {
        // The cast throws ClassCastException unless the fragment is an EnterpriseBackupFragment.
        enterpriseBackupFragment =(EnterpriseBackupFragment) fragment;
    }
    public void call_Proc_Park_GetSupplierByNode(String nodeTag) {
        HttpSubscribe.call_Proc_Park_GetSupplierByNode(nodeTag,new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(BaseBody baseBody) {
                // Any other reply code ends here without calling the fragment.
                if (baseBody.Code.equals("0000")) {
                    Gson gson = new Gson();
                    List<EnterpriseBackupBean> list = new ArrayList<>();
                    ArrayList body = (ArrayList) baseBody.Data;
                    for (int i = 0; i < body.size(); i++) {
                        Object object = body.get(i);
                        // The generic element is serialized and parsed again as
                        // EnterpriseBackupBean so that its fields map by name.
                        String json = gson.toJson(object);
                        EnterpriseBackupBean info = gson.fromJson(json, EnterpriseBackupBean.class);
                        list.add(info);
                    }

                    // Receives the list even when it is empty; for example, a node with no
                    // suppliers gives an empty list.
                    enterpriseBackupFragment.getSubjectBackup(list);

                }
            }

            @Override
            public void onFault(String errorMsg) {
                // The fragment gets no callback on failure.
                LogUtil.d(errorMsg);
            }
        }, enterpriseBackupFragment.getContext(), true, "请稍等。。。"));

    }
}
