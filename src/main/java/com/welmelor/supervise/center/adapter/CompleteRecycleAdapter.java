/*
 * Binds job-plan rows that show a completion time and a done or not-done icon, and routes a tap to
 * a screen chosen by completion state and mission main-type tag. The host calls setData with a new
 * list, and each bind runs convert, which fills the row and attaches a click listener holding that
 * row's bean. A tap starts the chosen activity and then finishes the hosting screen, so the
 * adapter must be built with a CompleteSituationActivity as its context.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.CompleteSituationBean;
import com.welmelor.supervise.check.ui.CheckActivity;
import com.welmelor.supervise.check.ui.CheckDetailActivity;
import com.welmelor.supervise.main.ui.SafeActivity;
import com.welmelor.supervise.main.ui.SafeLogDetailActivity;
import com.welmelor.supervise.plan.ui.CompleteSituationActivity;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class CompleteRecycleAdapter extends CommonBaseAdapter<CompleteSituationBean> {
    private final Context mContext;

    public CompleteRecycleAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, final CompleteSituationBean bean, int position) {
        TextView txName = holder.getView(R.id.tx_name);
        TextView txTime = holder.getView(R.id.tx_time);
        ImageView imgComplete = holder.getView(R.id.img_complete);
        LinearLayout llParent = holder.getView(R.id.ll_parent);

        txName.setText(bean.getJobPlanName());

        if (bean.isComplete) {
            // replaceAll swaps every T in the creation time for a space, so a value written as
            // date, T, time reads as date and time separated by a space. Incomplete rows keep the
            // completion-time label with no time after it.
            txTime.setText("完成时间：" + bean.getCreateTime().replaceAll("T", " "));
            imgComplete.setImageResource(R.mipmap.ic_complete);
        } else {
            txTime.setText("完成时间：");
            imgComplete.setImageResource(R.mipmap.ic_uncomplete);
        }

        llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if (bean.isComplete) {
                    // Both "3" and "3.0" are accepted, so the tag matches whether it arrives in
                    // integer or decimal text form. Completed rows open a detail screen, while
                    // incomplete rows open an entry screen.
                    if (bean.getMissionMTypeTag().equals("3") || bean.getMissionMTypeTag().equals("3.0")) {
                        intent.setClass(mContext, SafeLogDetailActivity.class);
                        intent.putExtra("p_JobPlanTag", bean.getJobPlanTag());
                    } else {
                        // Appending an empty string makes the plan tag a String extra, whatever
                        // its type.
                        String planTag = bean.getJobPlanTag() + "";
                        intent.setClass(mContext, CheckDetailActivity.class);
                        intent.putExtra("p_id", planTag);
                    }
                } else {
                    intent.putExtra("tag", bean.MissionTypeTag);
                    if (bean.getMissionMTypeTag().equals("3") || bean.getMissionMTypeTag().equals("3.0")) {
                        intent.setClass(mContext, SafeActivity.class);
                    } else if (bean.getMissionMTypeTag().equals("4") || bean.getMissionMTypeTag().equals("4.0")
                            || bean.getMissionMTypeTag().equals("8") || bean.getMissionMTypeTag().equals("8.0")) {
                        intent.setClass(mContext, CheckActivity.class);
                        intent.putExtra("title", bean.MissionTypeName);
                        intent.putExtra("patrolResultType", 1);
                    } else {
                        intent.setClass(mContext, CheckActivity.class);
                        intent.putExtra("patrolResultType", 0);
                        intent.putExtra("p_JobPlanTag", bean.getJobPlanTag());
                    }
                }
                mContext.startActivity(intent);
                ((CompleteSituationActivity) mContext).finish();
            }
        });
    }

    public void setData(List<CompleteSituationBean> datas) {
        // Keeps the given list itself rather than a copy, clears isLoading and redraws every row.
        this.mDatas = datas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_complete;
    }
}
