/*
 * Shows one staff member's filing details and lets the phone label open the dialer. initData reads
 * the integer "p_StaffTag" extra and asks the presenter for that person. onSuccess fills the
 * company, position, name and phone labels. initEvent makes the phone label clickable, and onClick
 * turns its text into a tel: URI for ACTION_DIAL. ACTION_DIAL opens the dialer with the number
 * filled in; it does not place the call.
 */
package com.welmelor.supervise.backup.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.backup.presenter.BackupPersonDetailPresenter;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.bean.PersonDetailBean;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

public class BackupPersonDetailActivity extends BaseActivity<BackupPersonDetailPresenter> implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    RecyclerView rcy_plan;
    String p_MissionMTypeTag;
    String type;//类型

    TextView tx_SupplierName;
    TextView tx_StaffPosition;
    TextView tx_StaffName;
    TextView tx_StaffTel;

    @Override
    protected int getContentLayout() {
        // The presenter is created here so that it exists by the time initData asks it for the
        // staff detail.
        mPresenter = new BackupPersonDetailPresenter(this);
        return R.layout.activity_backup_persondetail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        rcy_plan = findViewById(R.id.rcy_plan);
        tx_SupplierName = findViewById(R.id.tx_SupplierName);
        tx_StaffPosition = findViewById(R.id.tx_StaffPosition);
        tx_StaffName = findViewById(R.id.tx_StaffName);
        tx_StaffTel = findViewById(R.id.tx_StaffTel);
    }

    public void onSuccess(PersonDetailBean personDetailBean) {
        tx_SupplierName.setText(personDetailBean.getSupplierName());
        tx_StaffPosition.setText(personDetailBean.getStaffPosition());
        tx_StaffName.setText(personDetailBean.getStaffName());
        tx_StaffTel.setText(personDetailBean.getStaffTel());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no "p_StaffTag" extra, the default 0 is sent to the presenter as the staff tag.
        int staffTag = getIntent().getIntExtra("p_StaffTag", 0);
        mPresenter.call_Proc_Park_GetStaffDetail(staffTag);
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        // This relies on initView having already found tx_StaffTel; otherwise the listener call
        // has no view to attach to.
        tx_StaffTel.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.tx_StaffTel:
                Intent phoneIntent = new Intent();
                phoneIntent.setAction(Intent.ACTION_DIAL);
                // android.intent.action.DIAL
                Uri data = Uri.parse("tel:" + tx_StaffTel.getText().toString());
                phoneIntent.setData(data);
                startActivity(phoneIntent);
                break;
            default:
                break;
        }
    }

}
