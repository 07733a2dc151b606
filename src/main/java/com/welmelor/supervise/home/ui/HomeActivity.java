package com.welmelor.supervise.home.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.ApplyAdapter;
import com.welmelor.supervise.center.adapter.HeadAdapter;
import com.welmelor.supervise.home.bean.ApplyList;
import com.welmelor.supervise.home.bean.HeadList;
import com.welmelor.supervise.home.presenter.HomePresenter;
import com.welmelor.supervise.main.bean.User;
import com.jalvinor.park.R;

import java.util.List;

/**
 * The home tab of MainActivity: the people in charge of the signed-in user's node and the
 * applications of that node and its people, as the backend holds them.
 */
public class HomeActivity extends BaseActivity<HomePresenter> {

    RecyclerView rcy_head;
    RecyclerView rcy_apply;
    HeadAdapter headAdapter;
    ApplyAdapter applyAdapter;

    @Override
    protected int getContentLayout() {
        mPresenter = new HomePresenter(this);
        return R.layout.activity_home_tab;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rcy_head = (RecyclerView) findViewById(R.id.rcy_head);
        rcy_apply = (RecyclerView) findViewById(R.id.rcy_apply);
        headAdapter = new HeadAdapter(this, null);
        rcy_head.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcy_head.setAdapter(headAdapter);
        applyAdapter = new ApplyAdapter(this, null);
        rcy_apply.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcy_apply.setAdapter(applyAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String nodeTag = String.valueOf(User.getUser(this).getNodeTag());
        mPresenter.headlist(nodeTag);
        mPresenter.applylist(nodeTag);
    }

    @Override
    protected void initEvent() {
    }

    public void headlistSuccess(List<HeadList> list) {
        headAdapter.setList(list);
    }

    public void applylistSuccess(List<ApplyList> list) {
        applyAdapter.setList(list);
    }
}
