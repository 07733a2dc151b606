/*
 * Binds each check-detail record into an item_check_detail row showing task name, time, remark,
 * result and supervise labels, and a grid of pictures. Each bind builds a new grid adapter over
 * the bean's picture list and loads thumbnails with Glide. A tap on a thumbnail points the shared
 * ImageViewer at the same list and opens it at the tapped index, bound to that grid. Only the row
 * at position 0 shows the rl_item block. Load-more is switched off, and setData replaces the whole
 * list and redraws it.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.liyi.grid.AutoGridView;
import com.liyi.grid.adapter.SimpleAutoGridAdapter;
import com.welmelor.supervise.center.bean.CheckDetailBean;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.welmelor.supervise.util.view.ShapeCornerBgView;
import com.jalvinor.park.R;

import indi.liyi.viewer.ImageViewer;

import java.util.List;

public class CheckDetailRecycleAdapter extends CommonBaseAdapter<CheckDetailBean> {

    private final Context mContext;
    /**
     * One viewer is shared by every row, so each thumbnail tap sets it up again with that row's
     * pictures before opening it.
     */
    ImageViewer imageViewer;

    public CheckDetailRecycleAdapter(Context context, ImageViewer imageViewer) {
        super(context);
        this.mContext = context;
        this.imageViewer = imageViewer;
        // Load-more stays off because the list only arrives whole through setData.
        isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, final CheckDetailBean bean, final int position) {
        TextView tx_taskname = holder.getView(R.id.tx_taskname);
        TextView tx_time = holder.getView(R.id.tx_time);
        TextView tx_memo = holder.getView(R.id.tx_memo);
        ShapeCornerBgView sh_result = holder.getView(R.id.sh_result);
        ShapeCornerBgView sh_title = holder.getView(R.id.sh_title);
        ShapeCornerBgView sh_has_check = holder.getView(R.id.sh_hascheck);
        RelativeLayout rl_item = holder.getView(R.id.rl_item);

        // A patrolresultOldBit of 0 hides the sh_hascheck badge, and any other value, such as 1,
        // shows it.
        if (bean.patrolresultOldBit == 0) {
            sh_has_check.setVisibility(View.GONE);
        } else {
            sh_has_check.setVisibility(View.VISIBLE);
        }

        final AutoGridView autoGridView = holder.getView(R.id.autoGrid);
        // A new grid adapter is made on every bind, so a reused holder never keeps the pictures of
        // the row it showed before.
        SimpleAutoGridAdapter autoGridAdapter = new SimpleAutoGridAdapter<>();
        autoGridAdapter.setData(bean.getPicNameList());
        autoGridAdapter.setImageLoader(new SimpleAutoGridAdapter.ImageLoader() {
            @Override
            public void onLoadImage(int index, Object item, ImageView view) {
                // Glide receives the list item as it is, so the list's element type decides what
                // is loaded; bg_loading shows until the image arrives.
                Glide.with(mContext).load(item).placeholder(R.mipmap.bg_loading).into(view);
                LogUtil.d("item=" + item);
            }
        });
        autoGridView.setOnItemClickListener(new AutoGridView.OnItemClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                LogUtil.d("position=" + position + ",i=" + i);
                // imageData gets the same list the grid shows, so the clicked index i picks the
                // matching picture. bindViewGroup ties the viewer to this row's grid.
                imageViewer.overlayStatusBar(false).imageData(bean.getPicNameList()).bindViewGroup(autoGridView).loadProgressUI(null).watch(i);
            }
        });
        autoGridView.setAdapter(autoGridAdapter);

        // Only the first row shows rl_item. Both branches set visibility because a reused holder
        // may still hold the other state.
        if (position == 0) {
            rl_item.setVisibility(View.VISIBLE);
        } else {
            rl_item.setVisibility(View.GONE);
        }
        tx_taskname.setText(bean.MissionTypeName);
        tx_time.setText("巡查时间:" + bean.OperaDate);
        tx_memo.setText(bean.getRemark());
        // TextUtils.isEmpty is true for both null and "", so a missing remark hides the memo line
        // completely.
        if (TextUtils.isEmpty(bean.getRemark())) {
            tx_memo.setVisibility(View.GONE);
        } else {
            tx_memo.setVisibility(View.VISIBLE);
        }

        sh_result.setText(bean.getResultText());
        sh_title.setText(bean.getSuperviseText());
    }


    /**
     * Keeps the given list reference without copying it, clears isLoading and redraws every row.
     */
    public void setData(List<CheckDetailBean> mDatas) {
        this.mDatas = mDatas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_check_detail;
    }

}
