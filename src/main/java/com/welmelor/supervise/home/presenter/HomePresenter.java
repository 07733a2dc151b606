package com.welmelor.supervise.home.presenter;

import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.home.bean.ApplyList;
import com.welmelor.supervise.home.bean.HeadList;
import com.welmelor.supervise.home.ui.HomeActivity;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.ToastUtil;

/**
 * Loads the two lists of the home tab for a node: its people in charge and its applications under
 * review. These calls answer with code 1 for success and the rows in data.
 */
public class HomePresenter extends BasePresenter {

    /**
     * The home tab shows the first page only, with room for every row of a node.
     */
    private static final String PAGE_NUM = "1";
    private static final String PAGE_SIZE = "100";

    HomeActivity activity;

    public HomePresenter(HomeActivity activity) {
        this.activity = activity;
    }

    public void headlist(String nodeTag) {
        HttpSubscribe.headlist(nodeTag, PAGE_NUM, PAGE_SIZE, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<HeadList>() {
            @Override
            public void onSuccess(HeadList headList) {
                if (headList.code == 1) {
                    activity.headlistSuccess(headList.data);
                } else {
                    ToastUtil.showShort(activity, headList.msg);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }));
    }

    public void applylist(String nodeTag) {
        HttpSubscribe.applylist(nodeTag, PAGE_NUM, PAGE_SIZE, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<ApplyList>() {
            @Override
            public void onSuccess(ApplyList applyList) {
                if (applyList.code == 1) {
                    activity.applylistSuccess(applyList.data);
                } else {
                    ToastUtil.showShort(activity, applyList.msg);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }));
    }
}
