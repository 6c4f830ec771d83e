// Stand-in for bigkoo Android-PickerView's OnOptionsSelectListener: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the selected index of each column (0 for a column the picker lacks) when 确定 is tapped. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
