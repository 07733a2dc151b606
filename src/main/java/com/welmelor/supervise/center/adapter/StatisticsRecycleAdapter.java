/*
 * Lists safety statistics rows with a name, a completion time and a completion percentage. Instead
 * of starting a screen on tap, it posts the row's date on the default EventBus for whatever
 * subscriber handles that event. Load-more is off, and setData replaces the list.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.Trail2Bean;
import com.welmelor.supervise.util.EventMessage;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StatisticsRecycleAdapter extends CommonBaseAdapter<Trail2Bean> {

    private final Context mContext;

    public StatisticsRecycleAdapter(Context context) {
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
        final TextView tvPercent = holder.getView(R.id.tx_percent);

        tvTaskName.setText(item.getSafeTyName());
        tvTime.setText("完成时间："+item.getOperaDate());
        // Ywc is shown as is with a percent sign appended, so a value of 75 shows as 75%.
        tvPercent.setText(bean.Ywc+"%");
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notify subscribers of the selected date via event code 9
                EventBus.getDefault().post(new EventMessage(9, bean.getOperaDate()));
            }
        });
    }

    /**
     * Keeps the caller's list, clears the loading flag and redraws.
     */
    public void setData(List<Trail2Bean> mDatas) {
        this.mDatas = mDatas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        // Same row layout as StatisticsCleanRecycleAdapter, here with the percent field filled.
        return R.layout.item_statistics;
    }
}
