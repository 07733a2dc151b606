/*
 * Builds a title bar by inflating a layout into this RelativeLayout, then styles its left icon,
 * centre title and right icon from the CustomNavigatorBar attributes given in XML. The
 * three-argument constructor runs both steps, and the view lookup comes first because the
 * attribute loop writes into the child views it finds. After construction, the public setters
 * change the same three children and the bar background. Visibility toggles go through setVisible,
 * and a title colour with an alpha fraction goes through mixtureColor.
 */
package com.welmelor.supervise.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvinor.park.R;

/***
 * 标题条
 */

public class TitleNavigatorBar extends RelativeLayout {

    private ImageView leftImage1;
    private TextView midText;
    private ImageView rightImage1;

    public TitleNavigatorBar(Context context) {
        this(context, null);
    }

    public TitleNavigatorBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleNavigatorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: initOneType writes drawables, text and visibility into the children that
        // iniView looks up, so swapping these calls would dereference null fields.
        iniView(context);
        initOneType(context, attrs);
    }

    private void iniView(Context context) {
        // With attachToRoot true, inflate adds the layout's views under this bar and returns this
        // bar, so the lookups below search this bar's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.titlebarlayout, this,true);
        leftImage1 = view.findViewById(R.id.leftimg1);
        midText = view.findViewById(R.id.midtitle);
        rightImage1 = view.findViewById(R.id.rightimg1);

    }

    /**
     * 读取 CustomNavigatorBar 属性（按属性下标）
     *
     * @param context
     * @param attrs
     */
    private void initOneType(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomNavigatorBar);
        // getIndexCount and getIndex cover only the attributes actually set in XML, so each case
        // runs once per given attribute and unset ones keep whatever the layout defines.
        final int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                case R.styleable.CustomNavigatorBar_leftImage1: // 左图
                    Drawable drawable = array.getDrawable(attr);
                    leftImage1.setImageDrawable(drawable);
                    break;
                case R.styleable.CustomNavigatorBar_rightImage1: // 右图
                    Drawable rDrawable = array.getDrawable(attr);
                    rightImage1.setImageDrawable(rDrawable);
                    break;
                case R.styleable.CustomNavigatorBar_midText: // 标题文字
                    String str = array.getString(attr);
                    midText.setText(str);
                    break;
                case R.styleable.CustomNavigatorBar_midTextColor: // 标题颜色
                    int color = array.getColor(attr, 0xffffffff);
                    midText.setTextColor(color);
                    break;
                case R.styleable.CustomNavigatorBar_midTextSize: // 标题字体大小
                    // getDimensionPixelSize converts the XML value, whether sp, dp or px, into
                    // whole pixels, and the 20 sp default is converted to pixels to match.
                    int size = array.getDimensionPixelSize(attr, (int)sp2px(context, 20));
                    // PX is the unit here because the size is already in pixels; passing it as sp
                    // would scale it a second time.
                    midText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    break;

                case R.styleable.CustomNavigatorBar_midTextVisible: // 标题可见性
                    getVisible(array, midText, attr);
                    break;
                case R.styleable.CustomNavigatorBar_leftImage1Visible: // 左图可见性
                    getVisible(array, leftImage1, attr);
                    break;
                case R.styleable.CustomNavigatorBar_rightImage1Visible: // 右图可见性
                    getVisible(array, rightImage1, attr);
                    break;
                case R.styleable.CustomNavigatorBar_titleBarBackground: // 背景颜色
                    int customColor = array.getColor(attr, 0xff00ff00);
                    setBackgroundColor(customColor);
                    break;
                default:
                    break;
            }
        }
        // The TypedArray goes back to the system pool after the loop and must not be read
        // afterwards.
        array.recycle();
    }


    /**
     * 根据attr设置View的可见性
     *
     * @param typedArray
     */
    private void getVisible(TypedArray typedArray, View view, int attr) {
        // A false value, or the false default, sets GONE, so the view also gives up its space in
        // the RelativeLayout instead of only not drawing.
        if (typedArray.getBoolean(attr, false)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    /**
     * 根据boolean设置view的可见性
     *
     * @param view
     * @param visible
     */
    private void setVisible(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * 设置第一个左边图片的点击事件
     *
     * @param listener
     */
    public void setLeftImage1OnClickListener(OnClickListener listener) {
        // A null listener is ignored, so this call cannot clear a listener that is already set.
        if (listener != null) {
            leftImage1.setOnClickListener(listener);
        }

    }

    /**
     * 设置第一个右图的点击事件
     *
     * @param listener
     */
    public void setRightImage1OnClickListener(OnClickListener listener) {
        if (listener != null) {
            rightImage1.setOnClickListener(listener);
        }
    }

    /**
     * 设置标题信息
     *
     * @param str
     */
    public void setTitleText(String str) {
        // A null string leaves the current title in place instead of clearing it.
        if (str != null) {
            midText.setText(str);
        }

    }



    /**
     * 设置标题颜色
     *
     * @param color
     * @param alpha
     */
    public void setMidTextColor(int color, float alpha) {
        // The colour's alpha is scaled by the fraction before it is applied, and a colour with a
        // zero alpha byte counts as opaque first.
        int rgb = mixtureColor(color, alpha);
        midText.setTextColor(rgb);
    }

    /**
     * 设置背景颜色
     *
     * @param color
     */
    public void setTitleBarBackground(int color) {
        setBackgroundColor(color);
    }

    /**
     * 设置左边图标
     *
     * @param resId
     */
    public void setLeft1Drawable(int resId) {
        if (leftImage1 != null) {
            leftImage1.setImageResource(resId);
        }
    }

    /**
     * 设置右边图标
     *
     * @param resId
     */
    public void setRight1Drawable(int resId) {
        if (rightImage1 != null) {
            rightImage1.setImageResource(resId);
        }
    }

    /**
     * 设置标题字体大小
     *
     * @param size sp
     */
    public void setTitleTextSize(int size) {
        if (midText != null) {
            // Unlike the XML path, which applies pixels, this takes the size as sp, so 18 means 18
            // sp scaled by the user's font setting.
            midText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

    }

    /**
     * 设置左边图片1的可见性
     *
     * @param isVisible
     */
    public void setLeftImage1Visible(boolean isVisible) {
        setVisible(leftImage1, isVisible);
    }

    /**
     * 设置右边图片1的可见性
     *
     * @param isVisible
     */
    public void setRightImage1Visible(boolean isVisible) {
        setVisible(rightImage1, isVisible);
    }

    /**
     * 设置中间文本控件的可见性
     *
     * @param isVisible
     */
    public void setMidTextVisible(boolean isVisible) {
        setVisible(midText, isVisible);
    }

    /**
     * sp转成px
     *
     * @param context
     * @param sp
     * @return px
     */
    private float sp2px(Context context, float sp) {
        // For SP, applyDimension multiplies by scaledDensity, so at a scaledDensity of 3, 20 sp
        // gives 60.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * dp转成px
     *
     * @param context
     * @param dp
     * @return px
     */
    private float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * dp转成px
     *
     * @param context
     * @param dp
     * @return px
     */
    private float dp2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 makes a caller's int cast round to the nearest pixel: 3 dp at density 2.75 is
        // 8.25 + 0.5 = 8.75, which casts to 8.
        return (float) (dp * scale + 0.5);
    }


    /**
     * 改变色彩透明度，返回一个int数值
     *
     * @param color       原始的显示颜色
     * @param fractionAlf 0-1 0没有色彩 1显示运行的颜色
     * @return
     */
    public int mixtureColor(int color, float fractionAlf) {
        // A colour whose top byte is zero, such as a plain 0xFF0000 literal, is taken as fully
        // opaque (0xff) rather than transparent; otherwise the unsigned shift yields its alpha as
        // 0..255.
        int alpha = ((color & 0xff000000) == 0x00000000) ? 0xff : color >>> 24;
        // The cast truncates, so 0xff at 0.5 gives 127 and 0x80 at 0.5 gives 64; a fraction
        // between 0 and 1 keeps alpha within 0..255.
        alpha = (int) (alpha * fractionAlf);
        // The scaled alpha replaces the top byte and the RGB bits are kept, so 0xFF0000 at 0.5
        // yields 0x7FFF0000.
        return ((alpha << 24) | (color & 0x00ffffff));
    }


}
