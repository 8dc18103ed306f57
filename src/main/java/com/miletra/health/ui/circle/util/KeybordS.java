package com.miletra.health.ui.circle.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Soft keyboard helper of the square screens. */
public class KeybordS {

    /**
     * If the soft keyboard is up for a focused view of the activity, hides it and returns true;
     * returns false when it was not showing.
     */
    public static boolean isSoftInputShow(Activity activity) {
        View focus = activity.getWindow().getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus == null || imm == null || !imm.isActive()) {
            return false;
        }
        return imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
