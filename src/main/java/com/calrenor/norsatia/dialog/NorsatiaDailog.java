/*
 * Shows a message with an optional title, an OK button and an optional cancel button, all set
 * through the arguments Bundle that args() builds. onCreate reads the cancelable flag, and
 * onCreateView fills the views from the same Bundle. Each button calls its listener, if one is
 * set, before the dialog is dismissed. Listeners are held in fields, not in the Bundle. onOk is
 * the hook a subclass overrides to change what OK does.
 */
package com.calrenor.norsatia.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.util.StringUtils;

/**
 * The app's message dialog: optional title, content, an OK button and an optional cancel button.
 * Each button runs its callback and then closes the dialog.
 */
public class NorsatiaDailog extends DialogFragment {

    /**
     * Keys of the arguments Bundle. They are package-private, so the input subclass can add its
     * own values next to them.
     */
    static final String CANCELABLE = "cancelable";
    static final String TITLE = "title";
    static final String CONTENT = "content";
    static final String OK_TEXT = "okText";
    static final String SHOW_CANCEL = "showCancel";
    static final String CANCEL_TEXT = "cancelText";

    private OnBtnClickListener onBtnClickListener;
    private onBtnCancelListener onBtnCancelListener;

    /** A message with one button and no title. */
    public static NorsatiaDailog newInstance(String content, String btnText) {
        // Cancelable, with an empty title and showCancel false, so the cancel button and the
        // divider are hidden and only OK is offered.
        return newInstance(true, "", content, btnText, false, "");
    }

    public static NorsatiaDailog newInstance(boolean cancelable, String title, String content, String okText,
                                             boolean showCancel, String cancelText) {
        NorsatiaDailog dialog = new NorsatiaDailog();
        dialog.setArguments(args(cancelable, title, content, okText, showCancel, cancelText));
        return dialog;
    }

    /**
     * Shared by both factories, so the subclass can add its own keys to the same Bundle before it
     * calls setArguments.
     */
    static Bundle args(boolean cancelable, String title, String content, String okText,
                       boolean showCancel, String cancelText) {
        Bundle args = new Bundle();
        args.putBoolean(CANCELABLE, cancelable);
        args.putString(TITLE, title);
        args.putString(CONTENT, content);
        args.putString(OK_TEXT, okText);
        args.putBoolean(SHOW_CANCEL, showCancel);
        args.putString(CANCEL_TEXT, cancelText);
        return args;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public void setOnBtnCancelListener(onBtnCancelListener onBtnCancelListener) {
        this.onBtnCancelListener = onBtnCancelListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the dialog is cancelable. Otherwise the stored flag is used, and it
        // defaults to true when the key is absent.
        setCancelable(getArguments() == null || getArguments().getBoolean(CANCELABLE, true));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_norsatia, container, false);
        // An empty Bundle keeps the lookups below from failing when the fragment was created
        // without newInstance. In that case the title is null and the cancel button is hidden.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        TextView title = view.findViewById(R.id.norsatia_dialog_title);
        String titleText = args.getString(TITLE);
        title.setText(titleText);
        // A blank title collapses the view rather than leaving it empty, so no gap is left above
        // the content.
        title.setVisibility(StringUtils.isBlank(titleText) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.norsatia_dialog_content)).setText(args.getString(CONTENT));

        TextView ok = view.findViewById(R.id.norsatia_dialog_ok);
        // A blank OK text keeps whatever label the layout already has.
        if (!StringUtils.isBlank(args.getString(OK_TEXT))) {
            ok.setText(args.getString(OK_TEXT));
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk(v);
            }
        });

        TextView cancel = view.findViewById(R.id.norsatia_dialog_cancel);
        // With SHOW_CANCEL false, both the cancel button and the divider between the buttons are
        // removed, leaving OK on its own.
        if (args.getBoolean(SHOW_CANCEL, false)) {
            if (!StringUtils.isBlank(args.getString(CANCEL_TEXT))) {
                cancel.setText(args.getString(CANCEL_TEXT));
            }
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnCancelListener != null) {
                        onBtnCancelListener.onBtnCancelCallback(v);
                    }
                    // dismissAllowingStateLoss closes the dialog even after the host has saved its
                    // state, where dismiss() would throw.
                    dismissAllowingStateLoss();
                }
            });
        } else {
            cancel.setVisibility(View.GONE);
            view.findViewById(R.id.norsatia_dialog_btn_divider).setVisibility(View.GONE);
        }
        return view;
    }

    /** OK runs its callback, then closes the dialog. */
    protected void onOk(View v) {
        // The callback runs while the dialog is still showing, and dismissal follows it. The input
        // subclass overrides this method and does not dismiss.
        if (onBtnClickListener != null) {
            onBtnClickListener.OnBtnClickCallback(v);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Receives the clicked OK view.
     */
    public interface OnBtnClickListener {
        void OnBtnClickCallback(View v);
    }

    /**
     * Called before the dialog closes. It can only be reached when showCancel was true.
     */
    public interface onBtnCancelListener {
        void onBtnCancelCallback(View v);
    }
}
