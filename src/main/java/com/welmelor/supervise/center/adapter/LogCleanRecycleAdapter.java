/*
 * Lists cleaning log entries with task name, operation time and a status text, and opens
 * TrailCleanDetailActivity for the tapped entry. The click passes the plan time id together with
 * only the date part of the operation time.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.LogCleanBean;
import com.welmelor.supervise.trail.ui.TrailCleanDetailActivity;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class LogCleanRecycleAdapter extends CommonBaseAdapter<LogCleanBean> {
    private final Context mContext;

    public LogCleanRecycleAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, final LogCleanBean bean, int position) {
        TextView txTaskname = holder.getView(R.id.tx_taskname);
        TextView txTime = holder.getView(R.id.tx_time);
        TextView txStatus = holder.getView(R.id.tx_status);
        RelativeLayout rlParent = holder.getView(R.id.rl_parent);

        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext , TrailCleanDetailActivity.class);
                // split("T")[0] keeps the text before the first T, which is the date part of a
                // date-T-time value. If there is no T, the whole string is passed.
                intent.putExtra("p_PlanTimeId",bean.getPlanTimeId());
                intent.putExtra("p_Date",bean.getOperaDate().split("T")[0]);
                mContext.startActivity(intent);
            }
        });

        txTaskname.setText(bean.getJobPlanNameNew());
        // The displayed time has every T replaced by a space, unlike the date-only extra sent on
        // tap.
        txTime.setText(bean.getOperaDate().replaceAll("T", " "));
        txStatus.setText(bean.getBjStatus());
    }

    public void setData(List<LogCleanBean> datas) {
        // Holds the caller's list reference, resets isLoading and rebinds all rows.
        this.mDatas = datas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_logclean;
    }
}
