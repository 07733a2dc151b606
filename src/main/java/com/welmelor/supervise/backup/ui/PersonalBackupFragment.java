/*
 * Shows the personnel filing list for the node held in MainActivity.NodeTag. initView sets up a
 * vertical list with its adapter, and initData asks the presenter for the staff of that node.
 * getSubjectBackup receives the result and passes it to the adapter. getContentLayout creates the
 * presenter and initView the adapter, so both must come before initData and getSubjectBackup.
 */
package com.welmelor.supervise.backup.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.backup.presenter.PersonalBackupPresenter;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.adapter.PersonalRecycleAdapter;
import com.welmelor.supervise.center.bean.PersonalBackupBean;
import com.welmelor.supervise.main.ui.MainActivity;
import com.jalvinor.park.R;

import java.util.List;

/**
 * 人员备案
 */
public class PersonalBackupFragment extends BaseFragment<PersonalBackupPresenter> {

    RecyclerView rcy_plan;
    PersonalRecycleAdapter personalRecycleAdapter;

    /**
     * instance is static, so every call returns the same fragment once it has been created, until
     * it is destroyed.
     */
    public static PersonalBackupFragment newInstance() {
        if (instance == null) {
            instance = new PersonalBackupFragment();
        }

        return instance;
    }

    private static PersonalBackupFragment instance;

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        // Building the presenter here gives initData a presenter to call.
        mPresenter = new PersonalBackupPresenter(this);
        // This shares the enterprise list layout, which therefore has to provide the rcy_plan view
        // looked up in initView.
        return R.layout.fragment_enterprise_backup;
    }

    @Override
    protected void initView(View rootView) {
        rcy_plan = rootView.findViewById(R.id.rcy_plan);
        initRecycleView();
    }

    public void initRecycleView() {
        personalRecycleAdapter = new PersonalRecycleAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
        rcy_plan.setLayoutManager(layoutManager);
        rcy_plan.setAdapter(personalRecycleAdapter);
    }


    public void getSubjectBackup(List<PersonalBackupBean> personalBackupBeans) {
        // The adapter is only set in initRecycleView, so results must not arrive before initView
        // has run.
        personalRecycleAdapter.setData(personalBackupBeans);
    }

    @Override
    protected void initData() {
        // Unlike the enterprise page, this asks for staff rather than suppliers, using the NodeTag
        // value current when initData runs.
        mPresenter.call_Proc_Park_GetStaffByNode(MainActivity.NodeTag);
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
