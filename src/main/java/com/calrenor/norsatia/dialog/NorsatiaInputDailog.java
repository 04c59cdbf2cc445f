/*
 * Reuses the parent's layout and arguments, reveals the layout's input field and adds a hint key.
 * Password mode and a prefilled value may be set before or after the view exists: each setter
 * applies itself to a live view, and onCreateView applies the stored values again. OK passes the
 * field itself to this class's listener, which reads the value and decides whether to dismiss.
 */
package com.calrenor.norsatia.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calrenor.norsatia.R;

/**
 * The message dialog asking for one value. OK hands the input to the callback and leaves closing
 * to it (so a bad value can keep the dialog open); cancel closes the dialog.
 */
public class NorsatiaInputDailog extends NorsatiaDailog {

    private static final String HINT = "hint";

    /**
     * Hides the parent's private listener, which has a different type. A parent OnBtnClickListener
     * set on this dialog is never called, because onOk here replaces the parent's.
     */
    private OnBtnClickListener onBtnClickListener;
    private boolean hiddenDis;
    private String currentValue;
    /**
     * Null before onCreateView and after onDestroyView, so the setters only ever touch a live
     * view.
     */
    private EditText input;

    public static NorsatiaInputDailog newInstance(boolean cancelable, String title, String content, String okText,
                                                  boolean showCancel, String cancelText, String hint) {
        NorsatiaInputDailog dialog = new NorsatiaInputDailog();
        Bundle args = args(cancelable, title, content, okText, showCancel, cancelText);
        args.putString(HINT, hint);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /** True makes the input a hidden password field. */
    public void setHiddenDis(boolean hiddenDis) {
        this.hiddenDis = hiddenDis;
        // Does nothing before the view exists; onCreateView calls it again once the field is
        // there.
        applyInputType();
    }

    /** Prefills the input. */
    public void setCurrentValue(String value) {
        this.currentValue = value;
        if (input != null) {
            input.setText(value);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        input = view.findViewById(R.id.norsatia_input_edit);
        input.setVisibility(View.VISIBLE);
        // The hint is the only key this class adds to the Bundle. It is null when there are no
        // arguments.
        input.setHint(getArguments() != null ? getArguments().getString(HINT) : null);
        applyInputType();
        if (currentValue != null) {
            // A value set before the view existed is applied here.
            input.setText(currentValue);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference stops later setters from writing to a destroyed view.
        input = null;
    }

    @Override
    protected void onOk(View v) {
        // There is no dismiss here; the listener closes the dialog once the input is acceptable.
        if (onBtnClickListener != null) {
            onBtnClickListener.OnBtnClickCallback(v, input);
        }
    }

    private void applyInputType() {
        if (input != null) {
            // The password variation masks the typed text, while plain TYPE_CLASS_TEXT shows it.
            input.setInputType(hiddenDis
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                    : InputType.TYPE_CLASS_TEXT);
        }
    }

    public interface OnBtnClickListener {
        void OnBtnClickCallback(View v, EditText input);
    }
}
