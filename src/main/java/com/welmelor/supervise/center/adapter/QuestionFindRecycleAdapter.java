/*
 * Lists found problems with a title, the time each was found and a status name. Tapping a row
 * opens ProblemFindActivity for that problem, passing its id under the key p_ProblemId. Load-more
 * is off, and setData replaces the list.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.ProblemLogBean;
import com.welmelor.supervise.main.ui.ProblemFindActivity;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class QuestionFindRecycleAdapter extends CommonBaseAdapter<ProblemLogBean> {

    private final Context mContext;

    public QuestionFindRecycleAdapter(Context context) {
        super(context);
        mContext = context;
        isOpenLoadMore = false;
    }


    @Override
    protected void convert(ViewHolder holder, ProblemLogBean item, int position) {
        final ProblemLogBean bean = item;
        final TextView tvTaskName = holder.getView(R.id.tx_taskname);
        final TextView tvTime = holder.getView(R.id.tx_time);
        final TextView tvStatus = holder.getView(R.id.tx_status);
        final RelativeLayout rlParent = holder.getView(R.id.rl_parent);

        // Only the first line of the problem text is shown as the title
        tvTaskName.setText(item.getProblemText().split("\n")[0]);
        // Every T in the date becomes a space, so a value shaped like yyyy-MM-ddTHH:mm:ss reads
        // yyyy-MM-dd HH:mm:ss.
        tvTime.setText("发现时间： "+item.getOperaDate().replaceAll("T", " "));
        tvStatus.setText(item.getProblemDisabledName());

        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean captured at bind time supplies the id, so the tap opens the problem
                // this row showed.
                Intent intent = new Intent(mContext, ProblemFindActivity.class);
                intent.putExtra("p_ProblemId", bean.getProblemId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Keeps the caller's list itself, clears the loading flag and redraws everything.
     */
    public void setData(List<ProblemLogBean> mDatas) {
        this.mDatas = mDatas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_question_find;
    }
}
