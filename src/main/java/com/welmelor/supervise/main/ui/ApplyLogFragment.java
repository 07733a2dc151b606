/*
 * Shows a vertical list of apply-log entries for the current node and apply tag. The list is
 * reloaded each time the fragment resumes and whenever an EventBus message of type 8 arrives.
 * getContentLayout creates the presenter, initView builds the RecyclerView and adapter, and the
 * presenter hands its result back through onSuccess. One instance is cached in a static field
 * until onDestroy clears it. EventBus registration is made in onStart and undone in onDestroy.
 */
package com.welmelor.supervise.main.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.adapter.ApplyLogRecycleAdapter;
import com.welmelor.supervise.center.bean.ApplyLogBean;
import com.welmelor.supervise.main.presenter.ApplyLogPresenter;
import com.welmelor.supervise.util.EventMessage;
import com.jalvinor.park.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyLogFragment extends BaseFragment<ApplyLogPresenter> {
    private static ApplyLogFragment instance;
    RecyclerView rcy_plan;
    ApplyLogRecycleAdapter logRecycleAdapter;

    /**
     * Returns one shared fragment kept in a static field, so every caller gets the same object
     * until it is destroyed.
     */
    public static ApplyLogFragment newInstance() {
        if (instance == null) {
            instance = new ApplyLogFragment();

        }
        return instance;
    }


    @Override
    protected int getContentLayout() {
        // The presenter is built together with the layout id, because onResume and onReceiveMsg
        // both call through mPresenter.
        mPresenter = new ApplyLogPresenter(this);
        return R.layout.fragment_applylog;
    }


    /**
     * Receives the presenter's query result and passes it to the adapter. initView must already
     * have run, or logRecycleAdapter is still null.
     */
    public void onSuccess(List<ApplyLogBean> list) {
        logRecycleAdapter.setData(list);
    }

    @Override
    protected void initView(View contentView) {
        rcy_plan = contentView.findViewById(R.id.rcy_plan);

        initRecycleView();

    }

    /**
     * Uses a vertical, non-reversed layout, so entries appear top to bottom in the adapter's
     * order.
     */
    public void initRecycleView() {
        logRecycleAdapter = new ApplyLogRecycleAdapter(getContext());
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcy_plan.setLayoutManager(layoutManager2);
        rcy_plan.setAdapter(logRecycleAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Queries again on every resume, using the static MainActivity.NodeTag and
        // ApplyActivity.tag values as they stand at that moment.
        mPresenter.call_Proc_Park_Get_Apply(MainActivity.NodeTag,ApplyActivity.tag);

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times for one instance, and EventBus throws if the same subscriber
        // registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // newInstance() hands out a new fragment after this one is gone.
        instance = null;
        // Pairs with the registration in onStart, so a destroyed fragment stops receiving
        // messages.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        // Only type 8 is handled: it moves the host's pager to page index 1 and reloads the list.
        // The cast requires the host activity to be ApplyActivity.
        if (msg.getType() == 8) {
            ((ApplyActivity) getActivity()).viewpager.setCurrentItem(1);
            mPresenter.call_Proc_Park_Get_Apply(MainActivity.NodeTag,ApplyActivity.tag);
        }
    }
}
