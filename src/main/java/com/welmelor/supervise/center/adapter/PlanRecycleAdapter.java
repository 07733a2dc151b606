/*
 * Lists job plans with a completed count over a planned quantity, and opens
 * CompleteSituationActivity for the tapped plan, the activity type CompleteRecycleAdapter expects
 * as its context. The tap forwards the plan's tag, name and both counts as String extras. It also
 * forwards the public p_dtime field as it stands at tap time.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.PlanBean;
import com.welmelor.supervise.plan.ui.CompleteSituationActivity;
import com.welmelor.supervise.util.DecimalUtil;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class PlanRecycleAdapter extends CommonBaseAdapter<PlanBean> {
    private final Context mContext;

    public PlanRecycleAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, final PlanBean bean, int position) {
        TextView txTaskname = holder.getView(R.id.tx_taskname);
        TextView txCompleteCount = holder.getView(R.id.tx_complete_count);
        TextView txTotalCount = holder.getView(R.id.tx_total_count);
        RelativeLayout rlParent = holder.getView(R.id.rl_parent);

        txTaskname.setText(bean.getJobPlanName());
        txCompleteCount.setText(DecimalUtil.decDigits(bean.getJobPlanTagCount(),0));
        // The two views read together as count over total. For example, a count text of 5 and a
        // quantity of 12 show as 5 and /12.
        txTotalCount.setText("/" + bean.getJobSpecQuantity());

        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext , CompleteSituationActivity.class);
                // The tag and the count both go through DecimalUtil.decDigits with 0, the same
                // call used for the displayed count, so the screen and the extras carry the same
                // text.
                intent.putExtra("JobPlanTag", DecimalUtil.decDigits(bean.getJobPlanTag(),0));
                intent.putExtra("JobPlanName",bean.getJobPlanName());
                intent.putExtra("JobPlanTagCount",DecimalUtil.decDigits(bean.getJobPlanTagCount(),0));
                intent.putExtra("JobSpecQuantity",bean.getJobSpecQuantity() + "");
                intent.putExtra("p_dtime",p_dtime);
                mContext.startActivity(intent);
            }
        });
    }

    public void setData(List<PlanBean> datas) {
        this.mDatas = datas;
        isLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Read at click time, not bind time. It stays null until set, in which case a null extra is
     * sent.
     */
    public String p_dtime;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_plan;
    }
}
