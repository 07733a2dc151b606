/*
 * Lists backup suppliers, each row showing the supplier name and its mission type name. A tap
 * opens BackupDetail1Activity for that supplier, keyed by its supplier tag, and setData replaces
 * the whole data set.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmelor.supervise.backup.ui.BackupDetail1Activity;
import com.welmelor.supervise.center.bean.EnterpriseBackupBean;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class EnterpriseRecycleAdapter extends CommonBaseAdapter<EnterpriseBackupBean> {
    private final Context mContext;

    public EnterpriseRecycleAdapter(Context context) {
        super(context);
        this.mContext = context;
        // Clears the inherited isOpenLoadMore flag.
        this.isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, final EnterpriseBackupBean bean, int position) {
        RelativeLayout rlItem = holder.getView(R.id.rl_item);
        TextView txName = holder.getView(R.id.tx_name);
        TextView txName2 = holder.getView(R.id.tx_name2);

        // The listener is set again on every bind, so a recycled row always opens the supplier it
        // currently shows.
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext , BackupDetail1Activity.class);
                intent.putExtra("p_SupplierTag",bean.getSupplierTag());
                mContext.startActivity(intent);
            }
        });

        txName.setText(bean.getSupplierName());
        txName2.setText(bean.getMissionTypeName());
    }

    public void setData(List<EnterpriseBackupBean> datas) {
        // Stores the caller's list reference, resets isLoading and rebinds all rows.
        this.mDatas = datas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_enterprise;
    }
}
