/*
 * Lists AreaInfo entries in a RecyclerView, one text row per entry showing areaName, and reports
 * row taps with the tapped entry. The adapter itself is the click listener of every row view. It
 * keeps the RecyclerView it is attached to, so onClick can map a tapped view back to its adapter
 * position and list entry.
 */
package com.welmelor.supervise.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.main.bean.AreaInfo;
import com.jalvinor.park.R;

import java.util.List;

/**
 * 快捷创建item的adapter
 *
 */

public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Held by reference, not copied. It stays null if the constructor receives null, and
     * getItemCount then reports zero rows.
     */
    private List<AreaInfo> list;
    private LayoutInflater mInflater;
    /**
     * Set on attach and cleared on detach. onClick uses it to turn a tapped view into a position.
     */
    private RecyclerView mRecyclerView;
    private Context mContext;
    private OnItemClickListener mListener;

    public PickerAdapter(Context context, List<AreaInfo> list) {
        if (list != null) {
            this.list = list;
        }
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null argument keeps the current list, but the refresh still runs.
     */
    public void setList(List<AreaInfo> list) {
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public PickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.window_picker_item, parent, false);
        // The adapter is the single click listener shared by every row it creates.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    public interface OnItemClickListener {
        void onItemClickListener(RecyclerView recyclerView, View view, int position, long id, AreaInfo item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    //onclick
    @Override
    public void onClick(View view) {
        if (mListener != null) {
            int position = mRecyclerView.getChildAdapterPosition(view);
            // A row being removed, or not laid out yet, has no position: the tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // getItemId is not overridden, so RecyclerView's default NO_ID (-1) is passed as id.
            mListener.onItemClickListener(mRecyclerView, view, position, getItemId(position), list.get(position));
        }
    }

    //添加一条新数据
    public void addData(int position, String data) {
        // Only notifies the RecyclerView. The list passed to setList must already hold the new
        // entry at position.
        notifyItemInserted(position);
    }

    //删除一条新数据
    public void removeData(int position) {
        // Only notifies. The entry must already be gone from the list, otherwise counts disagree.
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each row shows only the entry's areaName.
        holder.text.setText(list.get(position).areaName);
    }

    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.text);
        }
    }

}
