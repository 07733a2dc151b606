/*
 * A text view that draws its text and then paints a progress ring over it. A thin grey full circle
 * is drawn first. A thicker blue arc then starts at twelve o'clock and sweeps clockwise by the
 * fraction stored in currunt. setCurrent updates that fraction and forces a redraw.
 */
package com.welmelor.supervise.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.welmelor.supervise.util.Utils;

public class PieTextView extends AppCompatTextView {

    Paint ringPaint;
    Paint arcPaint;
    /**
     * A fraction of the full circle, where 0.2 draws 72 degrees. Values of 0 or below draw no arc.
     * Assigning the public field directly does not redraw; setCurrent does.
     */
    public float currunt = 0.2f;

    public PieTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public PieTextView(Context context) {
        this(context, null);
        initPaint();
    }

    public void setCurrent(float value) {
        currunt = value;
        invalidate();
    }

    public PieTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initPaint();
    }

    private void initPaint() {
        // The grey ring uses a 2dp stroke and the blue arc a 6dp stroke. Both are outlines, not
        // filled shapes.
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStrokeWidth(Utils.dip2px(getContext(), 2));
        ringPaint.setColor(Color.parseColor("#d1d1d1"));
        ringPaint.setStyle(Paint.Style.STROKE);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStrokeWidth(Utils.dip2px(getContext(), 6));
        arcPaint.setColor(Color.parseColor("#0099ff"));
        arcPaint.setStyle(Paint.Style.STROKE);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the ring and arc paint over it.
        super.onDraw(canvas);
        // Half the width is used for both center coordinates, so the circle is only centered in a
        // square view.
        float r = getWidth() / 2;
        canvas.drawCircle(r, r, r - Utils.dip2px(getContext(), 2), ringPaint);
        // Inset by 4dp on every side within the full view bounds. It starts at -90 degrees, the
        // top, and sweeps clockwise: currunt 0.5 gives 180 degrees, ending at the bottom.
        if (currunt > 0)
            canvas.drawArc(new RectF(0 + Utils.dip2px(getContext(), 4), 0 + Utils.dip2px(getContext(), 4), getWidth() - Utils.dip2px(getContext(), 4), getHeight() - Utils.dip2px(getContext(), 4)), -90, currunt * 360, false, arcPaint);

    }
}
