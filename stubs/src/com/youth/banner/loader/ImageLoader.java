// Stand-in for Banner (com.youth.banner, not usable in this build): the base of an image loader for a
// banner's pages; a subclass puts the picture at path into an ImageView that createImageView made.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view one banner page shows its picture in. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
