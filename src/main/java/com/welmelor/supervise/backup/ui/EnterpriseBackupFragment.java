/*
 * Shows the enterprise filing list for the node held in MainActivity.NodeTag. initView sets up a
 * vertical list with its adapter, and initData asks the presenter for the suppliers of that node.
 * getSubjectBackup receives the resulting list and hands it to the adapter. The presenter is made
 * in getContentLayout and the adapter in initView, so both must exist before initData or
 * getSubjectBackup runs.
 */
package com.welmelor.supervise.backup.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.backup.presenter.EnterpriseBackupPresenter;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.adapter.EnterpriseRecycleAdapter;
import com.welmelor.supervise.center.bean.EnterpriseBackupBean;
import com.welmelor.supervise.center.bean.SubjectBackupBean;
import com.welmelor.supervise.main.ui.MainActivity;
import com.jalvinor.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业备案
 */
public class EnterpriseBackupFragment extends BaseFragment<EnterpriseBackupPresenter> {

    RecyclerView rcy_plan;
    EnterpriseRecycleAdapter enterpriseRecycleAdapter;
    List<SubjectBackupBean> subjectBackupBeanList = new ArrayList<>();

    /**
     * instance is static, so every call returns the same fragment once it has been created, until
     * it is destroyed.
     */
    public static EnterpriseBackupFragment newInstance() {
        if (instance == null) {
            instance = new EnterpriseBackupFragment();
        }

        return instance;
    }

    private static EnterpriseBackupFragment instance;

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        // The presenter is created alongside the layout choice so that initData can call it.
        mPresenter = new EnterpriseBackupPresenter(this);
        return R.layout.fragment_enterprise_backup;
    }

    @Override
    protected void initView(View rootView) {
        rcy_plan = rootView.findViewById(R.id.rcy_plan);
        initRecycleView();
    }

    public void initRecycleView() {
        // getContext() becomes the adapter's context, so this has to run while the fragment is
        // attached, as it is during initView.
        enterpriseRecycleAdapter = new EnterpriseRecycleAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
        rcy_plan.setLayoutManager(layoutManager);
        rcy_plan.setAdapter(enterpriseRecycleAdapter);
    }

    public void getSubjectBackup(List<EnterpriseBackupBean> enterpriseBackupBeans) {
        // This must not run before initView, when the adapter field is still null. Each call hands
        // the adapter the full list given.
        enterpriseRecycleAdapter.setData(enterpriseBackupBeans);
    }

    @Override
    protected void initData() {
        // NodeTag is read when initData runs, so the list reflects the node current at that
        // moment.
        mPresenter.call_Proc_Park_GetSupplierByNode(MainActivity.NodeTag);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // newInstance() hands out a new fragment after this one is gone.
        instance = null;
    }
}
