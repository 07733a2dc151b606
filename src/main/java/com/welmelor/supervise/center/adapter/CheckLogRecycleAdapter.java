/*
 * Lists finished check records in item_safe_log2 rows, each showing the task name and the
 * completion time. A tap on a row starts CheckDetailActivity with the record's id in the "p_id"
 * extra. Load-more is off, and setData swaps in a new list and redraws.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.CheckLogBean;
import com.welmelor.supervise.check.ui.CheckDetailActivity;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class CheckLogRecycleAdapter extends CommonBaseAdapter<CheckLogBean> {

    private final Context mContext;

    public CheckLogRecycleAdapter(Context context) {
        super(context);
        this.mContext = context;
        isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, final CheckLogBean bean, final int position) {
        TextView tx_taskname = holder.getView(R.id.tx_taskname);
        TextView tx_time = holder.getView(R.id.tx_time);
        RelativeLayout rl_parent = holder.getView(R.id.rl_parent);

        tx_taskname.setText(bean.MissionTypeName);
        // replaceAll turns every "T" into a space, so a value shaped like "yyyy-MM-ddTHH:mm" shows
        // as "yyyy-MM-dd HH:mm". OperaDate must not be null, or this line throws.
        tx_time.setText("完成时间： " + bean.OperaDate.replaceAll("T", " "));

        // The listener captures this row's bean, so a tap opens the record that was bound when the
        // listener was set.
        rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CheckDetailActivity.class);
                intent.putExtra("p_id", bean.id);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Keeps the given list reference, clears isLoading and redraws every row.
     */
    public void setData(List<CheckLogBean> mDatas) {
        this.mDatas = mDatas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_safe_log2;
    }

}
