/*
 * Lists repeat-check records in item_check_repeat rows, each showing the task name, the time and
 * the supervise text. A tap on a row starts CheckRepeatDetailActivity with the record's picTag and
 * its reformatted OperaDate as extras. Load-more is off, and setData swaps in a new list and
 * redraws.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.CheckRepeatBean;
import com.welmelor.supervise.check.ui.CheckRepeatDetailActivity;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class CheckRepeatRecycleAdapter extends CommonBaseAdapter<CheckRepeatBean> {

    private final Context mContext;

    public CheckRepeatRecycleAdapter(Context context) {
        super(context);
        this.mContext = context;
        isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, final CheckRepeatBean bean, final int position) {
        TextView tx_taskname = holder.getView(R.id.tx_taskname);
        TextView tx_time = holder.getView(R.id.tx_time);
        TextView tx_content = holder.getView(R.id.tx_content);
        RelativeLayout rl_item = holder.getView(R.id.rl_item);

        tx_taskname.setText(bean.getMissionTypeName());
        // Every "T" becomes a space, so a value shaped like "yyyy-MM-ddTHH:mm" shows as
        // "yyyy-MM-dd HH:mm". A null OperaDate throws here.
        tx_time.setText(bean.getOperaDate().replaceAll("T", " "));
        tx_content.setText(bean.getSuperviseText());

        // The listener captures this row's bean, so the extras come from the record bound at that
        // time.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CheckRepeatDetailActivity.class);
                intent.putExtra("picTag", bean.getPicTag());
                // The detail screen receives the time already reformatted, with a space in place
                // of "T".
                intent.putExtra("OperaDate", bean.getOperaDate().replaceAll("T", " "));
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Keeps the given list reference without copying it, clears isLoading and redraws every row.
     */
    public void setData(List<CheckRepeatBean> mDatas) {
        this.mDatas = mDatas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_check_repeat;
    }

}
