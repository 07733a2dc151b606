/*
 * Image view that always measures itself square, setting its height to whatever width it is given.
 */
package com.welmelor.supervise.main.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class UploadImageView extends AppCompatImageView {

    public UploadImageView(Context context) {
        super(context);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the spec's size for EXACTLY and AT_MOST but yields 0 for
        // UNSPECIFIED, giving a 0 by 0 view there.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // 高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // For example, an EXACTLY 300 width spec becomes EXACTLY 300 for both sides, so the view
        // measures 300 by 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
