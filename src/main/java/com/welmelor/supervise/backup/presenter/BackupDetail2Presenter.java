/*
 * Presenter for the second backup detail screen, with one request for staff filtered by three tags
 * and one for suppliers filtered by two. Both share the same handling. On a reply with code
 * "0000", each Data element is re-parsed into a SubjectBackupDetail2Bean, and the whole list goes
 * to the activity's onSuccess. Both requests therefore feed the same activity method with the same
 * bean type. Faults are only logged, and other reply codes end without any callback.
 */
package com.welmelor.supervise.backup.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.backup.ui.BackupDetail2Activity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.SubjectBackupDetail2Bean;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BackupDetail2Presenter extends BasePresenter {
    BackupDetail2Activity backupActivity;
    public BackupDetail2Presenter(Context context) {
        // The cast throws ClassCastException unless the context is a BackupDetail2Activity.
        backupActivity=(BackupDetail2Activity) context;
    }
    /**
     * Passes the three tags unchanged to the staff request; the activity cannot tell this reply
     * from the supplier reply, since both arrive as the same list type.
     */
    public void call_Proc_Park_GetStaff(String missionMTypeTag,String missionTypeTag,String userGroupTag) {
        HttpSubscribe.call_Proc_Park_GetStaff(missionMTypeTag,missionTypeTag,userGroupTag,new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {
                if (baseBody.Code.equals("0000")) {
                    Gson gson = new Gson();
                    List<SubjectBackupDetail2Bean> list = new ArrayList<>();
                    // An empty Data list still reaches onSuccess as an empty list, while a null
                    // Data would throw at size().
                    ArrayList body = (ArrayList) baseBody.Data;
                    for (int i = 0; i < body.size(); i++) {
                        Object object = body.get(i);
                        // Serializing the generic element and parsing it again as
                        // SubjectBackupDetail2Bean maps its fields by name.
                        String json = gson.toJson(object);
                        SubjectBackupDetail2Bean info = gson.fromJson(json, SubjectBackupDetail2Bean.class);

                        list.add(info);
                    }
                    // Called once per reply, after every element is converted, not once per
                    // element.
                    backupActivity.onSuccess(list);

                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, backupActivity, true, "请稍等。。。"));
    }

    /**
     * Same flow as the staff request but with only two tags; its result also lands in
     * onSuccess(list).
     */
    public void call_Proc_Park_GetSupplier(String missionMTypeTag,String missionTypeTag) {
        HttpSubscribe.call_Proc_Park_GetSupplier(missionMTypeTag,missionTypeTag,new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {
                if (baseBody.Code.equals("0000")) {
                    Gson gson = new Gson();
                    List<SubjectBackupDetail2Bean> list = new ArrayList<>();
                    ArrayList body = (ArrayList) baseBody.Data;
                    for (int i = 0; i < body.size(); i++) {
                        Object object = body.get(i);
                        String json = gson.toJson(object);
                        SubjectBackupDetail2Bean info = gson.fromJson(json, SubjectBackupDetail2Bean.class);

                        list.add(info);
                    }
                    backupActivity.onSuccess(list);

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
