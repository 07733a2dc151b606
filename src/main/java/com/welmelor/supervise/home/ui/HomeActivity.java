/*
 * Lists the node's people and its applications in two vertical lists, each filled by its own
 * backend call started in initData. Both adapters start with no rows and receive their rows when a
 * call answers. The two calls run side by side, so either list may fill first. A network fault is
 * only logged, so the list stays empty and the user sees no message.
 */
package com.welmelor.supervise.home.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.ApplyAdapter;
import com.welmelor.supervise.center.adapter.HeadAdapter;
import com.welmelor.supervise.home.bean.ApplyList;
import com.welmelor.supervise.home.bean.HeadList;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.ToastUtil;
import com.jalvinor.park.R;

/**
 * The home tab of MainActivity: the people in charge of the signed-in user's node and the
 * applications of that node and its people, as the backend holds them. These calls answer with
 * code 1 for success and the rows in data; the tab shows the first page, with room for every row.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Kept as strings because the calls take them as text; page 1 with a size of 100 means a node
     * with more than 100 rows shows only the first 100.
     */
    private static final String PAGE_NUM = "1";
    private static final String PAGE_SIZE = "100";

    RecyclerView rcy_head;
    RecyclerView rcy_apply;
    HeadAdapter headAdapter;
    ApplyAdapter applyAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rcy_head = findViewById(R.id.rcy_head);
        rcy_apply = findViewById(R.id.rcy_apply);
        // Created without rows; setList fills it when headlist answers.
        headAdapter = new HeadAdapter(this, null);
        rcy_head.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcy_head.setAdapter(headAdapter);
        applyAdapter = new ApplyAdapter(this, null);
        rcy_apply.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcy_apply.setAdapter(applyAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both calls filter by the same node tag, turned into text with String.valueOf.
        String nodeTag = String.valueOf(User.getUser(this).getNodeTag());
        // No Context is passed to OnSuccessAndFaultSub, so no progress dialog appears while this
        // loads.
        HttpSubscribe.headlist(nodeTag, PAGE_NUM, PAGE_SIZE, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<HeadList>() {
            @Override
            public void onSuccess(HeadList headList) {
                // A code other than 1 means the backend refused, and msg gives the reason, shown
                // here as a toast.
                if (headList.code == 1) {
                    headAdapter.setList(headList.data);
                } else {
                    ToastUtil.showShort(HomeActivity.this, headList.msg);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Faults are only logged; there is no toast, and the list keeps whatever it
                // already held.
                LogUtil.d(errorMsg);
            }
        }));
        // Started without waiting for headlist; the two answers may arrive in either order, and
        // each touches only its own adapter.
        HttpSubscribe.applylist(nodeTag, PAGE_NUM, PAGE_SIZE, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<ApplyList>() {
            @Override
            public void onSuccess(ApplyList applyList) {
                if (applyList.code == 1) {
                    applyAdapter.setList(applyList.data);
                } else {
                    ToastUtil.showShort(HomeActivity.this, applyList.msg);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }));
    }

    @Override
    protected void initEvent() {
    }
}
