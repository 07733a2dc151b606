/*
 * Lists the mission types of a backup record with a count in parentheses. Type "1" shows the staff
 * count and any other type the supplier count. Tapping a row opens BackupDetail2Activity with the
 * screen-wide type and p_MissionMTypeTag plus the tapped row's mission type tag.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.backup.ui.BackupDetail2Activity;
import com.welmelor.supervise.center.bean.SubjectBackupDetailBean;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class BackupDetail1RecycleAdapter extends CommonBaseAdapter<SubjectBackupDetailBean> {
    private final Context mContext;
    String type;
    String p_MissionMTypeTag;

    public BackupDetail1RecycleAdapter(Context mContext, String type, String p_MissionMTypeTag) {
        super(mContext);
        this.mContext = mContext;
        this.type = type;
        this.p_MissionMTypeTag = p_MissionMTypeTag;
        isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, SubjectBackupDetailBean bean, int position) {


        RelativeLayout rl_item = holder.getView(R.id.rl_item);
        TextView tx_name = holder.getView(R.id.tx_name);
        // Set again on each bind, which replaces the recycled row's old listener so the tap uses
        // the current bean.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BackupDetail2Activity.class);
                intent.putExtra("type", type);
                intent.putExtra("p_MissionMTypeTag", p_MissionMTypeTag);
                intent.putExtra("p_MissionTypeTag", bean.getMissionTypeTag());
                mContext.startActivity(intent);
            }
        });


        // type.equals throws if type is null. Example: type "1", a type name A and staff count 3
        // give "A(3)".
        if (type.equals("1")) {
            tx_name.setText(bean.getMissionTypeName() + "(" + bean.getStaffCount() + ")");

        } else {
            tx_name.setText(bean.getMissionTypeName() + "(" + bean.getSupplierCount() + ")");
        }

    }


    /**
     * Keeps the caller's list reference, clears isLoading and redraws all rows.
     */
    public void setData(List<SubjectBackupDetailBean> data) {
        mDatas = data;
        isLoading = false;
        notifyDataSetChanged();
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_enterprise;
    }


}
