// Stand-in for Android-PickerView (com.bigkoo.pickerview, not usable in this build): the callback an
// options picker calls each time a column's selection moves, before the choice is confirmed.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
