/*
 * Shows one enterprise's filing details. initData reads the "p_SupplierTag" extra and asks the
 * presenter for that supplier, and onSuccess copies the returned bean's fields into eight labels.
 * The presenter is created in getContentLayout and the labels are found in initView. Both
 * therefore have to happen before initData or onSuccess runs. The title bar's left image finishes
 * the activity.
 */
package com.welmelor.supervise.backup.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.backup.presenter.BackupDetail1Presenter;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.bean.EnterpriseDetailBean;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

public class BackupDetail1Activity extends BaseActivity<BackupDetail1Presenter> implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    RecyclerView rcy_plan;
    String p_MissionMTypeTag;
    String type;//类型


    TextView tx_SupplierName;
    TextView tx_SupplierNO;
    TextView tx_SupplierTel;
    TextView tx_SupplierContact;
    TextView tx_MisssioMTypeName;
    TextView tx_MissionTypeName;
    TextView tx_SupplierPerson;//法定代表人
    TextView tx_SupplierAddress;//注册地址

    @Override
    protected int getContentLayout() {
        // The presenter is built here, together with choosing the layout, so that it already
        // exists when initData calls it.
        mPresenter = new BackupDetail1Presenter(this);
        return R.layout.activity_backup_detail1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        rcy_plan = findViewById(R.id.rcy_plan);

        tx_SupplierName = findViewById(R.id.tx_SupplierName);
        tx_SupplierNO = findViewById(R.id.tx_SupplierNO);
        tx_SupplierTel = findViewById(R.id.tx_SupplierTel);
        tx_SupplierContact = findViewById(R.id.tx_SupplierContact);
        tx_MisssioMTypeName = findViewById(R.id.tx_MisssioMTypeName);
        tx_MissionTypeName = findViewById(R.id.tx_MissionTypeName);
        tx_SupplierPerson = findViewById(R.id.tx_SupplierPerson);
        tx_SupplierAddress = findViewById(R.id.tx_SupplierAddress);
    }

    /**
     * Each label gets the bean field of the same name; for example, tx_SupplierTel shows
     * getSupplierTel() and tx_MisssioMTypeName shows getMisssioMTypeName(). It writes to views
     * found in initView, so it must not be called before initView has run.
     */
    public void onSuccess(EnterpriseDetailBean enterpriseDetailBean) {
        tx_SupplierName.setText(enterpriseDetailBean.getSupplierName());
        tx_SupplierNO.setText(enterpriseDetailBean.getSupplierNO());
        tx_SupplierTel.setText(enterpriseDetailBean.getSupplierTel());
        tx_SupplierContact.setText(enterpriseDetailBean.getSupplierContact());
        tx_MisssioMTypeName.setText(enterpriseDetailBean.getMisssioMTypeName());
        tx_MissionTypeName.setText(enterpriseDetailBean.getMissionTypeName());
        tx_SupplierPerson.setText(enterpriseDetailBean.getSupplierPerson());
        tx_SupplierAddress.setText(enterpriseDetailBean.getSupplierAddress());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getStringExtra returns null when the launching intent has no "p_SupplierTag" extra, and
        // that null is passed to the presenter unchanged.
        String supplierTag = getIntent().getStringExtra("p_SupplierTag");
        mPresenter.call_Proc_Park_GetSupplierDetail(supplierTag);
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The left image of the title bar is the only view handled; tapping it closes this
            // detail screen and returns to the previous one.
            case R.id.leftimg1:
                finish();
                break;
            default:
                break;
        }
    }

}
