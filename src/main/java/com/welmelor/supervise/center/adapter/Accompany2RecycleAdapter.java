/*
 * Shows accompanying people as name chips, with the base adapter's load-more flag turned off.
 * Tapping a chip removes that person from the list and redraws every row.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.center.bean.AccompanyBean;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.welmelor.supervise.util.view.ShapeCornerBgView;
import com.jalvinor.park.R;

import java.util.List;

public class Accompany2RecycleAdapter extends CommonBaseAdapter<AccompanyBean> {
    private final Context mContext;
    public int currentIndex = -1;
    RecyclerView recyclerView;
    public Accompany2RecycleAdapter(Context mContext, RecyclerView recyclerView) {
        super(mContext);
        this.mContext = mContext;
        this.recyclerView = recyclerView;
        isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, AccompanyBean bean, int position) {


        RelativeLayout rl_item = holder.getView(R.id.rl_item);
        ShapeCornerBgView sh_name = holder.getView(R.id.sh_name);

        sh_name.setText(bean.getUserName());
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind. notifyDataSetChanged rebinds all rows, so
                // later taps use fresh positions. setData keeps the caller's own list, so this
                // removal also shrinks that list.
                mDatas.remove(position);
                notifyDataSetChanged();
            }
        });

    }


    public void setData(List<AccompanyBean> data) {
        // Replaces the list reference rather than copying it, clears isLoading and redraws
        // everything.
        mDatas = data;
        isLoading = false;
        notifyDataSetChanged();
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_accompany2;
    }


}
