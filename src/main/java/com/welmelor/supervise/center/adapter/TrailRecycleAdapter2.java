/*
 * Binds TrailDetailItemBean2 items into item_trail2 rows with load-more off, numbered from 1 and
 * showing each patrol date. The marker colour follows patrolType, and the point2 variant follows
 * the bean's own isSelected flag, so selection lives in the data list. A tap notifies the optional
 * ClickListener, then setSelect marks that bean alone and redraws.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.TrailDetailItemBean2;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class TrailRecycleAdapter2 extends CommonBaseAdapter<TrailDetailItemBean2> {

    private final Context mContext;
    ClickListener clickListener;

    public TrailRecycleAdapter2(Context context) {
        super(context);
        this.mContext = context;
        this.isOpenLoadMore = false;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(ViewHolder holder, final TrailDetailItemBean2 bean, final int position) {
        TextView tvIndex = holder.getView(R.id.tx_index);
        TextView tvTime = holder.getView(R.id.tx_time);
        RelativeLayout rlParent = holder.getView(R.id.rl_parent);

        // Row position plus one, e.g. the third row shows 3; the number follows list order, not a
        // bean field.
        tvIndex.setText((position+1) + "");
        tvTime.setText(bean.patrolDate);
        // patrolType 0 gives grey markers and every other value gives blue; isSelected then picks
        // the point2 variant.
        if (bean.patrolType == 0){
            if (bean.isSelected){
                tvIndex.setBackgroundResource(R.mipmap.ic_grey_point2);
            }else {
                tvIndex.setBackgroundResource(R.mipmap.ic_grey_point);
            }
        }else {
            if (bean.isSelected){
                tvIndex.setBackgroundResource(R.mipmap.ic_blue_point2);
            }else {
                tvIndex.setBackgroundResource(R.mipmap.ic_blue_point);
            }
        }

        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.onClickListener(bean);
                }
                // Runs after the listener, so the listener still sees the bean's isSelected as it
                // was before this tap.
                setSelect(bean);
            }
        });

    }

    /**
     * Matches by reference, not equals, so only a bean from the current list gets selected; any
     * other object, or null, clears every flag.
     */
    public void setSelect(TrailDetailItemBean2 msgBean){
        for (int i = 0; i < mDatas.size(); i++) {
            TrailDetailItemBean2 bean = mDatas.get(i);
            if (msgBean == bean){
                bean.isSelected = true;
            }else {
                bean.isSelected = false;
            }
        }
        notifyDataSetChanged();
    }


    public void setData(List<TrailDetailItemBean2> mDatas) {
        this.mDatas = mDatas;
        this.isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_trail2;
    }

    public interface ClickListener{
        void onClickListener(TrailDetailItemBean2 bean);
    }
}
