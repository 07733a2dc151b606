/*
 * Shows each position as a row with a name, a check box and a panel that holds a nested list of
 * its accompanying items. On each bind, convert fills the name and box from the bean, then
 * iniRecycleview builds a new inner AccompanyRecycleAdapter over that position's item list. The
 * box and the inner list work on the same AccompanyBean objects, so toggling the box rewrites
 * their isCheck flags and refreshes the inner list. Tapping the name opens or closes the panel.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.center.bean.AccompanyBean;
import com.welmelor.supervise.center.bean.PositionBean;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class PositionRecycleAdapter extends CommonBaseAdapter<PositionBean> {

    RecyclerView recyclerView;

    private final Context mContext;
    public int currentIndex = -1;
    public PositionRecycleAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        mContext = context;
        this.recyclerView = recyclerView;
        isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, PositionBean item, int position) {
        final PositionBean bean = item;
        final TextView tvPositionName = holder.getView(R.id.tx_taskname);
        final RelativeLayout rlItem = holder.getView(R.id.rl_item);
        final LinearLayout ll_panel = holder.getView(R.id.ll_panel);
        final CheckBox chPosition = holder.getView(R.id.ch_position);
        final RecyclerView recyclerview = holder.getView(R.id.recyclerview);
        tvPositionName.setText(bean.getPositionName());
        // The box follows the bean, so a recycled row does not keep another position's state.
        chPosition.setChecked(bean.isCheck);
        // Sets the inner adapter that the box listener later fetches with getAdapter(); the
        // listener looks it up at click time, so it refreshes whichever adapter this row was bound
        // with last.
        iniRecycleview(holder, item, position);
        // Toggling the position checks or unchecks all of its accompanying items
        chPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.isCheck = !bean.isCheck;
                for (AccompanyBean accompanyBean : bean.getItemlist()) {
                    accompanyBean.isCheck = bean.isCheck;
                }
                // The CheckBox flips its own checked state on click, and it started equal to the
                // bean, so only the nested list needs redrawing; e.g. a bean with isCheck false
                // and three items ends with the bean and all three items set to true.
                recyclerview.getAdapter().notifyDataSetChanged();
            }
        });

        tvPositionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open or closed state lives only on the view; convert never resets it, so it
                // is not tied to the item shown.
                if(ll_panel.getVisibility() == View.GONE){
                    ll_panel.setVisibility(View.VISIBLE);
                }else {
                    ll_panel.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Replaces whatever adapter and layout manager the recycled row held, and hands the new
     * adapter the position's own list rather than a copy, so changes made through the outer box
     * show up in the inner rows.
     */
    public void iniRecycleview(ViewHolder holder, PositionBean item, int position){
        RecyclerView recyclerView1 = holder.getView(R.id.recyclerview);
        AccompanyRecycleAdapter accompanyAdapter = new AccompanyRecycleAdapter(mContext, recyclerView1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        recyclerView1.setLayoutManager(layoutManager);
        recyclerView1.setAdapter(accompanyAdapter);
        accompanyAdapter.setData(item.getItemlist());


    }

    /**
     * Takes the caller's list by reference, clears the base adapter's loading flag and redraws
     * every row.
     */
    public void setData(List<PositionBean> mDatas) {
        this.mDatas = mDatas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_position;
    }
}
