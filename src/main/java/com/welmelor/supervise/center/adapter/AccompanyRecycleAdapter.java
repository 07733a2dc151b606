/*
 * Lets the user pick accompanying people. Each row shows a name and a check box bound to the
 * bean's isCheck flag. Tapping either the row or the box flips that flag and rebinds the row. The
 * selection lives in the beans, so the holder of the list passed to setData can read it back.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.center.bean.AccompanyBean;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class AccompanyRecycleAdapter extends CommonBaseAdapter<AccompanyBean> {
    private final Context mContext;
    public int currentIndex = -1;
    RecyclerView recyclerView;
    public AccompanyRecycleAdapter(Context mContext, RecyclerView recyclerView) {
        super(mContext);
        this.mContext = mContext;
        this.recyclerView = recyclerView;
        isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, AccompanyBean bean, int position) {
        TextView tx_name = holder.getView(R.id.tx_taskname);
        CheckBox ch_accompany = holder.getView(R.id.ch_accompany);
        RelativeLayout rl_item = holder.getView(R.id.rl_item);
        // Set on every bind because holders are recycled, so a reused box never keeps another
        // person's state.
        ch_accompany.setChecked(bean.isCheck);
        tx_name.setText(bean.getUserName());
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.isCheck = !bean.isCheck;
                notifyItemChanged(position);
            }
        });
        ch_accompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap already toggles the box itself. Flipping the bean and rebinding makes the
                // box follow the bean: bean false, tap, box shows true, bean becomes true, rebind
                // sets true.
                bean.isCheck = !bean.isCheck;
                notifyItemChanged(position);
            }
        });

    }


    public void setData(List<AccompanyBean> data) {
        mDatas = data;
        isLoading = false;
        notifyDataSetChanged();
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_accompany;
    }


}
