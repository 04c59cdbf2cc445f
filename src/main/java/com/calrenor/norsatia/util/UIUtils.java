package com.calrenor.norsatia.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Small view helpers.
 */
public class UIUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    /** The view's text trimmed; "" for a null view or text. */
    public static String getViewText(TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString().trim();
    }

    /** True when the view's trimmed text is empty. */
    public static boolean isViewTextEmpty(TextView view) {
        return getViewText(view).length() == 0;
    }

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
