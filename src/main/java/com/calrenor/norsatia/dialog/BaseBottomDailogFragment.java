/*
 * Gives subclasses a full-width dialog anchored to the bottom of the screen. onCreateView inflates
 * the subclass layout, binds it and hands the view to initDailogView. onStart then places and
 * sizes the window, and onDestroyView releases the binding.
 */
package com.calrenor.norsatia.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog pinned to the bottom of the screen at full width: inflates getDailogLayout(), binds the
 * subclass's views through its $$ViewBinder, then calls initDailogView.
 */
public abstract class BaseBottomDailogFragment extends DialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so each created view gets its own binding
     * and a destroyed view is never unbound twice.
     */
    private Unbinder unbinder;

    public abstract int getDailogLayout();

    public abstract void initDailogView(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is used as an embedded view rather than a dialog.
        // The no-title request has to come before DialogFragment puts this view into the dialog.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getDailogLayout(), container, false);
        // Binding happens before initDailogView so the subclass can already use its bound fields
        // there.
        unbinder = ButterKnife.bind(this, view);
        initDailogView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        // Applied on every start, after super.onStart, so the bottom gravity and full width hold
        // each time the dialog is shown.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
