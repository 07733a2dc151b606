/*
 * Lists backup staff, showing each person's name with their supplier name, and opens
 * BackupPersonDetailActivity for the tapped person, keyed by staff tag. It reuses the
 * item_enterprise layout, so rows look like the supplier list and share its view ids.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.backup.ui.BackupPersonDetailActivity;
import com.welmelor.supervise.center.bean.PersonalBackupBean;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class PersonalRecycleAdapter extends CommonBaseAdapter<PersonalBackupBean> {
    private final Context mContext;

    public PersonalRecycleAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, final PersonalBackupBean bean, int position) {
        RelativeLayout rlItem = holder.getView(R.id.rl_item);
        TextView txName = holder.getView(R.id.tx_name);
        TextView txName2 = holder.getView(R.id.tx_name2);

        // Set on every bind, so a recycled row opens the person it currently shows.
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext , BackupPersonDetailActivity.class);
                intent.putExtra("p_StaffTag",bean.getStaffTag());
                mContext.startActivity(intent);
            }
        });

        txName.setText(bean.getStaffName());
        // The supplier name is read straight from the public field, not through a getter.
        txName2.setText(bean.SupplierName);
    }

    public void setData(List<PersonalBackupBean> datas) {
        // Keeps the caller's list, resets isLoading and rebinds every row.
        this.mDatas = datas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_enterprise;
    }
}
