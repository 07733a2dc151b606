/*
 * Binds patrol rows whose two counts are turned into text by appending an empty string. A tap
 * sends the patrol time id, patrol name and plan tag to TrailDetailActivity. The operation date is
 * not stored in the row: it is read from the static LogFragment.OperaDate when the tap happens, so
 * it follows that field's value at click time rather than at bind time.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.PointPatrolBean;
import com.welmelor.supervise.trail.ui.LogFragment;
import com.welmelor.supervise.trail.ui.TrailDetailActivity;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

/**
 * 巡视计划界面显示数据
 *
 * One row per patrol, showing its name, the number of points due and the number patrolled. A tap
 * opens the trail detail.
 */
public class PatrolLogRecycleAdapter extends CommonBaseAdapter<PointPatrolBean> {
    private final Context mContext;

    public PatrolLogRecycleAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, final PointPatrolBean bean, int position) {
        TextView txTime = holder.getView(R.id.tx_time);
        TextView txPlan = holder.getView(R.id.tx_plan);
        TextView txResult = holder.getView(R.id.tx_result);

        LinearLayout llParent = holder.getView(R.id.ll_parent);
        txTime.setText(bean.SecurityPatrolName);
        // Appending "" converts the counts, whatever their numeric type, to text. Passing an int
        // to setText would instead be read as a string resource id.
        txPlan.setText(bean.ShouldPointCount + "");
        txResult.setText(bean.PatrolPointCount + "");

        llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext , TrailDetailActivity.class);
                intent.putExtra("PatrolTimeId",bean.PatrolTimeId);
                intent.putExtra("SecurityPatrolName",bean.SecurityPatrolName);
                // JobPlanTag is sent as a String extra, so the receiver has to read it with
                // getStringExtra.
                intent.putExtra("JobPlanTag",bean.JobPlanTag + "");
                intent.putExtra("OperaDate", LogFragment.OperaDate);
                mContext.startActivity(intent);
            }
        });
    }

    public void setData(List<PointPatrolBean> datas) {
        // Keeps the given list reference, clears isLoading and rebinds every row.
        this.mDatas = datas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_logpatrol;
    }
}
