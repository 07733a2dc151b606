/*
 * Lists problem-handling records, each with its description, operator, date and a grid of
 * pictures. For each row, convert builds a new SimpleAutoGridAdapter over the record's picture
 * list and loads every cell with Glide behind a loading placeholder. A tap on a cell opens the
 * ImageViewer passed to the constructor at that cell's index, with the grid bound as its view
 * group. Load-more is off, and setData swaps in the whole list.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.liyi.grid.AutoGridView;
import com.liyi.grid.adapter.SimpleAutoGridAdapter;
import com.welmelor.supervise.center.bean.ProblemDetailBean;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import indi.liyi.viewer.ImageViewer;

import java.util.List;

public class ProblemFindRecycleAdapter extends CommonBaseAdapter<ProblemDetailBean> {

    private final Context mContext;
    /**
     * One viewer serves all rows; each tap reconfigures it with that row's pictures before showing
     * them.
     */
    private ImageViewer imageViewer;


    public ProblemFindRecycleAdapter(Context context, ImageViewer imageViewer) {
        super(context);
        mContext = context;
        this.imageViewer = imageViewer;
        isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, ProblemDetailBean item, final int position) {
        final ProblemDetailBean bean = item;
        TextView tvDescript = holder.getView(R.id.tx_descript);
        final TextView tvTime = holder.getView(R.id.tx_time);
        final TextView tvName = holder.getView(R.id.tx_name);
        tvDescript.setText(bean.getDisposeText());
        tvTime.setText(bean.getOperaDate());
        tvName.setText(bean.getOperaName());

        final AutoGridView autoGrid = holder.getView(R.id.autoGrid);
        // A fresh grid adapter is built on every bind, so a recycled row is given the current
        // record's pictures.
        SimpleAutoGridAdapter adapter = new SimpleAutoGridAdapter<>();
        adapter.setData(bean.getPicNameList());
        adapter.setImageLoader(new SimpleAutoGridAdapter.ImageLoader() {
            @Override
            public void onLoadImage(int position, Object url, ImageView imageView) {
                Glide.with(mContext).load(url).placeholder(R.mipmap.bg_loading).into(imageView);
                LogUtil.d("item=" + url);
            }
        });
        autoGrid.setOnItemClickListener(new AutoGridView.OnItemClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                // position is the row this grid belongs to and i is the tapped cell inside it; the
                // row index is declared final so the listener can capture it.
                LogUtil.d("position="+position+",i=" + i);

                // Uses the same list that feeds the grid, so index i in the viewer matches the
                // tapped cell; e.g. tapping the third picture calls watch(2).
                imageViewer
                        .overlayStatusBar(false)
                        .imageData(bean.getPicNameList())
                        .bindViewGroup(autoGrid)
                        .loadProgressUI(null)
                        .watch(i);
            }
        });
        autoGrid.setAdapter(adapter);
    }

    /**
     * Takes the caller's list by reference, clears the loading flag and redraws all rows.
     */
    public void setData(List<ProblemDetailBean> mDatas) {
        this.mDatas = mDatas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_problem_detail;
    }
}
