// Stand-in for Android-PickerView (com.bigkoo.pickerview, not usable in this build): the callback an
// options picker calls when the user confirms a choice.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * @param options1 index chosen in the first column
     * @param options2 index chosen in the second column (0 when there is none)
     * @param options3 index chosen in the third column (0 when there is none)
     * @param v        the view passed to show(View), or null
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
