// Stand-in for ImagePicker (com.lzy.imagepicker, not usable in this build): how the picker screens get
// a picture file into an ImageView; the app supplies the implementation (e.g. one backed by Glide).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows the file at path as a thumbnail of about width x height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** Shows the file at path full size, for the preview screen. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
