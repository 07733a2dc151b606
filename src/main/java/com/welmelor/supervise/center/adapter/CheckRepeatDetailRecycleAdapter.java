/*
 * Renders the checklist for a repeat check in the shared item_check layout. Each row shows the
 * supervise text, up to three result options from itemlist, and a collapsible panel with a remark
 * field and a four-column picture grid. Choices, remarks, panel state and removed pictures are
 * written back into each CheckBean as the user acts. Rows are marked not recyclable. A picture tap
 * records the row in currentIndex, and the hosting CheckRepeatDetailActivity itself receives the
 * permission callback and the preview result.
 */
package com.welmelor.supervise.center.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.welmelor.supervise.center.bean.CheckBean;
import com.welmelor.supervise.check.ui.CheckFragment;
import com.welmelor.supervise.check.ui.CheckRepeatDetailActivity;
import com.welmelor.supervise.main.adapter.ImagePickerAdapter2;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.recycleloadmore.CommonBaseAdapter;
import com.welmelor.supervise.util.recycleloadmore.ViewHolder;
import com.yanzhenjie.permission.AndPermission;
import com.jalvinor.park.R;

import java.util.ArrayList;
import java.util.List;

public class CheckRepeatDetailRecycleAdapter extends CommonBaseAdapter<CheckBean> {

    private final Context mContext;
    RecyclerView recyclerView;
    /**
     * Index of the row whose picture grid was tapped last, or -1 before any tap. It is public so
     * the host activity can tell which bean a returning result belongs to.
     */
    public int currentIndex = -1;

    public CheckRepeatDetailRecycleAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        this.mContext = context;
        this.recyclerView = recyclerView;
        isOpenLoadMore = false;
    }

    /**
     * 选择结果的事件
     */
    public void setRadioButtonClick(View view, CheckBean bean, TextView tx_result, int position) {
        RadioButton rb = (RadioButton) view;
        bean.checkIndex = Integer.parseInt(rb.getTag().toString());
        tx_result.setText(rb.getText());
    }

    @Override
    protected void convert(ViewHolder holder, final CheckBean bean, final int position) {
        // The holder is kept out of reuse, so the listeners and TextWatcher attached below stay
        // with the position and bean they capture.
        holder.setIsRecyclable(false);
        TextView tx_taskname = holder.getView(R.id.tx_taskname);
        RelativeLayout rl_item = holder.getView(R.id.rl_item);
        final TextView tx_result = holder.getView(R.id.tx_result);
        TextView ed_memo = holder.getView(R.id.ed_memo);

        RadioGroup rg_parent = holder.getView(R.id.rg_parent);

        RadioButton rd_1 = holder.getView(R.id.rd_1);
        RadioButton rd_2 = holder.getView(R.id.rd_2);
        RadioButton rd_3 = holder.getView(R.id.rd_3);

        // The saved checkIndex is read as a child index of rg_parent, so each option's tag must
        // equal its position in the group. An index out of range yields null and throws at
        // setChecked.
        RadioButton rb = (RadioButton) rg_parent.getChildAt(bean.checkIndex);

        // rd_1 and rd_2 take the "ResultText" of the first two maps when there are at least two.
        // With one option only rd_1 is filled, and an empty itemlist leaves the layout text.
        if (bean.itemlist.size() > 1) {
            rd_1.setText(bean.itemlist.get(0).get("ResultText").toString());
            rd_2.setText(bean.itemlist.get(1).get("ResultText").toString());
        } else if (bean.itemlist.size() > 0) {
            rd_1.setText(bean.itemlist.get(0).get("ResultText").toString());
        }
        ed_memo.setText(bean.Remark);

        // One option hides rd_2 and rd_3, two options hide rd_3, and three show it. Other sizes
        // leave visibility as it was.
        if (bean.itemlist.size() == 2) {
            rd_3.setVisibility(View.GONE);
        } else if (bean.itemlist.size() == 3) {
            rd_3.setVisibility(View.VISIBLE);
            rd_3.setText(bean.itemlist.get(2).get("ResultText").toString());
        } else if (bean.itemlist.size() == 1) {
            rd_3.setVisibility(View.GONE);
            rd_2.setVisibility(View.GONE);
        }

        // Unlike the plain check list, this row shows the supervise text without a number.
        tx_taskname.setText(bean.SuperviseText);
        // Restores the saved choice and copies its label into the result line.
        rb.setChecked(true);
        tx_result.setText(rb.getText());
        final LinearLayout ll_panel = holder.getView(R.id.ll_panel);
        final ImageView img_arrow = holder.getView(R.id.img_arrow);
        // The panel state comes from bean.isVisible. An open panel turns the arrow 90 degrees and
        // a closed one leaves it at 0.
        if (bean.isVisible) {
            ll_panel.setVisibility(View.VISIBLE);
            img_arrow.setRotation(90);
        } else {
            ll_panel.setVisibility(View.GONE);
            img_arrow.setRotation(0);
        }

        //监听
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped on the bean so a rebind keeps the state, while the panel
                // toggles from its current visibility.
                bean.isVisible = !bean.isVisible;
                img_arrow.setRotation(bean.isVisible ? 90 : 0);
                if (ll_panel.getVisibility() == View.VISIBLE) {
                    ll_panel.setVisibility(View.GONE);
                } else {
                    ll_panel.setVisibility(View.VISIBLE);
                }
            }
        });

        // All three options share one handler, which stores the clicked button's tag as the
        // choice.
        rd_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRadioButtonClick(view, bean, tx_result, position);
            }
        });

        rd_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRadioButtonClick(view, bean, tx_result, position);
            }
        });

        rd_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRadioButtonClick(view, bean, tx_result, position);
            }
        });
        // The watcher is attached after the saved remark is set, so that setText call does not
        // fire it.
        ed_memo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This writes into mDatas at the captured position, which matches bean only while
                // the list from setData is still the adapter's list.
                mDatas.get(position).Remark = s.toString();
                LogUtil.d("position=" + position);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The picture grid is bound after the rest of the row.
        iniRecycleview(holder, bean, position);
    }

    //巡查图片选择
    public void iniRecycleview(ViewHolder holder, final CheckBean bean, final int index) {
        // Binds this row's four-column picture grid to the bean's selected-image list.
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        // The picker adapter edits bean.selImageList and caps it at CheckFragment.maxImgCount.
        final ImagePickerAdapter2 adapter = new ImagePickerAdapter2(mContext, bean.selImageList, CheckFragment.maxImgCount);
        adapter.setOnItemClickListener(new ImagePickerAdapter2.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row is recorded before either branch, so the activity can look it up when
                // the callback or result arrives.
                currentIndex = index;
                // The context must be a CheckRepeatDetailActivity, or the cast throws
                // ClassCastException.
                CheckRepeatDetailActivity checkActivity = (CheckRepeatDetailActivity) mContext;
                // Position -1 requests storage read and write permission with code 300, with the
                // activity itself as callback. Any other position opens the preview.
                if (position == -1) {
                    AndPermission.with(mContext)
                            .requestCode(300)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .callback(checkActivity)
                            .start();

                } else {
                    Intent intent = new Intent(mContext, ImagePreviewDelActivity.class);
                    // The images must be held in an ArrayList for this cast to work. The preview
                    // opens at the tapped index, and because the activity starts it, the result
                    // returns there under CheckRepeatDetailActivity.REQUEST_CODE_PREVIEW.
                    intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList) adapter.getImages());
                    intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    checkActivity.startActivityForResult(intent, CheckRepeatDetailActivity.REQUEST_CODE_PREVIEW);
                }
            }
        });
        adapter.setOnItemRemoveClick(new ImagePickerAdapter2.OnItemRemoveClick() {
            @Override
            public void onItemRemoveClick() {
                // After a removal the grid is redrawn, and its current images are copied back into
                // bean.selImageList.
                adapter.setImages(adapter.getImages());
                adapter.notifyDataSetChanged();
                bean.selImageList.clear();
                bean.selImageList.addAll(adapter.getImages());
            }
        });

        recyclerView.setAdapter(adapter);
    }


    /**
     * Keeps the given list reference, clears isLoading and redraws every row.
     */
    public void setData(List<CheckBean> mDatas) {
        this.mDatas = mDatas;
        isLoading = false;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_check;
    }

}
