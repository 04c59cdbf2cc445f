package com.growingio.android.sdk.agent;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

/**
 * Stand-in for the GrowingIO analytics SDK, which is not served: only the calls the app makes.
 * Tracking hooks do nothing; the show calls do what the instrumented code would have done.
 */
public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean checked) {
    }

    public static void showDialogFragment(DialogFragment dialog, FragmentManager manager, String tag) {
        dialog.show(manager, tag);
    }

    public static void showToast(Toast toast) {
        toast.show();
    }
}
