package com.welmelor.supervise.util.calendar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The month calendar of the my-tasks page. It looks and behaves like CalendarCardStart, whose
 * listener interface it shares (CalendarCardMy.OnCellClickListener).
 */
public class CalendarCardMy extends CalendarCardStart {

    public CalendarCardMy(Context context) {
        super(context);
    }

    public CalendarCardMy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarCardMy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
