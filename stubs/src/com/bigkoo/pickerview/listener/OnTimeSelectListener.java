// Stand-in for Android-PickerView (com.bigkoo.pickerview, not usable in this build): the callback a
// time picker calls when the user confirms a date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * @param date the chosen date and time
     * @param v    the view passed to show(View), or null
     */
    void onTimeSelect(Date date, View v);
}
