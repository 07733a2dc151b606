/*
 * Lists RepairLogBean records in a RecyclerView, each row showing a type icon, the description,
 * node name, repair type, a status line and the creation time. The status line joins
 * repairStatusName with a money-confirmation label that appears only when RepairStatus is 1. The
 * adapter is the click listener for every row and keeps the RecyclerView it is attached to, so a
 * tap is resolved to a position and its record for the item-click listener. setList swaps the list
 * only for a non-null one and always refreshes.
 */
package com.welmelor.supervise.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.center.bean.RepairLogBean;
import com.jalvinor.park.R;

import java.util.List;

/**
 * 快捷创建item的adapter
 *
 */

public class RepairsLogAdapter extends RecyclerView.Adapter<RepairsLogAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Kept by reference. A null from the constructor leaves it null, and getItemCount returns 0.
     */
    private List<RepairLogBean> list;
    private LayoutInflater mInflater;
    /**
     * Present only while attached to a RecyclerView; onClick uses it to find the tapped position.
     */
    private RecyclerView mRecyclerView;
    private Context mContext;
    private OnItemClickListener mListener;

    public RepairsLogAdapter(Context context, List<RepairLogBean> list) {
        if (list != null) {
            this.list = list;
        }
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setList(List<RepairLogBean> list) {
        if (list != null) {
            // A null argument keeps the current list; the refresh below still runs.
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public RepairsLogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.activity_repairslog_list_item, parent, false);
        // Every row shares the adapter as its click listener.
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
        void onItemClickListener(RecyclerView recyclerView, View view, int position, long id, RepairLogBean item);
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
            // getItemId is not overridden, so the id passed is NO_ID (-1).
            mListener.onItemClickListener(mRecyclerView, view, position, getItemId(position), list.get(position));
        }
    }

    //添加一条新数据
    public void addData(int position, String data) {
        // Notifies only. The new record must already be in the list at position.
        notifyItemInserted(position);
    }

    //删除一条新数据
    public void removeData(int position) {
        // Notifies only. The caller removes the record from the list first.
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RepairLogBean repairLogBean = list.get(position);
        // RepairStatus 0 sets the emergency icon and 1 the normal one. Any other value sets no
        // background here.
        if (repairLogBean.RepairStatus==0){
            holder.ivType.setBackgroundResource(R.mipmap.ic_type_emergency);
        }else if (repairLogBean.RepairStatus==1){
            holder.ivType.setBackgroundResource(R.mipmap.ic_type_normal);
		}
        holder.tvName.setText(repairLogBean.RepairDescribe);
        holder.tvAddress.setText(repairLogBean.NodeName);
        holder.tvType.setText(repairLogBean.RepairType);
		//金额是否确认 “0”:未确认 其他：确认
		String moneyState="";
		if (repairLogBean.BoolMoney==0){
			moneyState="金额未确认";
		}else {
			moneyState="金额已确认";
		}
		// The money label is cleared unless RepairStatus is 1. For example, status 1 with
		// BoolMoney 0 shows the status name, a space and the unconfirmed label, while status 0
		// shows the status name followed by a space only.
		if (repairLogBean.RepairStatus!=1){// 不显示金额状态
			moneyState="";
		}
		holder.tvState.setText(repairLogBean.repairStatusName + " " + moneyState);

		String createTime = list.get(position).CreateTime;
		// Replaces every "T", not just the first, so a date-T-time value becomes date and time
		// separated by a space. CreateTime must not be null.
		createTime = createTime.replaceAll("T", " ");
        holder.tvTime.setText(createTime);
    }

    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvAddress;
        private TextView tvType;
        private TextView tvState;
        private TextView tvTime;
        private ImageView ivType;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvType = view.findViewById(R.id.tvType);
            tvState = view.findViewById(R.id.tvState);
            tvTime = view.findViewById(R.id.tvTime);
            ivType = view.findViewById(R.id.ivType);
        }
    }

}
