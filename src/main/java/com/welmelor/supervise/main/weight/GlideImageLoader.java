/*
 * Adapts the image picker library's ImageLoader interface to Glide, loading images from local file
 * paths. Both display methods build the same request and ignore the width and height they are
 * given, and clearing the memory cache does nothing.
 */
package com.welmelor.supervise.main.weight;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.jalvinor.park.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        // The path is wrapped as a file Uri; img_default shows while loading and when loading
        // fails.
        Glide.with(activity)                                      //配置上下文
                .load(Uri.fromFile(new File(path)))                 //设置图片路径
                .error(R.mipmap.img_default)   //设置错误图片
                .placeholder(R.mipmap.img_default) //设置占位图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Same request as displayImage, so a preview is sized only by the target ImageView.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .error(R.mipmap.img_default)
                .placeholder(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

    }

    @Override
    public void clearMemoryCache() {

    }
}
