/*
 * Shows the picked images in a RecyclerView and, while fewer than maxImgCount are held, adds a
 * trailing "add" tile made from an empty ImageItem. setImages copies the caller's list, appends
 * that placeholder when there is room and sets isAdded, the flag that bind and getImages use to
 * tell the placeholder from real images. Rows report taps with -1 for the add tile or their index
 * otherwise, and a row's cancel button removes its entry before the remove callback runs. Real
 * images are loaded from local file paths with Glide, with no caching.
 */
package com.welmelor.supervise.main.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.bean.ImageItem;
import com.jalvinor.park.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter2 extends RecyclerView.Adapter<ImagePickerAdapter2.SelectedPicViewHolder> {
    private OnRecyclerViewItemClickListener listener;//点击选择图片的listener
	private OnItemRemoveClick onItemRemoveClick;// 删除图片的点击事件
    private LayoutInflater mInflater;
    private Context mContext;
    private List<ImageItem > mData;
    private int maxImgCount;//允许选择图片最大数
	/**
	 * setImages and addImg set this alongside appending the empty placeholder, and bind and
	 * getImages read it to treat the last element as the add tile. setAdded flips only the flag
	 * and leaves mData untouched.
	 */
	private boolean isAdded;// 是否加号 默认false 代表无。

	/**
	 * 获取是否有加号布局
	 * @return boolean
	 */
	public boolean isAdded() {
		return isAdded;
	}

	/**
 * 是否有加号布局
 * @param added
 */
	public void setAdded(boolean added) {
		isAdded = added;
	}

	public void setOnItemRemoveClick(OnItemRemoveClick onItemRemoveClick) {
		this.onItemRemoveClick = onItemRemoveClick;
	}

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.listener = onRecyclerViewItemClickListener;
    }

    /**
     * 设置图片数据，未达上限时追加加号项
     * @param list 图片选择的结果
     */
    public void setImages(List<ImageItem> list) {
        // The copy keeps the caller's list free of the placeholder. The check runs before the
        // append, so it counts only real images: with maxImgCount 3, two images give 2 < 3 and
        // three rows, the last being the add tile; three images give three rows and no tile.
        mData = new ArrayList<>(list);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded=true;
        } else {
			isAdded=false;
		}
        notifyDataSetChanged();
    }

    /**
     * The size compared here already includes any placeholder in mData. Nothing is notified, so
     * the caller refreshes the view afterwards.
     */
    public void addImg() {
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded =false;
        }
    }


    /**
     * @return 已选择的图片（不含加号项）
     */
    public List<ImageItem> getImages() {
		if (isAdded) {
			// Copies everything but the last element, which is the placeholder. When there is no
			// add tile, the adapter's own list is returned, so edits by the caller change the
			// adapter's data.
			return  new  ArrayList<>(this.mData.subList(0,this.mData.size()-1)) ;//清除没图片的加号项数据
		} else {
			return this.mData;
		}
    }

    /**
     * @param maxImgCount 最大可选择图片数
     */
    public ImagePickerAdapter2(Context context, List<ImageItem> list, int maxImgCount) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        // This call has to follow the maxImgCount assignment, because setImages compares against
        // it. A null list throws in the ArrayList copy constructor.
        setImages(list);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.upload_img_item,parent,false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public void removeItem(int position) {
		// Later entries move down one index. The RecyclerView is not told about the change here.
		mData.remove(position);
    }

    //RecyclerView的点击事件
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives -1 for the add tile and the mData index for an image row.
         */
        void onItemClick(View view, int position);
    }



	/**
	 * 图片被删除按钮的点击事件
	 */
	public interface OnItemRemoveClick{
		void onItemRemoveClick();
	}


    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView iv_img;
        /**
         * Set in bind, read in onClick: -1 for the add tile, otherwise the bound position.
         */
        private int clickPosition;
        private RelativeLayout cancelImg;
        public SelectedPicViewHolder(View itemView) {
            super(itemView);
			iv_img = itemView.findViewById(R.id.iv_img);
			cancelImg = itemView.findViewById(R.id.item_upload_image_cancelImg);
        }

        public void bind(final int position) {
            itemView.setOnClickListener(this);
            ImageItem item = mData.get(position);
			// The add tile is recognised by position alone: the last row, while isAdded is true.
			if (isAdded && position == getItemCount() - 1) {// 最后一个  同时 有加号布局
				iv_img.setScaleType(ImageView.ScaleType.FIT_XY);
				// INVISIBLE rather than GONE keeps the row layout the same size as the image rows.
				cancelImg.setVisibility(View.INVISIBLE);
				iv_img.setImageResource(R.mipmap.img_add);
				clickPosition=  -1;
			}else {
				// 设置图片布局显示模式
				iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);

				cancelImg.setVisibility(RelativeLayout.VISIBLE);
				// item.path is read as a local file. img_default shows while loading and on
				// failure. With both memory and disk caches skipped, each bind decodes the file
				// again.
				Glide.with(mContext).load(Uri.fromFile(new File(item.path))).error(R.mipmap.img_default).
						placeholder(R.mipmap.img_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_img);

				clickPosition=  position;
			}

			//删除：移除数据并通知回调
			cancelImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes the index captured when the row was bound, then fires the callback,
					// so the callback sees mData already shortened.
					removeItem(position);
					onItemRemoveClick.onItemRemoveClick();
				}
			});

		}

        @Override
        public void onClick(View v) {
            // With no listener set, tapping a row has no effect.
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
