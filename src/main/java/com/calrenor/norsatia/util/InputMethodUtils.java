/*
 * Hides the soft keyboard by passing the focused view's window token to the input method service.
 */
package com.calrenor.norsatia.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    /** Hides the soft keyboard of the activity's focused view (no-op for other contexts). */
    public static void closeInputMethod(Context context) {
        // Only an Activity has a current focus to read.
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When nothing has focus or there is no input service, the keyboard is left as it is.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
