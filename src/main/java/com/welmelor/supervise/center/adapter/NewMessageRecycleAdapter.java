/*
 * Supplies PlanBean rows laid out with item_message_new. setData replaces the list, and convert
 * binds nothing per row.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;

import com.welmelor.supervise.center.bean.PlanBean;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

/**
 * 消息界面显示数据
 *
 */
public class NewMessageRecycleAdapter extends CommonBaseAdapter<PlanBean> {
    private final Context mContext;

    public NewMessageRecycleAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.isOpenLoadMore = false;
    }

    public void setData(List<PlanBean> datas) {
        // Stores the list reference, resets isLoading and triggers a full redraw.
        this.mDatas = datas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, PlanBean bean, int position) {

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_message_new;
    }
}
