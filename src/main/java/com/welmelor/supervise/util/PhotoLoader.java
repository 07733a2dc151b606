package com.welmelor.supervise.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import indi.liyi.viewer.ImageLoader;

public class PhotoLoader extends ImageLoader {
    /**
     * Glide takes imageUri as any model it supports and binds the request to the ImageView's
     * context.
     */
    @Override
    public void displayImage(Object imageUri, ImageView imageView, LoadCallback callback) {
        //The core detail of using glide to load image
        Glide.with(imageView.getContext())
                .load(imageUri)
                .into(imageView);
    }
}
