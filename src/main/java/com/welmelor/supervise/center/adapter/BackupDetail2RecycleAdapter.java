/*
 * Shows key/value rows for a second detail level. With type "0" each row pairs a supplier name
 * with its tag; with any other type it pairs a staff name with its tag.
 */
package com.welmelor.supervise.center.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welmelor.supervise.center.bean.SubjectBackupDetail2Bean;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.jalvinor.park.R;

import java.util.List;

public class BackupDetail2RecycleAdapter extends CommonBaseAdapter<SubjectBackupDetail2Bean> {
    private final Context mContext;
    String type;

    public BackupDetail2RecycleAdapter(Context mContext, String type) {
        super(mContext);
        this.mContext = mContext;
        this.type = type;
        isOpenLoadMore = false;
    }

    @Override
    protected void convert(ViewHolder holder, SubjectBackupDetail2Bean bean, int position) {


        TextView tx_key = holder.getView(R.id.tx_key);
        TextView tx_value = holder.getView(R.id.tx_value);
        // Exactly "0" selects suppliers. Any other value, including one with extra spaces, shows
        // staff fields, and a null type throws.
        if (type.equals("0")) {
            tx_key.setText(bean.getSupplierName());
            tx_value.setText(bean.getSupplierTag());

        } else {
            tx_key.setText(bean.getStaffName());
            tx_value.setText(bean.getStaffTag());
        }

    }


    /**
     * Stores the given list as is, clears isLoading and redraws.
     */
    public void setData(List<SubjectBackupDetail2Bean> data) {
        mDatas = data;
        isLoading = false;
        notifyDataSetChanged();
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_backup_detail2;
    }


}
