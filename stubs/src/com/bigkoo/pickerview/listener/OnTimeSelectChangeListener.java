// Stand-in for Android-PickerView (com.bigkoo.pickerview, not usable in this build): the callback a
// time picker calls each time one of its columns moves, before the date is confirmed.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
