// Stand-in for ImagePicker (com.lzy.imagepicker, not usable in this build): the shared settings of the
// picker screens (image loader, camera tile, how many pictures may be chosen, single or multiple
// choice) and the extras and result codes through which ImageGridActivity and
// ImagePreviewDelActivity hand pictures back.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {

    /** ArrayList of ImageItem that ImageGridActivity returns. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** Index of the picture ImagePreviewDelActivity opens on. */
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    /** ArrayList of ImageItem that ImagePreviewDelActivity shows, and returns after deletions. */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    /** Set by callers that hand ImagePreviewDelActivity their own list of items. */
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";
    /** Result code of ImageGridActivity when pictures were chosen. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of ImagePreviewDelActivity when it closes. */
    public static final int RESULT_CODE_BACK = 1005;

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean saveRectangle = false;
    private int selectLimit = 9;
    private boolean multiMode = true;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    private ImagePicker() {
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /** Whether the grid starts with a tile that takes a photo with the camera. */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /**
     * This stand-in has no crop screen, so cropping can only be turned off.
     */
    public void setCrop(boolean crop) {
        if (crop) {
            throw new UnsupportedOperationException("this image picker stand-in does not crop");
        }
    }

    /** Whether a crop is saved as a rectangle; it only matters when cropping, which is off. */
    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /** How many pictures one visit to ImageGridActivity may choose. */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    /** true: tick several pictures and confirm; false: the first tapped picture is returned. */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }
}
