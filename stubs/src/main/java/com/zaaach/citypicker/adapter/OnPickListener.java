// Stand-in for CityPicker (com.zaaach.citypicker), which no registry here serves: the picker's
// callbacks, as the app implements them.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    /** A city was chosen (data), or the picker was cancelled (position -1, data null). */
    void onPick(int position, City data);

    /** The picker asks for the current city; answer with CityPicker.locateComplete. */
    void onLocate();
}
