// Stand-in for ImageViewer (indi.liyi.viewer, not usable in this build): how ImageViewer gets a
// picture into its large ImageView; the app supplies the implementation (e.g. one backed by Glide).
package indi.liyi.viewer;

import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * Loads src (a URL, path, Uri, ... as the app's list holds it) into imageView. A loader may
     * report the outcome through callback, which hides the viewer's progress view.
     */
    public abstract void displayImage(Object src, ImageView imageView, LoadCallback callback);

    public interface LoadCallback {
        void onLoadSucceed();

        void onLoadFailed();
    }
}
