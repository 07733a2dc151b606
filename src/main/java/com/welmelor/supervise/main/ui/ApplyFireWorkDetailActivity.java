/*
 * Shows the details of one work application and lets the user stop the work or go on to
 * completion. initData reads the "p_id" extra and asks ApplyDetailPresenter for the details.
 * onSuccess keeps the returned ApplyAddBean in applyAddBean and fills the text rows, the
 * check-count row and the photo grid. The complete button depends on that kept bean: it asks the
 * presenter for a recheck count by JobPlanTag, and getReCheckCount then opens
 * ApplyCompleteActivity with p_Status 5, with a confirm dialog first when SjCount differs from
 * SelCount. The abort button opens the same screen with p_Status 4 and needs only p_id.
 */
package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.liyi.grid.AutoGridView;
import com.liyi.grid.adapter.SimpleAutoGridAdapter;
import com.welmelor.supervise.api.netapi.URLConstant;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.bean.ApplyAddBean;
import com.welmelor.supervise.center.bean.RecheckBean;
import com.welmelor.supervise.main.presenter.ApplyDetailPresenter;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.PhotoLoader;
import com.welmelor.supervise.util.ToastUtil;
import com.welmelor.supervise.util.view.CustomDialog;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import indi.liyi.viewer.ImageViewer;

import java.util.List;

/**
 * Description 动火作业 详情页面
 */
public class ApplyFireWorkDetailActivity extends BaseActivity<ApplyDetailPresenter> implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    TextView tx_time;//作业有效期（结束时间）
    TextView tx_check;//是否按检查项检查
    RelativeLayout rl_count;//检查次数显示
    TextView tx_count;//已检查次数/需检查次数
    Button btn_abort;//停止作业
    Button btn_complete;//完工确认
    /**
     * Null until onSuccess runs. onClick checks it before asking for a recheck, and
     * getReCheckCount reads its two counts.
     */
    ApplyAddBean applyAddBean;//申请详情
    /**
     * Taken from the launching intent's "p_id" extra. It is used for the detail request and passed
     * on unchanged to ApplyCompleteActivity.
     */
    String p_id;
    RelativeLayout rl_operate;//作业许可是否由经营单位署名显示
    TextView tx_name,//项目名称
            tx_begin,//作业有效期（开始时间）
            tx_enterprise,//书面汇报企业名称
            tx_OperaAddress,//作业地点
            tx_LesseeName,//承租商名称
            tx_verify,//作业许可是否由经营单位署签名
            tx_SafetyUndertaking,//承载商检查本人是否签订《安全生产管理协议》、《承租方现场安全风险包干制》、《安全承诺书》和《作业人员安全告知书》
            tx_ConstructionDeposit,//施工承包商是否向建设单位缴纳施工安全保证金
    tx_Certificates,//施工及管理人员的特种作业操作证件是否完好有效
    tx_ConstructionPeople,//特殊作业施工人员的资格证、身份证完好有效
    tx_ConstructionPower,//消防施工人员是否持有国家职业资格证或上岗证
    tx_ConstructionDrawings,//锅炉检维修作业施工人员（无损检测施工人员）的资格证、身份证完好有效
    tx_EmergencyPlan,//动火作业制定了应急预案
    tx_SamePhoto,//劳务派遣人员的身份证、操作证等资质证件照片
    tx_BusinessPower,//消防人员的单位名称是否与本单位营业执照名称相同
    tx_content,//施工内容
    ed_memo;//备注
    /**
     * Opened from a grid tap. It uses the same URL list as the grid, so a tapped position is the
     * same picture in both.
     */
    ImageViewer imageViewer;
    AutoGridView autoGrid;//图片显示

    @Override
    protected int getContentLayout() {
        // The presenter is created here together with the layout id. initData and onClick both
        // call mPresenter, so they rely on this having run first.
        mPresenter = new ApplyDetailPresenter(this);
        return R.layout.activity_apply_fireworkdetail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        tx_name = findViewById(R.id.tx_name);
        tx_begin = findViewById(R.id.tx_begin);
        tx_time = findViewById(R.id.tx_time);
        tx_check = findViewById(R.id.tx_check);
        tx_enterprise = findViewById(R.id.tx_enterprise);
        tx_OperaAddress = findViewById(R.id.tx_OperaAddress);
        tx_LesseeName = findViewById(R.id.tx_LesseeName);
        tx_SafetyUndertaking = findViewById(R.id.tx_SafetyUndertaking);
        tx_ConstructionDeposit = findViewById(R.id.tx_ConstructionDeposit);
        tx_Certificates = findViewById(R.id.tx_Certificates);
        tx_ConstructionPeople = findViewById(R.id.tx_ConstructionPeople);
        tx_ConstructionPower = findViewById(R.id.tx_ConstructionPower);
        tx_ConstructionDrawings = findViewById(R.id.tx_ConstructionDrawings);
        tx_EmergencyPlan = findViewById(R.id.tx_EmergencyPlan);
        tx_SamePhoto = findViewById(R.id.tx_SamePhoto);
        tx_BusinessPower = findViewById(R.id.tx_BusinessPower);

        tx_content = findViewById(R.id.tx_content);
        ed_memo = findViewById(R.id.ed_memo);
        imageViewer = findViewById(R.id.imageViewer);
        autoGrid = findViewById(R.id.autoGrid);

        rl_count = findViewById(R.id.rl_count);
        tx_count = findViewById(R.id.tx_count);
        btn_abort = findViewById(R.id.btn_abort);
        btn_complete = findViewById(R.id.btn_complete);
        rl_operate = findViewById(R.id.rl_operate);
        tx_verify = findViewById(R.id.tx_verify);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        p_id = getIntent().getStringExtra("p_id");
        // The reply is not returned here. It comes back as an ApplyAddBean through onSuccess.
        mPresenter.call_Proc_Park_Get_ApplyDetail(MainActivity.NodeTag, p_id);
    }

    /**
     * Handles the recheck result that was requested from the complete button. Any nonzero cou
     * blocks completion with a toast. Otherwise the flow goes on to ApplyCompleteActivity.
     */
    public void getReCheckCount(RecheckBean recheckBean) {
        if (recheckBean.cou != 0) {
            ToastUtil.showShort(this, "有待复查项未完成，不能竣工");
            return;
        }
        // When the counts differ, for example SjCount 2 and SelCount 3, the dialog shows
        // "检查次数:2/3" and the screen opens only after the user confirms. Equal counts open it at
        // once.
        if (applyAddBean.SjCount != applyAddBean.SelCount) {
            new CustomDialog(this)
                    .setLayout(R.layout.custom_dialog, Gravity.BOTTOM)
                    .setConfirmText("确认竣工")
                    .setShowMessage("检查次数:" + applyAddBean.SjCount + "/" + applyAddBean.SelCount, "你确定要竣工吗？")
                    .setConfirmClick(new CustomDialog.Confirm() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(ApplyFireWorkDetailActivity.this, ApplyCompleteActivity.class);
                            intent.putExtra("p_id", p_id);
                            // Status 5 marks completion, while the abort button sends 4 to the
                            // same activity.
                            intent.putExtra("p_Status", 5);
                            startActivity(intent);
                        }
                    })
                    .show();
        } else {
            Intent intent = new Intent(this, ApplyCompleteActivity.class);
            intent.putExtra("p_id", p_id);
            intent.putExtra("p_Status", 5);
            startActivity(intent);
        }

    }

    public void onSuccess(ApplyAddBean detailBean) {
        // Kept for later use by onClick and getReCheckCount, since the complete flow reads
        // JobPlanTag and the check counts from it.
        this.applyAddBean = detailBean;
        tx_name.setText(detailBean.processName);
        tx_begin.setText(detailBean.getApplyStart());
        tx_time.setText(detailBean.getApplyEnd());
        //施工内容
        tx_content.setText(detailBean.OtherText);

        //是否按检查项检查
        if (detailBean.getBoolSel() == 0) {//不显示
            tx_check.setText("否");
            rl_count.setVisibility(View.GONE);
        } else {
            tx_check.setText("是");
            rl_count.setVisibility(View.VISIBLE);
            // Shown as done over required, for example "2/3". It is only visible when getBoolSel
            // is nonzero.
            tx_count.setText(detailBean.SjCount + "/" + detailBean.SelCount);
        }
        // The signature row appears only for ApplyTypeId 3 and stays hidden for every other type.
        if (detailBean.ApplyTypeId == 3) {
            rl_operate.setVisibility(View.VISIBLE);
        } else {
            rl_operate.setVisibility(View.GONE);
        }
        tx_enterprise.setText(detailBean.SupplierName);
        tx_OperaAddress.setText(detailBean.OperaAddress);
        tx_LesseeName.setText(detailBean.LesseeName);
        // This flag is read the other way round from the rows below: boolSh 1 shows "否", and any
        // other value shows "是".
        if (detailBean.boolSh == 1) {
            tx_verify.setText("否");
        } else {
            tx_verify.setText("是");
        }
        // Each flag below treats 0 as "否" and any other value, negative values included, as "是".
        if (detailBean.SafetyUndertaking == 0) {
            tx_SafetyUndertaking.setText("否");
        } else {
            tx_SafetyUndertaking.setText("是");
        }

        if (detailBean.ConstructionDeposit == 0) {
            tx_ConstructionDeposit.setText("否");
        } else {
            // A paid deposit also shows its amount. For example, a ConstructionDepositMoney of 500
            // gives "是(500元)".
            tx_ConstructionDeposit.setText("是(" + detailBean.ConstructionDepositMoney + "元)");
        }

        if (detailBean.Certificates == 0) {
            tx_Certificates.setText("否");
        } else {
            tx_Certificates.setText("是");
        }

        if (detailBean.ConstructionPeople == 0) {
            tx_ConstructionPeople.setText("否");
        } else {
            tx_ConstructionPeople.setText("是");
        }

        if (detailBean.ConstructionPower == 0) {
            tx_ConstructionPower.setText("否");
        } else {
            tx_ConstructionPower.setText("是");
        }

        if (detailBean.ConstructionDrawings == 0) {
            tx_ConstructionDrawings.setText("否");
        } else {
            tx_ConstructionDrawings.setText("是");
        }

        if (detailBean.EmergencyPlan == 0) {
            tx_EmergencyPlan.setText("否");
        } else {
            tx_EmergencyPlan.setText("是");
        }

        if (detailBean.SamePhoto == 0) {
            tx_SamePhoto.setText("否");
        } else {
            tx_SamePhoto.setText("是");
        }

        if (detailBean.BusinessPower == 0) {
            tx_BusinessPower.setText("否");
        } else {
            tx_BusinessPower.setText("是");
        }

        //备注
        ed_memo.setText(detailBean.Remark);

        // With no picture list the method stops here, so the grid gets no adapter and the viewer
        // gets no loader. The rows above are still filled.
        if (detailBean.picNameList == null) return;
        List<String> picNameList = detailBean.picNameList;
        // Rewrites the bean's own list in place. For example, "a.jpg" becomes IMG_BASE_URL +
        // "a.jpg", so the grid and the viewer both get full URLs.
        for (int i = 0; i < picNameList.size(); i++) {
            String item = picNameList.get(i);
            item = URLConstant.IMG_BASE_URL + item;
            picNameList.set(i, item);
        }

        //添加图片展示
        imageViewer.imageLoader(new PhotoLoader());
        SimpleAutoGridAdapter<String> autoGridAdapter = new SimpleAutoGridAdapter<>();
        autoGridAdapter.setData(picNameList);
        autoGridAdapter.setImageLoader(new SimpleAutoGridAdapter.ImageLoader() {
            @Override
            public void onLoadImage(int position, Object item, ImageView view) {
                // Glide shows the bg_loading placeholder until the picture at that URL arrives.
                Glide.with(ApplyFireWorkDetailActivity.this)
                        .load(item)
                        .placeholder(R.mipmap.bg_loading)
                        .into(view);
                LogUtil.d("item=" + item);
            }
        });
        autoGrid.setOnItemClickListener(new AutoGridView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Opens the viewer at the tapped index over the same list. bindViewGroup(autoGrid)
                // links it to the grid's cells.
                imageViewer.overlayStatusBar(false)
                        .imageData(picNameList)
                        .bindViewGroup(autoGrid)
                        .loadProgressUI(null)
                        .watch(position);
            }
        });
        // The adapter is set only after the loader and the click listener are in place.
        autoGrid.setAdapter(autoGridAdapter);
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        btn_complete.setOnClickListener(this);
        btn_abort.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Left image of the title bar, which closes this screen.
            case R.id.leftimg1:
                finish();
                break;
            case R.id.btn_complete: //完工确认
                // Before the detail has arrived, or without a JobPlanTag, the button does nothing.
                // The recheck result arrives in getReCheckCount.
                if (applyAddBean != null && !TextUtils.isEmpty(applyAddBean.JobPlanTag)) {
                    mPresenter.call_Proc_Park_Get_Recheck(applyAddBean.JobPlanTag);
                }
                break;
            case R.id.btn_abort://停止作业
                // Stopping the work needs only p_id, so this works even before the details have
                // loaded.
                Intent intent = new Intent(this, ApplyCompleteActivity.class);
                intent.putExtra("p_id", p_id);
                intent.putExtra("p_Status", 4);
                startActivity(intent);
                break;
        }
    }
}
