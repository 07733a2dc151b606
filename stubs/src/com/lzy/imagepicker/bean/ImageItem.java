// Stand-in for ImagePicker (com.lzy.imagepicker, not usable in this build): one picked picture, passed
// between the picker screens and the app as a Serializable extra.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Absolute path of the image file; null for an empty item. */
    public String path;

    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }
}
