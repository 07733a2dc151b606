/*
 * Shows a list of responsible persons with name, ID number and a role badge, and reports row taps
 * to an optional OnItemClickListener. Every row view shares this adapter as its click handler.
 * onClick maps the tapped view back to an adapter position through the RecyclerView captured in
 * onAttachedToRecyclerView. The list is held by reference and is only replaced with a non-null
 * value, so passing null never clears existing data.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.home.bean.HeadList;
import com.jalvinor.park.R;

import java.util.List;

/**
 * Description     : RecyclerView Adapter
 */
public class HeadAdapter extends RecyclerView.Adapter<HeadAdapter.ViewHolder> implements View.OnClickListener{
	private LayoutInflater mInflater;
	private List<HeadList> list;
	/**
	 * Set while attached to a RecyclerView and cleared on detach. onClick needs it to resolve
	 * positions.
	 */
	private RecyclerView mRecyclerView;
	private Context mContext;
	private OnItemClickListener mListener;

	public HeadAdapter(Context context, List<HeadList> list) {
		if(list != null) {
			// If list is null, the field stays unset and getItemCount reports 0.
			this.list = list;
		}
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setList(List<HeadList> list) {
		if(list != null) {
			this.list = list;
		}
		// Notifies even when the argument is null, which rebinds the previous list.
		notifyDataSetChanged();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView tvName;
		private TextView tvContent;
		private RelativeLayout rlType;
		private TextView tvType;
		private ImageView ivType;
		public ViewHolder(View view) {
			super(view);
			rlType = view.findViewById(R.id.rlType);
			ivType = view.findViewById(R.id.ivType);
			tvName = view.findViewById(R.id.tvName);
			tvType = view.findViewById(R.id.tvType);
			tvContent = view.findViewById(R.id.tvContent);
		}

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//  创建一个View，简单粗暴，直接new出来
		View view = mInflater.inflate(R.layout.activity_headlist_item,parent,false);
		// One listener is shared by all rows. The row is identified in onClick rather than
		// captured here, because holders are recycled across positions.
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


	/** * 设置回调监听 *  * @param listener */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mListener = listener;
	}

	@Override public void onClick(View v) {
		if (mListener != null) {
			int position = mRecyclerView.getChildAdapterPosition(v);
			// NO_POSITION comes back when the view is no longer tied to an adapter item, for
			// example during a removal animation, and in that case the tap is ignored.
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			// getItemId is not overridden, so the id passed is RecyclerView.NO_ID.
			mListener.onItemClickListener(mRecyclerView, v, position, getItemId(position), list.get(position));
		}
	}

	public interface OnItemClickListener {
		void onItemClickListener(RecyclerView parent, View view, int position, long id, HeadList headList);
	}

	public void addData(int position,String data){
		// Only signals the insertion and does not change the list, so the caller must insert into
		// the list first.
		this.notifyItemInserted(position);
	}

	public void removeData(int position){
		this.notifyItemRemoved(position);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {  // 绑定数据
		holder.tvName.setText("姓名：" + list.get(position).functionaryName);
		holder.tvContent.setText("身份证号：" + list.get(position).functionaryNo);

		// Any other type, or null, leaves the badge views untouched, so a recycled holder keeps
		// the badge it last showed.
		if (list.get(position).functionaryType != null) {

			// 管理员
			if (list.get(position).functionaryType.equals("1")) {
				holder.rlType.setBackgroundResource(R.drawable.headlist_type1);
				holder.ivType.setImageResource(R.mipmap.headlist_type_img1);
				holder.tvType.setBackgroundResource(R.drawable.headlist_type1_1);
				holder.tvType.setText("管理员");
			}
			// 操作员
			else if (list.get(position).functionaryType.equals("2")) {
				holder.rlType.setBackgroundResource(R.drawable.headlist_type2);
				holder.ivType.setImageResource(R.mipmap.headlist_type_img2);
				holder.tvType.setBackgroundResource(R.drawable.headlist_type2_1);
				holder.tvType.setText("操作员");
			}
		}
	}

	/**
	 * 获取Item的总数
	 * @return
	 */
	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}
}
