/*
 * Shows submitted applications with process name, status, approver position and submit time, and
 * opens a detail screen on tap. The screen is chosen by a substring of the process name: 高空作业
 * opens the high-work screen, 动火作业 the fire-work screen, and anything else the general one. Each
 * receives the record id as the string extra p_id.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.ApplyLogBean;
import com.welmelor.supervise.main.ui.ApplyDetailActivity;
import com.welmelor.supervise.main.ui.ApplyFireWorkDetailActivity;
import com.welmelor.supervise.main.ui.ApplyHighWorkDetailActivity;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class ApplyLogRecycleAdapter extends CommonBaseAdapter<ApplyLogBean> {
    private final Context mContext;

    public ApplyLogRecycleAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, ApplyLogBean bean, int position) {
        RelativeLayout rl_parent = holder.getView(R.id.rl_parent);
        TextView tx_name = holder.getView(R.id.tx_taskname);
        TextView tx_status = holder.getView(R.id.tx_status);
        TextView tx_positionName = holder.getView(R.id.tx_positionName);
        TextView tx_time = holder.getView(R.id.tx_time);
        tx_name.setText(bean.getProcessName());
        tx_status.setText(bean.getApplyStatusName());
        tx_positionName.setText("审批:" + bean.getPositionName());
        // Only ApplyTypeId 1 shows the approver line. Other values use INVISIBLE, which keeps the
        // line's space in the layout.
        if(bean.ApplyTypeId==1){
            tx_positionName.setVisibility(View.VISIBLE);
        }else {
            tx_positionName.setVisibility(View.INVISIBLE);
        }
        tx_time.setText("提交时间:" + bean.getOperaDate());
        rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Check order matters: a name containing both substrings opens the high-work
                // screen.
                if (bean.getProcessName().contains("高空作业")) {
                    intent = new Intent(mContext, ApplyHighWorkDetailActivity.class);
                } else if (bean.getProcessName().contains("动火作业")) {
                    intent = new Intent(mContext, ApplyFireWorkDetailActivity.class);
                } else {
                    intent = new Intent(mContext, ApplyDetailActivity.class);
                }
                // Appending "" turns the id into a String extra, so a receiver must read it as a
                // string.
                intent.putExtra("p_id", bean.getId() + "");
                mContext.startActivity(intent);
            }
        });
    }


    public void setData(List<ApplyLogBean> data) {
        mDatas = data;
        isLoading = false;
        notifyDataSetChanged();
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_apply_log;
    }


}
