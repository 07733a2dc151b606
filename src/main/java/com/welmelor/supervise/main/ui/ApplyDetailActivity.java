/*
 * Shows the details of one application fetched by its id, and starts the abort or completion flow
 * for it. initData asks the presenter for details using MainActivity.NodeTag and p_id. onSuccess
 * stores the returned bean and fills the labels, the count row, the operation row and a photo grid
 * with a full-screen viewer. The abort button opens ApplyCompleteActivity with status 4. The
 * complete button, once details are loaded, asks the presenter for the pending-recheck count of
 * the job plan. getReCheckCount is where a RecheckBean is turned into status 5, possibly after a
 * confirmation dialog. applyAddBean is the state shared between the display path and the
 * completion path.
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

public class ApplyDetailActivity extends BaseActivity<ApplyDetailPresenter> implements View.OnClickListener {


    private TitleNavigatorBar2 titleBar;
    /**
     * ed_memo is a TextView here, only filled from the bean's Remark and never read back.
     */
    TextView tx_name,tx_begin,tx_time,tx_check,tx_enterprise,tx_LesseeName,tx_OperaAddress,tx_SafetyUndertaking,tx_ConstructionDeposit,tx_Certificates,tx_ConstructionPeople,tx_ConstructionPower,tx_ConstructionDrawings,tx_EmergencyPlan,tx_SamePhoto,tx_BusinessPower,ed_memo,tx_verify;
    AutoGridView autoGrid;
    Button btn_abort,btn_complete;
    TextView tx_count;
    ImageViewer imageViewer;
    String p_id;
    /**
     * This stays null until onSuccess runs; getReCheckCount reads it without a check, while
     * btn_complete checks it before requesting a count.
     */
    ApplyAddBean applyAddBean;
    RelativeLayout rl_operate;
    RelativeLayout rl_count;

    @Override
    protected int getContentLayout() {
        // The presenter is created here so that initData can issue the detail request.
        mPresenter = new ApplyDetailPresenter(this);
        return R.layout.activity_apply_detail;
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
        // The same id is reused in both intents that open ApplyCompleteActivity.
        p_id = getIntent().getStringExtra("p_id");
        //请求ApplyDetail
        mPresenter.call_Proc_Park_Get_ApplyDetail(MainActivity.NodeTag,p_id);




    }

    /**
     * A cou of 0 lets completion proceed, and any other value only shows a toast. For example,
     * with SjCount 2 and SelCount 3, the dialog shows "检查次数:2/3" and waits for confirmation. When
     * the two counts are equal, the completion screen opens directly.
     */
    public void getReCheckCount(RecheckBean recheckBean){

        if(recheckBean.cou == 0){

            //检查次数未满，弹框是否确认竣工
            if(applyAddBean.SjCount != applyAddBean.SelCount){
                CustomDialog customDialog = new CustomDialog(ApplyDetailActivity.this);
                customDialog.setLayout(R.layout.custom_dialog, Gravity.BOTTOM).setConfirmText("确认竣工").
                        setShowMessage("检查次数:"+applyAddBean.SjCount+"/"+applyAddBean.SelCount, "你确定要竣工吗？").setConfirmClick(new CustomDialog.Confirm() {
                    @Override
                    public void onConfirm() {
                        //跳转ApplyCompleteActivity

                        Intent intent = new Intent(ApplyDetailActivity.this, ApplyCompleteActivity.class);
                        intent.putExtra("p_id",p_id);
                        // Status 5 marks completion, as opposed to 4 from the abort button; both
                        // are forwarded by ApplyCompleteActivity to its presenter.
                        intent.putExtra("p_Status", 5);
                        startActivity(intent);

                    }
                })
                        .show();
            }else{
                //跳转ApplyCompleteActivity
                Intent intent = new Intent(this, ApplyCompleteActivity.class);
                intent.putExtra("p_id",p_id);
                intent.putExtra("p_Status", 5);
                startActivity(intent);
            }
        }else{
            //有待复查项未完成不能竣工
            ToastUtil.showShort(ApplyDetailActivity.this,"有待复查项未完成，不能竣工");
        }
    }

    /**
     * Keeps the bean for the completion path, then maps its fields to the screen.
     */
    public void onSuccess(ApplyAddBean applyAddBean){

        this.applyAddBean = applyAddBean;

        tx_name.setText(applyAddBean.processName);
        tx_begin.setText(applyAddBean.getApplyStart());
        tx_time.setText(applyAddBean.getApplyEnd());
        // A value of 0 hides the count row, and any other value shows it as SjCount/SelCount, for
        // example "2/3".
        int Check = applyAddBean.getBoolSel(); //施工企业自选项目
        //自选项目布尔值
        if(Check == 0){
            tx_check.setText("否");
            rl_count.setVisibility(View.GONE);
        }else{
            tx_check.setText("是");
            rl_count.setVisibility(View.VISIBLE);
            tx_count.setText(applyAddBean.SjCount+"/"+applyAddBean.SelCount);
        }

        //等于3时显示rl_operate
        if(applyAddBean.ApplyTypeId == 3){
            rl_operate.setVisibility(View.VISIBLE);
        }else{
            rl_operate.setVisibility(View.GONE);
        }

        tx_enterprise.setText(applyAddBean.SupplierName);//施工企业
        tx_OperaAddress.setText(applyAddBean.OperaAddress);//施工地点
        tx_LesseeName.setText(applyAddBean.LesseeName);//承租方企业
        // This mapping is the reverse of the flags that follow: 1 displays 否 and every other value
        // displays 是.
        int boolsh = applyAddBean.boolSh;//资料是否需要审核
        if(boolsh == 1){
            tx_verify.setText("否");
        }else{
            tx_verify.setText("是");
        }
        //1专业施工安全承诺书
        if(applyAddBean.SafetyUndertaking == 0){
            // For this flag and the ones below, 0 displays 否 and any other value displays 是.
            tx_SafetyUndertaking.setText("否");
        }else{
            tx_SafetyUndertaking.setText("是");
        }

        //2施工保证金缴纳
        if(applyAddBean.ConstructionDeposit == 0){
            tx_ConstructionDeposit.setText("否");
        }else{
            // A nonzero deposit flag with a money value of 500 shows "是(500元)".
            tx_ConstructionDeposit.setText("是"+"("+applyAddBean.ConstructionDepositMoney+"元)");
        }
        //3特种作业人员上岗证
        if(applyAddBean.Certificates == 0){
            tx_Certificates.setText("否");
        }else{
            tx_Certificates.setText("是");
        }
        //4施工人员安全教育记录
        if(applyAddBean.ConstructionPeople == 0){
            tx_ConstructionPeople.setText("否");
        }else{
            tx_ConstructionPeople.setText("是");
        }
        //5施工人员社会保险记录
        if(applyAddBean.ConstructionPower == 0){
            tx_ConstructionPower.setText("否");
        }else{
            tx_ConstructionPower.setText("是");
        }
        //6施工图纸数量
        if(applyAddBean.ConstructionDrawings == 0){
            tx_ConstructionDrawings.setText("否");
        }else{
            tx_ConstructionDrawings.setText("是");
        }
        //7应急预案
        if(applyAddBean.EmergencyPlan == 0){
            tx_EmergencyPlan.setText("否");
        }else{
            tx_EmergencyPlan.setText("是");
        }
        //8同类型施工安全防护图片数量
        if(applyAddBean.SamePhoto == 0){
            tx_SamePhoto.setText("否");
        }else{
            tx_SamePhoto.setText("是");
        }
        //9施工企业营业执照、施工企业资质三
        if(applyAddBean.BusinessPower == 0){
            tx_BusinessPower.setText("否");
        }else{
            tx_BusinessPower.setText("是");
        }
        ed_memo.setText(applyAddBean.Remark);

        //照片
        if(applyAddBean.picNameList != null){
            // The bean's own list is rewritten in place, so after the loop it holds full image
            // URLs. When picNameList is null, the grid gets no adapter and no click listener.
            List<String> pics = applyAddBean.picNameList;
            for (int i = 0; i < pics.size(); i++) {
                String item = pics.get(i);
                // A stored name such as "a.jpg" becomes IMG_BASE_URL followed by "a.jpg".
                item = URLConstant.IMG_BASE_URL + item;
                pics.set(i,item);
            }

            // The full-screen viewer loads its images through PhotoLoader, while the grid cells
            // use Glide below.
            imageViewer.imageLoader(new PhotoLoader());

            SimpleAutoGridAdapter adapter = new SimpleAutoGridAdapter();
            adapter.setData(pics);
            adapter.setImageLoader(new SimpleAutoGridAdapter.ImageLoader() {
                @Override
                public void onLoadImage(int position, Object o, ImageView image) {
                    // Shows the loading placeholder until Glide has fetched the URL for the cell.
                    Glide.with(ApplyDetailActivity.this).load(o).placeholder(R.mipmap.bg_loading).into(image);
                    LogUtil.d("item="+o);
                }
            });
            autoGrid.setOnItemClickListener(new AutoGridView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Opens the full-screen viewer at the tapped index over the same URL list,
                    // with the grid bound so the viewer can relate each image to its cell.
                    imageViewer.overlayStatusBar(false).imageData(pics).bindViewGroup(autoGrid).loadProgressUI(null).watch(position);
                }
            });
            autoGrid.setAdapter(adapter);
        }
    }




    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        btn_complete.setOnClickListener(this);
        btn_abort.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_abort:

                // Status 4 makes ApplyCompleteActivity show the abort wording.
                Intent intent = new Intent(this, ApplyCompleteActivity.class);
                intent.putExtra("p_id",p_id);
                intent.putExtra("p_Status", 4);
                startActivity(intent);
                break;
            case R.id.btn_complete:
                //判断是否有待复查项，有不能竣工
                if(applyAddBean != null && !TextUtils.isEmpty(applyAddBean.JobPlanTag)){
                    // Requests the pending-recheck count; getReCheckCount is where this screen
                    // acts on a RecheckBean.
                    mPresenter.call_Proc_Park_Get_Recheck(applyAddBean.JobPlanTag);
                }

                break;
            case R.id.leftimg1: //返回
                finish();
                break;
        }
    }
}
