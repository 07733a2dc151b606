/*
 * Shows groups of entries, each under a title picked by its position and laid out as a four-column
 * grid. Each item is a List of SafeProductBean passed in as Object. convert casts it, builds a new
 * SafeProductRecycleAdapter for that group and feeds it the list, so taps inside a group are
 * handled by that inner adapter. Load-more is off, and setData replaces the list.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.center.bean.SafeProductBean;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class SafeTitleRecycleAdapter extends CommonBaseAdapter<Object> {

    private final Context mContext;

    public SafeTitleRecycleAdapter(Context context) {
        super(context);
        mContext = context;
        isOpenLoadMore = false;
    }


    @Override
    protected void convert(ViewHolder holder, Object item, final int position) {
        final TextView tvName = holder.getView(R.id.tx_name);
        final LinearLayout ll_name = holder.getView(R.id.ll_name);

        final RecyclerView rcy_safe_item = holder.getView(R.id.rcy_safe_item);
        // Titles are fixed by index, with 0 to 3 each getting a label; a row at index 4 or later
        // keeps whatever text its view had before.
        if(position == 0){
            tvName.setText("安全巡查类");
        }else if(position == 1){
            tvName.setText("安全申请类");
        }else if(position == 3){
            tvName.setText("复查");
        }else if(position == 2){
            tvName.setText("申请巡查类");
        }
        SafeProductRecycleAdapter safeProductAdapter = new SafeProductRecycleAdapter(mContext);
        // Only the List type is checked at run time; the elements are assumed to be
        // SafeProductBean, so callers put one list per group in title order.
        List<SafeProductBean> list = (List<SafeProductBean>) item;
        // Four columns, so a group of six entries fills one full row and two cells of a second.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        rcy_safe_item.setLayoutManager(layoutManager);
        rcy_safe_item.setAdapter(safeProductAdapter);
        safeProductAdapter.setData(list);

        // Hide the group title when the group has no entries
        if(list.size() > 0){
            ll_name.setVisibility(View.VISIBLE);
        }else {
            ll_name.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps the caller's list of groups, clears the loading flag and redraws.
     */
    public void setData(List<Object> mDatas) {
        this.mDatas = mDatas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_safe_title;
    }
}
