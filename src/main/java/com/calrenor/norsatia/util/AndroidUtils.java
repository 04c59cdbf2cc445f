/*
 * Screen-density helpers: dip2px rounds dp times density to the nearest pixel, e.g. 3 dp at
 * density 1.5 gives 4.5 + 0.5 = 5.
 */
package com.calrenor.norsatia.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class AndroidUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
