/*
 * Shows a list of repair log records fetched through RepairsLogPresenter, using the node tag from
 * MainActivity and the arguments "0" and "". initData binds an adapter to an empty list and then
 * starts the request. Its success callback swaps in the returned list and hands it to the adapter.
 * The fragment registers with the default EventBus in onStart and runs the same query again when a
 * message of type 4 arrives. Tapping a row opens one of three detail activities, chosen by the
 * record's status and payment flag, and passes along its RepairTag.
 */
package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.bean.RepairLogBean;
import com.welmelor.supervise.main.adapter.RepairsLogAdapter;
import com.welmelor.supervise.main.presenter.RepairsLogPresenter;
import com.welmelor.supervise.util.EventMessage;
import com.jalvinor.park.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报修日志
 */
public class RepairsLogFragment1 extends BaseFragment implements View.OnClickListener, RepairsLogAdapter.OnItemClickListener {

    /**
     * Created in initData; both success callbacks call setList on it, so initData must have run
     * before a reload can land.
     */
    private RepairsLogAdapter adapter;
    private RecyclerView recyclerview;
    private List<RepairLogBean> list = new ArrayList<>();
    /**
     * Shared across newInstance calls; onDestroy clears it.
     */
    private static RepairsLogFragment1 instance;

    /**
     * Returns one shared instance held in a static field; later calls return that same object
     * until it is destroyed.
     */
    public static RepairsLogFragment1 newInstance() {
        if (instance == null) {
            instance = new RepairsLogFragment1();
        }
        return instance;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_repairslog1;
    }

    @Override
    protected void initView(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // Empties the list before it is handed to the new adapter, so the view starts blank until
        // the request answers.
        list.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new RepairsLogAdapter(getContext(), list);
        adapter.setOnItemClickListener(this);
        recyclerview.setAdapter(adapter);

        // The callback replaces the list field rather than filling it, so the field and the
        // adapter both end up holding the presenter's list.
        new RepairsLogPresenter(mActivity, new RepairsLogPresenter.Success() {
            @Override
            public void onSuccess(List<RepairLogBean> list) {
                RepairsLogFragment1.this.list = list;
                adapter.setList(RepairsLogFragment1.this.list);
            }
        }).call_Proc_Park_Get_RepairByWh(MainActivity.NodeTag, "0", "");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClickListener(RecyclerView recyclerView, View v, int position, long l, RepairLogBean repairLogBean) {
        // Status 1 with BoolMoney 0 means unpaid and opens the pending-payment screen; any other
        // record is routed by status alone. For example, status 1 with BoolMoney 1 falls to the
        // else branch and, since its status is not 0, opens RepairsStateActivity2.
        if (repairLogBean.RepairStatus == 1 && repairLogBean.BoolMoney == 0) {//未交费
            Intent intent = new Intent(getActivity(), RepairsStateActivity1_1.class);
            intent.putExtra("RepairTag", repairLogBean.getRepairTag());
            startActivity(intent);
        } else {
            if (repairLogBean.RepairStatus == 0) {//未处置
                Intent intent = new Intent(getActivity(), RepairsStateActivity1.class);
                intent.putExtra("RepairTag", repairLogBean.getRepairTag());
                startActivity(intent);
            } else {//处置完成
                Intent intent = new Intent(getActivity(), RepairsStateActivity2.class);
                intent.putExtra("RepairTag", repairLogBean.getRepairTag());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times over the fragment's life; the check stops a second register
        // call for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // newInstance() hands out a new fragment after this one is gone.
        instance = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {
        // Only type 4 triggers a reload; other messages are ignored.
        if (eventMessage.getType() == 4) {
            new RepairsLogPresenter(mActivity, new RepairsLogPresenter.Success() {
                @Override
                public void onSuccess(List<RepairLogBean> list) {
                    RepairsLogFragment1.this.list = list;
                    adapter.setList(RepairsLogFragment1.this.list);
                }
            }).call_Proc_Park_Get_RepairByWh(MainActivity.NodeTag, "0", "");
        }
    }
}
