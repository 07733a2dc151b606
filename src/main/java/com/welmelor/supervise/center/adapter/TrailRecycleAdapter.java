/*
 * Binds TrailDetailItemBean items into item_trail rows with load-more off, showing each point
 * index on a blue or grey marker. A row tap passes that index, as a string, to
 * call_Porc_Park_Get_Porint on the host screen's presenter.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.TrailDetailItemBean;
import com.welmelor.supervise.trail.ui.TrailCleanDetailActivity;
import com.welmelor.supervise.trail.ui.TrailDetailActivity;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class TrailRecycleAdapter extends CommonBaseAdapter<TrailDetailItemBean> {

    private final Context mContext;

    public TrailRecycleAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, final TrailDetailItemBean bean, int position) {
        TextView tvIndex = holder.getView(R.id.tx_index);
        RelativeLayout rlParent = holder.getView(R.id.rl_parent);
        tvIndex.setText(bean.getPorinIndex()+"");
        // Only the exact string "1" picks the blue marker and any other value picks grey;
        // getPointWc must not return null, or equals throws.
        if (bean.getPointWc().equals("1")){
            tvIndex.setBackgroundResource(R.mipmap.ic_blue_point);
        }else {
            tvIndex.setBackgroundResource(R.mipmap.ic_grey_point);
        }
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any host other than TrailDetailActivity is cast to TrailCleanDetailActivity, so
                // a third kind of Context throws ClassCastException on tap.
                if (mContext instanceof TrailDetailActivity) {
                    ((TrailDetailActivity) mContext).mPresenter.call_Porc_Park_Get_Porint("" + bean.getPorinIndex());
                }else {
                    ((TrailCleanDetailActivity) mContext).mPresenter.call_Porc_Park_Get_Porint("" + bean.getPorinIndex());
                }

            }
        });

    }

    /**
     * Stores the caller's list itself, not a copy, clears isLoading and redraws all rows.
     */
    public void setData(List<TrailDetailItemBean> mDatas) {
        this.mDatas = mDatas;
        this.isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_trail;
    }
}
