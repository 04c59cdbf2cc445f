/*
 * Logs at info level under one fixed tag; String.valueOf prints a null message as "null".
 */
package com.calrenor.norsatia.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "Norsatia";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
