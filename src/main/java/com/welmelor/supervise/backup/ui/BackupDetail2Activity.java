/*
 * Lists either staff or suppliers for a pair of mission type tags, chosen by the "type" extra.
 * initView reads the extras and sets up a vertical list whose adapter is given the same type.
 * initData then asks the presenter for staff when type is "1" and for suppliers otherwise.
 * onSuccess hands the result list to the adapter. initView must run before initData, which reads
 * the fields initView sets.
 */
package com.welmelor.supervise.backup.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.backup.presenter.BackupDetail2Presenter;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.BackupDetail2RecycleAdapter;
import com.welmelor.supervise.center.bean.SubjectBackupDetail2Bean;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import java.util.List;

public class BackupDetail2Activity extends BaseActivity<BackupDetail2Presenter> implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    RecyclerView rcy_plan;
    BackupDetail2RecycleAdapter backupDetail2RecycleAdapter;
    String p_MissionMTypeTag;
    String p_MissionTypeTag;
    String type;//类型

    @Override
    protected int getContentLayout() {
        mPresenter = new BackupDetail2Presenter(this);
        // This reuses the enterprise detail layout, which supplies the titleBar and rcy_plan views
        // looked up in initView.
        return R.layout.activity_backup_detail1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        rcy_plan = findViewById(R.id.rcy_plan);
        initRecycleView();
    }

    public void initRecycleView() {
        // The extras are read here rather than in initData because the adapter needs type when it
        // is constructed.
        type = getIntent().getStringExtra("type");
        p_MissionMTypeTag = getIntent().getStringExtra("p_MissionMTypeTag");
        p_MissionTypeTag = getIntent().getStringExtra("p_MissionTypeTag");
        backupDetail2RecycleAdapter = new BackupDetail2RecycleAdapter(this, type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcy_plan.setLayoutManager(layoutManager);
        rcy_plan.setAdapter(backupDetail2RecycleAdapter);
    }

    public void onSuccess(List<SubjectBackupDetail2Bean> subjectBackupDetailBeanList) {
        // Replaces the adapter's rows with the given list; the adapter only exists after
        // initRecycleView has run.
        backupDetail2RecycleAdapter.setData(subjectBackupDetailBeanList);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // type must be non-null, since a missing "type" extra makes equals throw. "1" selects the
        // staff query, which also passes the group tag from User.getUser(this). Any other value,
        // such as "2", selects the supplier query with only the two mission tags.
        if (type.equals("1")) {
            mPresenter.call_Proc_Park_GetStaff(p_MissionMTypeTag, p_MissionTypeTag, User.getUser(this).getUserGroupTag());
        } else {
            mPresenter.call_Proc_Park_GetSupplier(p_MissionMTypeTag, p_MissionTypeTag);
        }
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            default:
                break;
        }
    }

}
