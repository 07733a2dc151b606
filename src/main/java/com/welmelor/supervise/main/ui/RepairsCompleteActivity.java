/*
 * Shows the detail of one finished repair, chosen by the integer RepairTag extra, which is 0 if
 * the extra is absent. initData creates a presenter with a callback and requests the detail. The
 * callback then fills the views from three beans: bean1 for the request details, bean2 for
 * supplier, staff and response time, and bean3 for fees, fault and handling details, score and
 * photos. The three sections act as an accordion, with one header row per section. Photos appear
 * in a grid, and tapping one opens a full-screen viewer at that position.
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
import com.welmelor.supervise.center.bean.RepairState1Bean;
import com.welmelor.supervise.center.bean.RepairState2Bean;
import com.welmelor.supervise.center.bean.RepairState3Bean;
import com.welmelor.supervise.main.presenter.RepairsCompletePresenter;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.PhotoLoader;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import indi.liyi.viewer.ImageViewer;

import java.util.ArrayList;
import java.util.List;

public class RepairsCompleteActivity extends BaseActivity implements View.OnClickListener {
    private TitleNavigatorBar2 titleBar;
    int RepairTag;
    View layout_1, layout_2, layout_3;
    View rl_1, rl_2, rl_3;
    ImageView img_arrow1, img_arrow2, img_arrow3;
    TextView tx_server_fee, tx_material_fee, tx_content, tx_result, tx_department, tx_staff, tx_time, tx_park, tx_area, tx_device,
            tx_type, tx_repair_time, tx_up, tx_descript,
            tx_state1_time, tx_state2_time, tx_state3_time, tx_time_complete;
    AutoGridView autoGrid;
    ImageViewer imageViewer;
    RatingBar rc_rate;
    TextView ed_service, ed_material;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_repairscomplete;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        layout_1 = findViewById(R.id.layout_1);
        layout_2 = findViewById(R.id.layout_2);
        layout_3 = findViewById(R.id.layout_3);
        rl_1 = findViewById(R.id.rl_1);
        rl_2 = findViewById(R.id.rl_2);
        rl_3 = findViewById(R.id.rl_3);
        img_arrow1 = findViewById(R.id.img_arrow1);
        img_arrow2 = findViewById(R.id.img_arrow2);
        img_arrow3 = findViewById(R.id.img_arrow3);
        tx_server_fee = findViewById(R.id.tx_server_fee);
        tx_material_fee = findViewById(R.id.tx_material_fee);
        tx_content = findViewById(R.id.tx_content);
        tx_result = findViewById(R.id.tx_result);
        tx_department = findViewById(R.id.tx_department);
        tx_staff = findViewById(R.id.tx_staff);
        tx_time = findViewById(R.id.tx_time);
        tx_park = findViewById(R.id.tx_park);
        tx_area = findViewById(R.id.tx_area);
        tx_device = findViewById(R.id.tx_device);
        tx_type = findViewById(R.id.tx_type);
        tx_repair_time = findViewById(R.id.tx_repair_time);
        tx_up = findViewById(R.id.tx_up);
        tx_descript = findViewById(R.id.tx_descript);
        tx_state1_time = findViewById(R.id.tx_state1_time);
        tx_state2_time = findViewById(R.id.tx_state2_time);
        tx_state3_time = findViewById(R.id.tx_state3_time);
        imageViewer = findViewById(R.id.imageViewer);
        autoGrid = findViewById(R.id.autoGrid);
        rc_rate = findViewById(R.id.rc_rate);
        ed_service = findViewById(R.id.ed_service);
        ed_material = findViewById(R.id.ed_material);
        tx_time_complete = findViewById(R.id.tx_time_complete);
    }

    /**
     * Hides all three sections and then shows the given one, so exactly one is visible after any
     * call; tapping the header of the open section keeps it open. All arrows reset to 45 degrees
     * before the chosen one turns to 135.
     */
    public void setItemVisible(View layout, ImageView image) {

        layout_1.setVisibility(View.GONE);
        layout_2.setVisibility(View.GONE);
        layout_3.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        img_arrow1.setRotation(45);
        img_arrow2.setRotation(45);
        img_arrow3.setRotation(45);
        image.setRotation(135);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        RepairTag = getIntent().getIntExtra("RepairTag", 0);

        // The presenter is not kept in a field; the detail request is chained on the new instance,
        // and only its callback touches this screen.
        new RepairsCompletePresenter(this, new RepairsCompletePresenter.Success() {
            @Override
            public void onSuccess(RepairState1Bean bean1, RepairState2Bean bean2, RepairState3Bean bean3) {
                // Each fee value goes to two views, the tx_ fee views here and the ed_ views
                // further down.
                tx_server_fee.setText(bean3.getSevicefee());
                tx_material_fee.setText(bean3.getMaterialCost());
                tx_content.setText(bean3.getFaultDetail());
                tx_result.setText(bean3.getHandleDetail());
                tx_state3_time.setText(bean3.HandleDate);

                rc_rate.setRating(bean3.Score);

                tx_department.setText(bean2.getSupplierName());
                tx_staff.setText(bean2.getStaffName());
                tx_time.setText(bean2.getRespondTime());
                tx_state2_time.setText(bean2.getRespondTime());

                ed_service.setText(bean3.getSevicefee());
                ed_material.setText(bean3.getMaterialCost());
                tx_time_complete.setText(bean3.PredictDate);

                tx_area.setText(bean1.ParkAreaName);
                tx_descript.setText(bean1.getRepairDescribe());
                // A BoolPush of 0 gives one label and any other value gives the other.
                if (bean1.getBoolPush() == 0)
                    tx_up.setText("未上报");
                else tx_up.setText("已上报");
                tx_repair_time.setText(bean1.StartTime);
                tx_type.setText(bean1.getRepairType());
                tx_device.setText(bean1.getDeviceTypeName());
                tx_park.setText(bean1.getNodeName());
                // The T between date and time is replaced by a space, so a value shaped like
                // yyyy-MM-ddTHH:mm:ss reads yyyy-MM-dd HH:mm:ss; only this field is converted.
                tx_state1_time.setText(bean1.getCreateTime().replaceAll("T", " "));

                // PicAddressNew holds comma-separated paths, and each one is prefixed with
                // IMG_BASE_URL: a.jpg,b.jpg yields two full URLs. String.split drops trailing
                // empty strings, so a.jpg, yields one URL. When the value is null or empty, no
                // adapter is set and the grid stays empty.
                String img = bean3.getPicAddressNew();
                if (!TextUtils.isEmpty(img)) {
                    String[] imgs = img.split(",");
                    // Final because the item-click listener below captures it and hands this same
                    // URL list to the viewer.
                    final List<String> pics = new ArrayList<>();
                    for (int i = 0; i < imgs.length; i++) {
                        pics.add(URLConstant.IMG_BASE_URL + imgs[i]);
                    }
                    imageViewer.imageLoader(new PhotoLoader());
                    SimpleAutoGridAdapter autoGridAdapter = new SimpleAutoGridAdapter();
                    autoGridAdapter.setData(pics);
                    autoGridAdapter.setImageLoader(new SimpleAutoGridAdapter.ImageLoader() {
                        @Override
                        public void onLoadImage(int position, Object item, ImageView imageView) {
                            // Glide shows the loading placeholder until each image arrives.
                            Glide.with(RepairsCompleteActivity.this).load(item).placeholder(R.mipmap.bg_loading).into(imageView);
                            LogUtil.d("item=" + item);
                        }
                    });
                    autoGrid.setOnItemClickListener(new AutoGridView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View v) {
                            // The viewer is bound to the grid and opened at the tapped index,
                            // which lines up with pics because the grid adapter was given the same
                            // list.
                            imageViewer.overlayStatusBar(false)
                                    .imageData(pics)
                                    .bindViewGroup(autoGrid)
                                    .loadProgressUI(null)
                                    .watch(position);
                        }
                    });
                    autoGrid.setAdapter(autoGridAdapter);
                }

            }
        }).call_Proc_Park_Get_RepairByWhDetail(RepairTag);
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        rl_1.setOnClickListener(this);
        rl_2.setOnClickListener(this);
        rl_3.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Header rows rl_1, rl_2 and rl_3 open layout_1, layout_2 and layout_3 and turn
        // img_arrow1, img_arrow2 and img_arrow3, in that order.
        switch (view.getId()) {
            case R.id.leftimg1:
                this.finish();
                break;
            case R.id.rl_1:
                setItemVisible(layout_1, img_arrow1);
                break;
            case R.id.rl_2:
                setItemVisible(layout_2, img_arrow2);
                break;
            case R.id.rl_3:
                setItemVisible(layout_3, img_arrow3);
                break;
        }
    }
}
