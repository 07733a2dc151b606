package com.welmelor.supervise.util.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text on a rounded background (badges, tags, round buttons). The background colour given in the
 * layout (a plain colour) is kept and its corners rounded.
 */
public class ShapeCornerBgView extends AppCompatTextView {

    public ShapeCornerBgView(Context context) {
        this(context, null);
    }

    public ShapeCornerBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        Drawable background = getBackground();
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        shape.setColor(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0xFF1E88E5);
        setBackground(shape);
    }
}
