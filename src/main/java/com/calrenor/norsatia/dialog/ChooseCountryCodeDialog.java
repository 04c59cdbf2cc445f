/*
 * Bottom-sheet dialog that lets the user pick a country calling code from a non-looping wheel.
 * initDailogView fills the wheel from the country_code_register array and preselects the entry
 * containing the default_country_code string; choose() sends the first space-separated token of
 * the selected entry to the listener and then closes the dialog.
 */
package com.calrenor.norsatia.dialog;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.util.AndroidUtils;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.widget.wheel.LoopView;

import java.util.Arrays;
import java.util.List;

public class ChooseCountryCodeDialog extends BaseBottomDailogFragment {

    public static final int REGISTER = 1;
    public static final int BAOBEI   = 2;
    /**
     * Argument key for the dialog type; REGISTER and BAOBEI are the named values.
     */
    public static final String TYPE = "type";
    
    @BindView(R.id.loopView)
    LoopView loopView;

    private onSubmitListener onSubmitListener;
    private List<String> codeList;

    public void setOnSubmitListener(ChooseCountryCodeDialog.onSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    @Override
    public int getDailogLayout() {
        return R.layout.dialog_choose_country_code_layout;
    }

    @Override
    public void initDailogView(View view) {
        // Arguments must be set before the view is built; without a TYPE entry the type reads as
        // 0.
        int type = getArguments().getInt(TYPE, 0);
        codeList = Arrays.asList(getResources().getStringArray(R.array.country_code_register));
        loopView.setItems(codeList);
        loopView.setTextSize(18);
        loopView.setNotLoop();
        // 500 px is used only when the fragment has no activity to measure the screen width from.
        int width = 500;
        if (getActivity() != null) {
            width = AndroidUtils.getDisplayMetrics(getActivity()).widthPixels;
        }
        loopView.setMaxTextWidth(width);
        if (!(codeList == null || codeList.size() == 0)) {
            // Every matching entry sets the start position, so if several contain the default code
            // the last one wins.
            for (int i = 0; i < codeList.size(); i++) {
                if (codeList.get(i).contains(getString(R.string.default_country_code))) {
                    loopView.setInitPosition(i);
                }
            }
        }
    }

    @OnClick(R.id.choose_sex_ok_btn)
    void choose() {
        if (onSubmitListener != null) {
            int index = loopView.getSelectedItem();
            String value = codeList.get(index);
            if(!StringUtils.isBlank(value)) {
                // An entry such as "code name" yields "code"; blank entries send nothing.
                String[] tmp = value.split(" ");
                if(tmp.length > 0) {
                    onSubmitListener.onSubmit(tmp[0]);
                }
            }
        }
        dismiss();
    }

    public interface onSubmitListener {
        void onSubmit(String value);
    }
}
