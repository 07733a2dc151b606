/*
 * Lists cleaning statistics by date, showing the plan name and completion time. Tapping a row
 * opens TrailCleanListActivity for that row's OperaDate. Load-more is off, and setData replaces
 * the list.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.Trail2Bean;
import com.welmelor.supervise.trail.ui.TrailCleanListActivity;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class StatisticsCleanRecycleAdapter extends CommonBaseAdapter<Trail2Bean> {

    private final Context mContext;

    public StatisticsCleanRecycleAdapter(Context context) {
        super(context);
        mContext = context;
        isOpenLoadMore = false;
    }


    @Override
    protected void convert(ViewHolder holder, Trail2Bean item, int position) {
        final Trail2Bean bean = item;
        final View rlParent = holder.getView(R.id.rl_parent);
        final TextView tvTaskName = holder.getView(R.id.tx_taskname);
        final TextView tvTime = holder.getView(R.id.tx_time);

        tvTaskName.setText(item.JobPlanNameNew);
        tvTime.setText("完成时间："+item.getOperaDate());
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrailCleanListActivity.class);
                // The date is the only extra, so the list screen is chosen by date alone; the
                // value sent is the same getOperaDate string shown in the row.
                intent.putExtra("OperaDate", bean.getOperaDate());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Keeps the caller's list, resets the loading flag and redraws all rows.
     */
    public void setData(List<Trail2Bean> mDatas) {
        this.mDatas = mDatas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        // Shares its row layout with StatisticsRecycleAdapter; tx_percent, which that adapter
        // fills, is left untouched here.
        return R.layout.item_statistics;
    }
}
