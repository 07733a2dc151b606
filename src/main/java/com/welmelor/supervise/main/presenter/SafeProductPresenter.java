package com.welmelor.supervise.main.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.SafeProductBean;
import com.welmelor.supervise.main.ui.SafeProductActivity;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.jalvinor.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the safety items of a node for SafeProductActivity as four groups, in the order of the
 * titles SafeTitleRecycleAdapter gives its rows: 安全巡查类 (Data, type 0: a check), 安全申请类
 * (Data1, type 1: an application), 申请巡查类 (Data2, type 3: the check of an application) and
 * 复查 (Data3, type 2: the rechecks).
 */
public class SafeProductPresenter extends BasePresenter {
    SafeProductActivity safeProductActivity;

    public SafeProductPresenter(BaseActivity activity) {
        // Any other BaseActivity throws ClassCastException here.
        this.safeProductActivity = (SafeProductActivity) activity;
    }

    public void call_Proc_Park_Get_SafeItemApp(String nodeTag) {
        HttpSubscribe.call_Proc_Park_Get_SafeItemApp(nodeTag, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {
                if (res.Code.equals("0000")) {
                    List<Object> groups = new ArrayList<>();
                    groups.add(group(res.Data, 0, R.mipmap.ic_type_normal));
                    groups.add(group(res.Data1, 1, R.mipmap.applylist_type_img1));
                    groups.add(group(res.Data2, 3, R.mipmap.ic_type_emergency));
                    groups.add(group(res.Data3, 2, R.mipmap.applylist_type_img3));
                    safeProductActivity.onSuccess(groups);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, safeProductActivity, true, "请稍等。。。"));
    }

    /**
     * The rows of one group as SafeProductBean (name, tag, JobPlanTag from the row), each given the
     * group's type and icon; a missing group is empty.
     */
    private List<SafeProductBean> group(Object data, int type, int imageId) {
        List<SafeProductBean> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        Gson gson = new Gson();
        ArrayList rows = (ArrayList) data;
        for (int i = 0; i < rows.size(); i++) {
            SafeProductBean bean = gson.fromJson(gson.toJson(rows.get(i)), SafeProductBean.class);
            bean.type = type;
            bean.imageId = imageId;
            list.add(bean);
        }
        return list;
    }

}
