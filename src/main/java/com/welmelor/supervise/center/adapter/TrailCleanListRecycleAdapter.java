/*
 * Lists cleaning records for one day, with each row showing the plan name and time. A tap opens
 * TrailCleanDetailActivity with the day given to the constructor and the row's PlanTimeId.
 * Load-more is off, and setData replaces the list.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.Trail2Bean;
import com.welmelor.supervise.trail.ui.TrailCleanDetailActivity;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class TrailCleanListRecycleAdapter extends CommonBaseAdapter<Trail2Bean> {

    private final Context mContext;
    /**
     * Date fixed at construction and sent as p_Date on every tap, whichever row is tapped; it is
     * not read from the row.
     */
    String p_DatetTime;

    public TrailCleanListRecycleAdapter(Context context, String p_DatetTime) {
        super(context);
        mContext = context;
        isOpenLoadMore = false;
        this.p_DatetTime = p_DatetTime;
    }


    @Override
    protected void convert(ViewHolder holder, Trail2Bean item, int position) {
        final Trail2Bean bean = item;
        final RelativeLayout rlParent = holder.getView(R.id.rl_parent);
        final TextView tvTaskName = holder.getView(R.id.tx_taskname);
        final TextView tvTime = holder.getView(R.id.tx_time);

        tvTaskName.setText(item.JobPlanNameNew);
        // Shown as stored, without the T-to-space change other lists apply.
        tvTime.setText(item.getOperaDate());
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrailCleanDetailActivity.class);
                intent.putExtra("p_Date", p_DatetTime);
                intent.putExtra("p_PlanTimeId", bean.PlanTimeId);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Keeps the caller's list by reference, clears the loading flag and redraws.
     */
    public void setData(List<Trail2Bean> mDatas) {
        this.mDatas = mDatas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        // Same item_log row layout as TrailListRecycleAdapter.
        return R.layout.item_log;
    }
}
