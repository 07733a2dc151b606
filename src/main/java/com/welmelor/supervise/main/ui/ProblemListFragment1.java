/*
 * Lists the current user group's problems with status "0" in a vertical RecyclerView and opens a
 * detail screen when one is tapped. initData binds an adapter to an empty list. Every onResume
 * asks ProblemListPresenter for status "0" with no month filter and swaps the returned list into
 * the adapter, so the list reloads each time the fragment returns to view. A static instance backs
 * newInstance and is cleared in onDestroy.
 */
package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.bean.ProblemLogBean;
import com.welmelor.supervise.main.adapter.ProblemListAdapter;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.ProblemListPresenter;
import com.jalvinor.park.R;

import java.util.ArrayList;
import java.util.List;

public class ProblemListFragment1 extends BaseFragment implements View.OnClickListener, ProblemListAdapter.OnItemClickListener {
    /**
     * Backs newInstance: this field holds at most one fragment of this class until onDestroy
     * resets it to null.
     */
    private static ProblemListFragment1 instance;
    private RecyclerView recyclerview;
    private ProblemListAdapter adapter;
    private List<ProblemLogBean> list = new ArrayList<>();

    public static ProblemListFragment1 newInstance() {
        if (instance == null) {
            instance = new ProblemListFragment1();
        }
        return instance;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_problem_list1;
    }

    @Override
    protected void initView(View view) {
        recyclerview = view.findViewById(R.id.recyclerview);
    }

    /**
     * Reports no lazy loading to BaseFragment; onResume dereferences adapter, so initData must
     * already have run whenever the fragment resumes.
     */
    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initData() {
        list.clear();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);
        adapter = new ProblemListAdapter(getContext(), list);
        adapter.setOnItemClickListener(this);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a new request with the user's group tag, status "0" and an empty month
        // string. onSuccess replaces the list field with the returned list instead of filling the
        // old one, then gives that same list to the adapter.
        new ProblemListPresenter(mActivity, new ProblemListPresenter.Success() {
            @Override
            public void onSuccess(List<ProblemLogBean> list) {
                ProblemListFragment1.this.list = list;
                ProblemListFragment1.this.adapter.setList(ProblemListFragment1.this.list);
            }
        }).call_Proc_Park_Get_ProblemByClf(
                User.getUser(mActivity).getUserGroupTag(),
                "0",
                ""
        );
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Opens ProblemFindActivity for the tapped row, passing the bean's problem id under the
     * "p_ProblemId" extra key.
     */
    @Override
    public void onItemClickListener(RecyclerView parent, View view, int position, long viewType, ProblemLogBean bean) {
        int problemId = bean.getProblemId();

        startActivity(new Intent(mActivity, ProblemFindActivity.class)
                .putExtra("p_ProblemId", problemId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // newInstance() hands out a new fragment after this one is gone.
        instance = null;
    }
}
