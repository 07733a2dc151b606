/*
 * Lists re-check records of one result type, with a placeholder image when the list is empty. The
 * type comes from the "p_patrolResultType" extra, or, when SchemaUtil finds a query string, from
 * its last path segment. onResume asks the presenter for the records each time the screen returns
 * to the front, and onSuccess fills the list.
 */
package com.welmelor.supervise.check.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.CheckRepeatRecycleAdapter;
import com.welmelor.supervise.center.bean.CheckRepeatBean;
import com.welmelor.supervise.main.presenter.CheckRepeatPresenter;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.SchemaUtil;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import java.util.List;

public class CheckRepeatActivity extends BaseActivity<CheckRepeatPresenter> implements View.OnClickListener {
    CheckRepeatRecycleAdapter checkRepeatRecycleAdapter;
    RecyclerView rcy_trail;
    String p_patrolResultType;
    private TitleNavigatorBar2 titleBar;
    ImageView img_nodata;

    @Override
    protected int getContentLayout() {
        // The presenter is created when the layout is requested, so it already exists by the time
        // onResume makes its request.
        mPresenter = new CheckRepeatPresenter(this);
        return R.layout.activity_check_repeat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        rcy_trail = findViewById(R.id.rcy_trail);
        img_nodata = findViewById(R.id.img_nodata);
        initRecycleView();
    }

    //初始化RecycleView数据
    private void initRecycleView() {
        checkRepeatRecycleAdapter = new CheckRepeatRecycleAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcy_trail.setLayoutManager(manager);
        rcy_trail.setAdapter(checkRepeatRecycleAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        p_patrolResultType = getIntent().getStringExtra("p_patrolResultType");
        LogUtil.d("getIntent().getData()=" + getIntent().getData());
        String data = SchemaUtil.getQueryString(getIntent());
        if (!TextUtils.isEmpty(data)) {
            // String.split drops trailing empty pieces, so "a/b/7" gives "7" and "a/b/" gives "b".
            String[] segments = data.split("/");
            p_patrolResultType = segments[segments.length - 1];
        }
    }

    public void onSuccess(List<CheckRepeatBean> checkRepeatBeans) {
        checkRepeatRecycleAdapter.setData(checkRepeatBeans);
        // Both null and an empty list show the no-data image; any other list hides it.
        if (checkRepeatBeans==null|| checkRepeatBeans.size()==0){
            img_nodata.setVisibility(View.VISIBLE);
        }else{
            img_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request repeats on every resume, so records changed on another screen show when the
        // user comes back.
        mPresenter.call_Proc_Park_Update_Recheck(MainActivity.NodeTag, p_patrolResultType);
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftimg1) {
            finish();
        }
    }
}
