package com.welmelor.supervise.util.recycleloadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for one kind of data row, with optional header views above the rows and a
 * load-more footer below them. Subclasses give the row layout and fill each row in convert.
 * <p>
 * The footer is shown while isOpenLoadMore is true and there are rows. When the footer is bound
 * (the list has scrolled to its end) isLoading turns true, and it stays true until the subclass
 * hands over new data and clears it.
 */
public abstract class CommonBaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Header i has the view type TYPE_HEADER + i.
     */
    private static final int TYPE_HEADER = 1000;

    private final LayoutInflater mInflater;
    private final List<View> mHeaderViews = new ArrayList<>();

    /**
     * The rows shown. Subclasses replace it in setData; screens read it back, so it is the caller's
     * own list, not a copy.
     */
    public List<T> mDatas = new ArrayList<>();
    /**
     * True from the moment the footer comes into view until new data arrives.
     */
    protected boolean isLoading;
    /**
     * Whether the load-more footer is shown at all. On by default; a subclass turns it off in its
     * constructor when it always gets the whole list.
     */
    protected boolean isOpenLoadMore = true;

    public CommonBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Fills one data row. position is the index in mDatas, not counting header views.
     */
    protected abstract void convert(ViewHolder holder, T item, int position);

    protected abstract int getItemLayoutId();

    /**
     * Adds a view above the data rows; it scrolls with the list. Call before the adapter is set on
     * the RecyclerView, or call notifyDataSetChanged afterwards. A null view adds nothing.
     */
    public void addHeaderView(View headerView) {
        if (headerView != null) {
            mHeaderViews.add(headerView);
        }
    }

    public List<T> getAllData() {
        return mDatas;
    }

    private int getDataCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private boolean hasFooter() {
        return isOpenLoadMore && getDataCount() > 0;
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + getDataCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER + position;
        }
        if (position - mHeaderViews.size() < getDataCount()) {
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER) {
            // The header view itself sits in a fresh container, so it can move to a new holder
            // if the RecyclerView ever asks for a second one.
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(container);
        }
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            footer.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            return new ViewHolder(footer);
        }
        View view = mInflater.inflate(getItemLayoutId(), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType >= TYPE_HEADER) {
            View headerView = mHeaderViews.get(viewType - TYPE_HEADER);
            ViewGroup container = (ViewGroup) holder.itemView;
            if (headerView.getParent() != container) {
                if (headerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                container.removeAllViews();
                ViewGroup.LayoutParams params = headerView.getLayoutParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                container.addView(headerView, params);
            }
            return;
        }
        if (viewType == TYPE_FOOTER) {
            // Reaching the footer starts a load; it stays started until new data clears it.
            isLoading = true;
            return;
        }
        int dataPosition = position - mHeaderViews.size();
        convert(holder, mDatas.get(dataPosition), dataPosition);
    }
}
