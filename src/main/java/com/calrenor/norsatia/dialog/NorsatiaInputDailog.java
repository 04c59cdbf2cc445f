package com.calrenor.norsatia.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.util.StringUtils;

/**
 * A dialog asking for one value. OK hands the input to the callback and leaves closing to it (so
 * a bad value can keep the dialog open); cancel closes the dialog.
 */
public class NorsatiaInputDailog extends DialogFragment {

    private static final String CANCELABLE = "cancelable";
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    private static final String OK_TEXT = "okText";
    private static final String SHOW_CANCEL = "showCancel";
    private static final String CANCEL_TEXT = "cancelText";
    private static final String HINT = "hint";

    private OnBtnClickListener onBtnClickListener;
    private boolean hiddenDis;
    private String currentValue;
    private EditText input;

    public static NorsatiaInputDailog newInstance(boolean cancelable, String title, String content, String okText,
                                                  boolean showCancel, String cancelText, String hint) {
        NorsatiaInputDailog dialog = new NorsatiaInputDailog();
        Bundle args = new Bundle();
        args.putBoolean(CANCELABLE, cancelable);
        args.putString(TITLE, title);
        args.putString(CONTENT, content);
        args.putString(OK_TEXT, okText);
        args.putBoolean(SHOW_CANCEL, showCancel);
        args.putString(CANCEL_TEXT, cancelText);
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
        applyInputType();
    }

    /** Prefills the input. */
    public void setCurrentValue(String value) {
        this.currentValue = value;
        if (input != null) {
            input.setText(value);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(getArguments() == null || getArguments().getBoolean(CANCELABLE, true));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_norsatia_input, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        TextView title = view.findViewById(R.id.norsatia_input_title);
        String titleText = args.getString(TITLE);
        title.setText(titleText);
        title.setVisibility(StringUtils.isBlank(titleText) ? View.GONE : View.VISIBLE);
        TextView content = view.findViewById(R.id.norsatia_input_content);
        content.setText(args.getString(CONTENT));
        content.setVisibility(StringUtils.isBlank(args.getString(CONTENT)) ? View.GONE : View.VISIBLE);

        input = view.findViewById(R.id.norsatia_input_edit);
        input.setHint(args.getString(HINT));
        applyInputType();
        if (currentValue != null) {
            input.setText(currentValue);
        }

        TextView ok = view.findViewById(R.id.norsatia_input_ok);
        if (!StringUtils.isBlank(args.getString(OK_TEXT))) {
            ok.setText(args.getString(OK_TEXT));
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.OnBtnClickCallback(v, input);
                }
            }
        });

        TextView cancel = view.findViewById(R.id.norsatia_input_cancel);
        if (args.getBoolean(SHOW_CANCEL, false)) {
            if (!StringUtils.isBlank(args.getString(CANCEL_TEXT))) {
                cancel.setText(args.getString(CANCEL_TEXT));
            }
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                }
            });
        } else {
            cancel.setVisibility(View.GONE);
            view.findViewById(R.id.norsatia_input_btn_divider).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        input = null;
    }

    private void applyInputType() {
        if (input != null) {
            input.setInputType(hiddenDis
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                    : InputType.TYPE_CLASS_TEXT);
        }
    }

    public interface OnBtnClickListener {
        void OnBtnClickCallback(View v, EditText input);
    }
}
