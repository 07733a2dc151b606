// Stand-in for ImagePicker (com.lzy.imagepicker, not usable in this build): shared bits of the picker
// screens: showing a picture file (through the app's ImageLoader, or decoded here when none is
// set) and a plain top bar.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.ImageLoader;

final class PictureViews {

    private PictureViews() {
    }

    static void show(Activity activity, String path, ImageView imageView, int width, int height, boolean preview) {
        ImageLoader loader = ImagePicker.getInstance().getImageLoader();
        if (loader != null) {
            if (preview) {
                loader.displayImagePreview(activity, path, imageView, width, height);
            } else {
                loader.displayImage(activity, path, imageView, width, height);
            }
        } else {
            imageView.setImageBitmap(decodeSampled(path, width, height));
        }
    }

    /** Decodes path at the largest power-of-two reduction still at least width x height. */
    static Bitmap decodeSampled(String path, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (width > 0 && height > 0
                && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    static int dp(Activity activity, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics()));
    }

    static TextView barButton(Activity activity, String text, String tag) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTag(tag);
        button.setTextColor(0xFFFFFFFF);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        int padding = dp(activity, 14);
        button.setPadding(padding, 0, padding, 0);
        button.setClickable(true);
        return button;
    }

    /** A dark bar: left button, title, right button (either button may be null). */
    static LinearLayout topBar(Activity activity, View left, TextView title, View right) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFF303135);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        if (left != null) {
            bar.addView(left, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (right != null) {
            bar.addView(right, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return bar;
    }
}
