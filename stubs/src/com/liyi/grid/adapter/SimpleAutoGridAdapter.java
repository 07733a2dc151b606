// Stand-in for AutoGridView (com.liyi.grid, not usable in this build): the adapter of an AutoGridView
// whose cells are pictures; each cell is an ImageView that the app's ImageLoader fills from the
// item at that position.
package com.liyi.grid.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class SimpleAutoGridAdapter<T> extends BaseAdapter {

    private final List<T> data = new ArrayList<>();
    private ImageLoader imageLoader;

    public interface ImageLoader {
        void onLoadImage(int position, Object item, ImageView imageView);
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView
                ? (ImageView) convertView : new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(String.valueOf(getItem(position)));
        if (imageLoader != null) {
            imageLoader.onLoadImage(position, getItem(position), imageView);
        }
        return imageView;
    }
}
