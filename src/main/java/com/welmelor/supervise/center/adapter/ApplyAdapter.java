/*
 * Lists application records of three row kinds, chosen by norfType. "node" rows show a company
 * node with its audit badge and change date. "functionary" rows show a person's name, audit badge
 * and key. "line" rows hide the application block and show a section heading. The adapter itself
 * is the click listener on every row: it finds the row's position through the RecyclerView held
 * while attached and passes the bean to the registered OnItemClickListener.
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

import com.welmelor.supervise.home.bean.ApplyList;
import com.welmelor.supervise.util.DateUtils;
import com.jalvinor.park.R;

import java.util.Date;
import java.util.List;

public class ApplyAdapter extends RecyclerView.Adapter<ApplyAdapter.ViewHolder> implements View.OnClickListener {

    private List<ApplyList> list;
    private LayoutInflater mInflater;
    private OnItemClickListener mListener;
    private RecyclerView mRecyclerView;
    private Context mContext;

    public ApplyAdapter(Context context, List<ApplyList> list) {
        // A null list is ignored, so the list stays null and getItemCount reports 0.
        if (list != null) {
            this.list = list;
        }
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setList(List<ApplyList> list) {
        // A null argument keeps the old list, but the rows are still redrawn.
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public ApplyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(
                R.layout.activity_applylist_item, parent, false);
        // One shared listener serves all rows; the row is identified later by its position, not by
        // a per-row closure.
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

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // mRecyclerView is set in onAttachedToRecyclerView. NO_POSITION comes back when the
            // view is being removed or a layout is pending, and then the click is dropped.
            int pos = mRecyclerView.getChildAdapterPosition(v);
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // getItemId is not overridden, so the base Adapter returns RecyclerView.NO_ID as the
            // id.
            mListener.onItemClickListener(mRecyclerView, v, pos,
                    getItemId(pos), list.get(pos));
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(RecyclerView parent, View view, int position,
                                 long id, ApplyList bean);
    }

    /**
     * Only notifies the RecyclerView; the list must already hold the change, or the counts will
     * disagree.
     */
    public void addData(int position, String data) {
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(final ApplyAdapter.ViewHolder holder, int position) {
        // norfType is compared with equals on the field, so a null value throws. A value other
        // than the three kinds leaves the recycled holder as it was last bound.
        if (list.get(position).norfType.equals("node")) {
            holder.rlResult.setVisibility(View.GONE);
            holder.rlApply.setVisibility(View.VISIBLE);
            holder.tvName.setText(list.get(position).companyNodeName);
            // Codes map to badges: "0" or "6" show 已通过, "1", "2", "3" or "5" show 审核中, and "4"
            // shows 未通过. Any other code leaves the badge the recycled holder last showed.
            if (list.get(position).companyAduitType.equals("0") || list.get(position).companyAduitType.equals("6")) {
                //已通过
                holder.rlType.setBackgroundResource(R.drawable.apply_type2);
                holder.tvType.setBackgroundResource(R.drawable.apply_type2_1);
                holder.ivType.setImageResource(R.mipmap.applylist_type_img2);
                holder.tvType.setText("已通过");
            } else if (list.get(position).companyAduitType.equals("1") || list.get(position).companyAduitType.equals("2") ||
                    list.get(position).companyAduitType.equals("3") || list.get(position).companyAduitType.equals("5")) {
                //审核中
                holder.rlType.setBackgroundResource(R.drawable.apply_type1);
                holder.tvType.setBackgroundResource(R.drawable.apply_type1_1);
                holder.tvType.setText("审核中");
                holder.ivType.setImageResource(R.mipmap.applylist_type_img1);
            } else if (list.get(position).companyAduitType.equals("4")) {
                //未通过
                holder.rlType.setBackgroundResource(R.drawable.apply_type3);
                holder.tvType.setBackgroundResource(R.drawable.apply_type3_1);
                holder.tvType.setText("未通过");
                holder.ivType.setImageResource(R.mipmap.applylist_type_img3);
            }
            // The create time is parsed and then reduced to its yyyy-MM-dd date part for display.
            Date date = DateUtils.strToDateLong(list.get(position).companyCreateTime);
            holder.tvContent.setText("变更时间：" + DateUtils.DateToString(date, "yyyy-MM-dd"));
        } else if (list.get(position).norfType.equals("functionary")) {
            holder.rlResult.setVisibility(View.GONE);
            holder.rlApply.setVisibility(View.VISIBLE);
            holder.tvName.setText("姓名：" + list.get(position).functionaryName);
            if (list.get(position).functionaryAduitType.equals("0") || list.get(position).functionaryAduitType.equals("6")) {
                //已通过
                holder.rlType.setBackgroundResource(R.drawable.apply_type2);
                holder.tvType.setBackgroundResource(R.drawable.apply_type2_1);
                holder.tvType.setText("已通过");
                holder.ivType.setImageResource(R.mipmap.applylist_type_img2);
            } else if (list.get(position).functionaryAduitType.equals("1") || list.get(position).functionaryAduitType.equals("2") ||
                    list.get(position).functionaryAduitType.equals("3") || list.get(position).functionaryAduitType.equals("5")) {
                //审核中
                holder.rlType.setBackgroundResource(R.drawable.apply_type1);
                holder.tvType.setBackgroundResource(R.drawable.apply_type1_1);
                holder.tvType.setText("审核中");
                holder.ivType.setImageResource(R.mipmap.applylist_type_img1);
            } else if (list.get(position).functionaryAduitType.equals("4")) {
                //未通过
                holder.rlType.setBackgroundResource(R.drawable.apply_type3);
                holder.tvType.setBackgroundResource(R.drawable.apply_type3_1);
                holder.tvType.setText("未通过");
                holder.ivType.setImageResource(R.mipmap.applylist_type_img3);
            }
            holder.tvContent.setText("激活码：" + list.get(position).functionaryKey);
        } else if (list.get(position).norfType.equals("line")) {
            // Every branch sets both blocks' visibility, because a recycled holder may have shown
            // the other kind of row.
            holder.rlResult.setVisibility(View.VISIBLE);
            holder.rlApply.setVisibility(View.GONE);
            // A line row after the first is headed 员工信息; one at position 0 gets the layout's
            // title back, since the holder may have shown a later heading.
            if (position > 0) {
                holder.tvTitle.setText("员工信息");
            } else {
                holder.tvTitle.setText("企业信息");
            }
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the views once per inflated row. The rlApply and rlResult blocks share one layout,
     * and binding only toggles which one shows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivType;
        private RelativeLayout rlType, rlResult, rlApply;
        private TextView tvTitle, tvName, tvType, tvContent;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvType = view.findViewById(R.id.tvType);
            tvContent = view.findViewById(R.id.tvContent);
            ivType = view.findViewById(R.id.ivType);
            rlApply = view.findViewById(R.id.rlApply);
            rlResult = view.findViewById(R.id.rlResult);
            tvTitle = view.findViewById(R.id.tvTitle);
            rlType = view.findViewById(R.id.rlType);
        }
    }
}
