// Stand-in for Android-PickerView (com.bigkoo.pickerview, not usable in this build): the settings a
// builder collects and hands to the picker it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;

    /** Which of year, month, day, hour, minute, second the time picker shows. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    /** Rows visible in each column. */
    public int itemsVisibleCount = 7;
    /** Row height as a multiple of the text size (on top of the text itself). */
    public float lineSpacingMultiplier = 1.6f;
    /** Rows fade out with their distance from the selected row. */
    public boolean isAlphaGradient = false;
    /** The picker is handed out as a Dialog (getDialog() returns it) that the caller may style. */
    public boolean isDialog = false;
    /** A touch outside the picker closes it. */
    public boolean cancelable = true;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
