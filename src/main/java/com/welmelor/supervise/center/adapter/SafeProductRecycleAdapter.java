/*
 * Shows entries as an icon with a name, and each entry opens a screen chosen by its type. Every
 * tap sends the entry's name and tag. Types 0 and 3 open CheckActivity with a patrol result type
 * of 1 and the plan tag, type 1 opens ApplyActivity, and type 2 opens CheckRepeatActivity with the
 * patrol result type as the string "1". Load-more is off, and setData replaces the list.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.SafeProductBean;
import com.welmelor.supervise.check.ui.CheckActivity;
import com.welmelor.supervise.check.ui.CheckRepeatActivity;
import com.welmelor.supervise.main.ui.ApplyActivity;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class SafeProductRecycleAdapter extends CommonBaseAdapter<SafeProductBean> {

    private final Context mContext;

    public SafeProductRecycleAdapter(Context context) {
        super(context);
        mContext = context;
        isOpenLoadMore = false;
    }


    @Override
    protected void convert(ViewHolder holder, SafeProductBean item, int position) {
        final SafeProductBean bean = item;
        final RelativeLayout rlParent = holder.getView(R.id.rl_parent);
        final TextView tvName = holder.getView(R.id.tx_name);
        final ImageView img_logo = holder.getView(R.id.img_logo);


        tvName.setText(item.name);
        // imageId is used directly as a drawable resource id.
        img_logo.setImageResource(item.imageId);
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", bean.name);
                intent.putExtra("tag", bean.tag);
                // The item type decides which screen is opened
                if (bean.type == 0 || bean.type == 3) {
                    intent.setClass(mContext, CheckActivity.class);
                    // Sent as an int under this key, while type 2 sends the string "1" under
                    // p_patrolResultType, so each target screen must read its own key and type.
                    intent.putExtra("patrolResultType", 1);
                    intent.putExtra("p_JobPlanTag", bean.JobPlanTag);
                }else if(bean.type == 1){
                    intent.setClass(mContext, ApplyActivity.class);
                }else if(bean.type == 2){
                    intent.setClass(mContext, CheckRepeatActivity.class);
                    intent.putExtra("p_patrolResultType", "1");
                }
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Keeps the caller's list, clears the loading flag and redraws.
     */
    public void setData(List<SafeProductBean> mDatas) {
        this.mDatas = mDatas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_safe_product;
    }
}
