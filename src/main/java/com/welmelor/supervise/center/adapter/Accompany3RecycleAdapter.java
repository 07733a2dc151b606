/*
 * Display-only chip list that shows each accompanying person's user name, with load-more off and
 * no click handling.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.welmelor.supervise.center.bean.AccompanyBean;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.welmelor.supervise.util.view.ShapeCornerBgView;
import com.jalvinor.park.R;

import java.util.List;

public class Accompany3RecycleAdapter extends CommonBaseAdapter<AccompanyBean> {
    private final Context mContext;
    public int currentIndex = -1;

    public Accompany3RecycleAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, AccompanyBean bean, int position) {
        RelativeLayout rl_item = holder.getView(R.id.rl_item);
        ShapeCornerBgView sh_name = holder.getView(R.id.sh_name);
        sh_name.setText(bean.getUserName());
    }


    /**
     * Stores the caller's list itself, clears isLoading and redraws all rows.
     */
    public void setData(List<AccompanyBean> data) {
        mDatas = data;
        isLoading = false;
        notifyDataSetChanged();
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_accompany3;
    }


}
