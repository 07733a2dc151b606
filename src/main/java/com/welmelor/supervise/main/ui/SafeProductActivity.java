/*
 * Lists safety items in a vertical RecyclerView and offers a recheck entry. The presenter is
 * created in getContentLayout, the list is requested with MainActivity.NodeTag on every onResume,
 * and onSuccess replaces the adapter's data with the result. Tapping the recheck row opens
 * CheckRepeatActivity, and the title bar's back arrow closes the screen.
 */
package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.SafeTitleRecycleAdapter;
import com.welmelor.supervise.center.bean.PlanBean;
import com.welmelor.supervise.check.ui.CheckRepeatActivity;
import com.welmelor.supervise.main.presenter.SafeProductPresenter;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import java.util.ArrayList;
import java.util.List;

public class SafeProductActivity extends BaseActivity<SafeProductPresenter> implements View.OnClickListener {


    RecyclerView rcy_safe_product;
    SafeTitleRecycleAdapter safeTitleRecycleAdapter;
    List<PlanBean> planBeanList = new ArrayList<>();

    private TitleNavigatorBar2 titleBar;
    LinearLayout ll_recheck;

    @Override
    protected int getContentLayout() {
        // Creating the presenter here means it exists before onResume sends the first request.
        this.mPresenter = new SafeProductPresenter(this);
        return R.layout.activity_safe_product;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        rcy_safe_product = findViewById(R.id.rcy_safe_product);
        ll_recheck = findViewById(R.id.ll_recheck);

        iniRecycleview();

    }

    public void iniRecycleview() {
        safeTitleRecycleAdapter = new SafeTitleRecycleAdapter(SafeProductActivity.this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(SafeProductActivity.this, RecyclerView.VERTICAL, false);
        rcy_safe_product.setLayoutManager(layoutManager);
        rcy_safe_product.setAdapter(safeTitleRecycleAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list whenever the user comes back, for example
        // from the recheck screen.
        mPresenter.call_Proc_Park_Get_SafeItemApp(MainActivity.NodeTag);
    }

    /**
     * Takes the untyped result list as is and replaces what the adapter shows.
     */
    public void onSuccess(List<Object> listTitleInfoBeans) {
        safeTitleRecycleAdapter.setData(listTitleInfoBeans);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        ll_recheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.ll_recheck:
                Intent intent = new Intent(SafeProductActivity.this, CheckRepeatActivity.class);
                // The result type is sent as the string "1", not an int, so the receiver must read
                // it as a string.
                intent.putExtra("p_patrolResultType", "1");
                startActivity(intent);
                break;
        }
    }
}
