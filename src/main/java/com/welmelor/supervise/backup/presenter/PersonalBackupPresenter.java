/*
 * Fills PersonalBackupFragment with the staff under a node. call_Proc_Park_GetStaffByNode sends
 * nodeTag through HttpSubscribe. On a "0000" reply, each Data element is re-parsed by Gson into a
 * PersonalBackupBean, and the complete list goes to the fragment's getSubjectBackup. The
 * fragment's getContext() is read when the call starts, so it is null if the fragment is not
 * attached.
 */
package com.welmelor.supervise.backup.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.backup.ui.PersonalBackupFragment;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.PersonalBackupBean;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalBackupPresenter extends BasePresenter {
    PersonalBackupFragment personalBackupFragment;

    public PersonalBackupPresenter(BaseFragment fragment) {
        // The cast throws ClassCastException unless the fragment is a PersonalBackupFragment.
        personalBackupFragment = (PersonalBackupFragment) fragment;
    }

    /**
     * nodeTag is passed on unchanged; a node with no staff yields an empty list that still reaches
     * the fragment.
     */
    public void call_Proc_Park_GetStaffByNode(String nodeTag) {
        HttpSubscribe.call_Proc_Park_GetStaffByNode(nodeTag, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(BaseBody baseBody) {
                if (baseBody.Code.equals("0000")) {
                    Gson gson = new Gson();
                    List<PersonalBackupBean> list = new ArrayList<>();
                    ArrayList body = (ArrayList) baseBody.Data;
                    for (int i = 0; i < body.size(); i++) {
                        Object object = body.get(i);
                        String json = gson.toJson(object);
                        // The generic element is serialized and parsed again as PersonalBackupBean
                        // so that its fields map by name.
                        PersonalBackupBean info = gson.fromJson(json, PersonalBackupBean.class);
                        list.add(info);
                    }
                    // Called once, after every element has been converted.
                    personalBackupFragment.getSubjectBackup(list);

                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Only logged; getSubjectBackup is not called on failure.
                LogUtil.d(errorMsg);
            }
        }, personalBackupFragment.getContext(), true, "请稍等。。。"));

    }
}
