/*
 * Shows one safety log record in detail. initData reads the job plan tag from the launching intent
 * and asks the presenter to load that record. onSuccess then fills the rating, remark, count,
 * supplier, plan, mission type and time views, and builds a photo grid whose taps open a
 * full-screen viewer. The presenter is created in getContentLayout, so it exists before initData
 * uses it, and the back arrow in the title bar closes the screen.
 */
package com.welmelor.supervise.main.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.liyi.grid.AutoGridView;
import com.liyi.grid.adapter.SimpleAutoGridAdapter;
import com.welmelor.supervise.api.netapi.URLConstant;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.bean.SafeLogBean;
import com.welmelor.supervise.main.presenter.SafeLogDetailPresenter;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.PhotoLoader;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import indi.liyi.viewer.ImageViewer;

import java.util.List;

public class SafeLogDetailActivity extends BaseActivity<SafeLogDetailPresenter> implements View.OnClickListener{

    private TitleNavigatorBar2 titleBar;
    RatingBar rc_rate;
    TextView ed_count;
    TextView ed_memo;
    TextView tx_enterprise;
    TextView tx_project;
    TextView tx_project1;
    TextView tx_time;
    ImageViewer imageViewer;
    AutoGridView autoGrid;
    SafeLogBean bean;
    int p_JobPlanTag;


    @Override
    protected int getContentLayout() {
        mPresenter = new SafeLogDetailPresenter(this);
        return R.layout.activity_safelog_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        rc_rate = findViewById(R.id.rc_rate);
        ed_count = findViewById(R.id.ed_count);
        ed_memo = findViewById(R.id.ed_memo);
        tx_enterprise = findViewById(R.id.tx_enterprise);
        tx_project = findViewById(R.id.tx_project);
        tx_project1 = findViewById(R.id.tx_project1);
        tx_time = findViewById(R.id.tx_time);
        imageViewer = findViewById(R.id.imageViewer);
        autoGrid = findViewById(R.id.autoGrid);
    }

    /**
     * Fills every view from a loaded record. The photo block runs only when the record has a
     * picture list, so a record without pictures leaves the grid empty while the text fields are
     * still set.
     */
    public void onSuccess(SafeLogBean bean) {
        if (bean.picNameList != null) {
            // The list is cast to strings and each entry is rewritten in place, so the bean's own
            // list ends up holding full URLs. For example, a stored name "a.jpg" becomes
            // IMG_BASE_URL followed by "a.jpg".
            List<String> pics = (List<String>) bean.picNameList;
            for (int i = 0; i < pics.size(); i++) {
                String pic = pics.get(i);
                pic = URLConstant.IMG_BASE_URL + pic;
                pics.set(i, pic);
            }
            imageViewer.imageLoader(new PhotoLoader());

            SimpleAutoGridAdapter<String> adapter = new SimpleAutoGridAdapter<>();
            adapter.setData(pics);
            adapter.setImageLoader(new SimpleAutoGridAdapter.ImageLoader() {   // 设置图片加载器
                @Override
                public void onLoadImage(int position, Object item, ImageView imageView) {
                    // Glide shows the loading placeholder until each grid cell's image arrives.
                    Glide.with(SafeLogDetailActivity.this).load(item).placeholder(R.mipmap.bg_loading).into(imageView);
                    LogUtil.d("item="+item);
                }
            });

            autoGrid.setOnItemClickListener(new AutoGridView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View item) {
                    // Gives the viewer the same full URL list and the grid, then opens it at the
                    // tapped index, so grid position i shows picture i.
                    imageViewer.overlayStatusBar(false)
                            .imageData(pics)
                            .bindViewGroup(autoGrid)
                            .loadProgressUI(null)
                            .watch(position);
                }
            });
            autoGrid.setAdapter(adapter);
        }

        // The score arrives as text and is parsed to a float for the rating bar.
        rc_rate.setRating(Float.parseFloat(bean.Score));
        ed_memo.setText(bean.Remark);
        String maintenanceCount = bean.MaintenanceCount + "";
        if (!TextUtils.isEmpty(maintenanceCount)) {
            ed_count.setText(maintenanceCount);
        }
        tx_enterprise.setText(bean.SupplierName);
        tx_project.setText(bean.JobPlanName);
        tx_project1.setText(bean.MissionTypeNameNew);
        // Swaps every "T" for a space, so a value in the form yyyy-MM-ddTHH:mm:ss is shown as
        // yyyy-MM-dd HH:mm:ss.
        tx_time.setText(bean.CreateTime.replaceAll("T", " "));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If the intent carries no tag, 0 is used and is still sent to the presenter.
        p_JobPlanTag = getIntent().getIntExtra("p_JobPlanTag", 0);
        mPresenter.call_Proc_Park_Get_UpkeepByWhTag(p_JobPlanTag);
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
        }
    }
}
