/*
 * Lists log entries by name with their operation time, and opens TrailDetailActivity on tap,
 * passing that same operation time as the p_DatetTime extra.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.LogBean;
import com.welmelor.supervise.trail.ui.TrailDetailActivity;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class LogRecycleAdapter extends CommonBaseAdapter<LogBean> {
    private final Context mContext;

    public LogRecycleAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, final LogBean bean, int position) {
        TextView txTaskname = holder.getView(R.id.tx_taskname);
        TextView txTime = holder.getView(R.id.tx_time);
        txTaskname.setText(bean.getAname());
        // The time is shown as received, with no T replacement, after the completion-time label
        // and a space.
        txTime.setText("完成时间： " + bean.getOperaDate());

        RelativeLayout rlParent = holder.getView(R.id.rl_parent);
        // Each bind sets a fresh listener, so a recycled row sends the operation time of the entry
        // it now shows.
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext , TrailDetailActivity.class);
                intent.putExtra("p_DatetTime",bean.getOperaDate());
                mContext.startActivity(intent);
            }
        });
    }

    public void setData(List<LogBean> datas) {
        // Keeps the list reference as given, clears isLoading and redraws.
        this.mDatas = datas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_log;
    }
}
