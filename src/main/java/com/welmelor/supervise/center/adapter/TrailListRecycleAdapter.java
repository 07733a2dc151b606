/*
 * Lists patrol records, one row per record with its safety name and time, using the same item_log
 * row as the cleaning list. A tap opens TrailDetailActivity for that row with its date and
 * PlanTimeId. The constructor's date is stored in p_DatetTime. Load-more is off, and setData swaps
 * in the whole list and redraws it.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.Trail2Bean;
import com.welmelor.supervise.trail.ui.TrailDetailActivity;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class TrailListRecycleAdapter extends CommonBaseAdapter<Trail2Bean> {

    private final Context mContext;
    String p_DatetTime;

    public TrailListRecycleAdapter(Context context, String p_DatetTime) {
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

        tvTaskName.setText(item.getSafeTyName());
        tvTime.setText(item.getOperaDate());
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrailDetailActivity.class);
                // Passes the row's date, not the adapter's stored one, and the row's patrol time,
                // under the keys the detail screen reads.
                intent.putExtra("OperaDate", bean.getOperaDate());
                // The bean's PlanTimeId goes out under the key PatrolTimeId, so the field name and
                // the extra's key differ.
                intent.putExtra("PatrolTimeId", bean.PlanTimeId);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Keeps the caller's list itself, resets the loading flag and redraws every row.
     */
    public void setData(List<Trail2Bean> mDatas) {
        this.mDatas = mDatas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_log;
    }
}
