/*
 * Lists finished safety-log entries with the plan name, the completion time and a score, reading
 * fields straight off the bean. Tapping a row opens SafeLogDetailActivity with the whole bean and
 * its UpKeepTag. Load-more is off, and setData replaces the list.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.SafeLogBean;
import com.welmelor.supervise.main.ui.SafeLogDetailActivity;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class SafeLogRecycleAdapter extends CommonBaseAdapter<SafeLogBean> {

    private final Context mContext;

    public SafeLogRecycleAdapter(Context context) {
        super(context);
        mContext = context;
        isOpenLoadMore = false;
    }


    @Override
    protected void convert(ViewHolder holder, SafeLogBean item, int position) {
        final SafeLogBean bean = item;
        final TextView tvTaskName = holder.getView(R.id.tx_taskname);
        final TextView tvTime = holder.getView(R.id.tx_time);
        final TextView tvCount = holder.getView(R.id.tx_count);
        final RelativeLayout rlParent = holder.getView(R.id.rl_parent);

        tvTaskName.setText(item.JobPlanName);
        // Each T in the stored time becomes a space, so the date and the clock time are split by a
        // blank.
        tvTime.setText("完成时间： "+item.CreateTime.replaceAll("T", " "));
        // Score is shown truncated to a whole number
        tvCount.setText((int)Float.parseFloat(item.Score) + "");

        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SafeLogDetailActivity.class);
                // Putting the whole bean into the intent compiles only because SafeLogBean is
                // Serializable or Parcelable.
                intent.putExtra("bean", bean);
                intent.putExtra("p_JobPlanTag", bean.UpKeepTag);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Keeps the caller's list by reference, resets the loading flag and redraws.
     */
    public void setData(List<SafeLogBean> mDatas) {
        this.mDatas = mDatas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_safe_log;
    }
}
