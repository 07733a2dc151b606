/*
 * Supplies banner images by loading each path with Picasso into a plain ImageView, showing a
 * default image until the load finishes.
 */
package com.welmelor.supervise.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;
import com.jalvinor.park.R;

public class PicassoImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path is converted with toString, so a null path throws NullPointerException.
        Picasso.with(context).
                load(path.toString()).
                placeholder(R.mipmap.main_imgdefault).
                into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
