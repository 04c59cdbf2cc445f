/*
 * Bottom-sheet dialog for choosing a sex from the sexs string array on a non-looping wheel. A
 * caller may pass the current value through setSexValue before the view is built so initDailogView
 * preselects it; choose() stores the picked entry back into sexValue, reports it to the listener
 * and dismisses.
 */
package com.calrenor.norsatia.dialog;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.util.AndroidUtils;
import com.calrenor.norsatia.widget.wheel.LoopView;

import java.util.Arrays;
import java.util.List;

public class ChooseSexDialog extends BaseBottomDailogFragment {

    @BindView(R.id.loopView)
    LoopView loopView;

    private onSubmitListener onSubmitListener;
    private List<String> sexList;
    /**
     * Must match an entry of the sexs array exactly to be preselected; it also keeps the last
     * confirmed choice.
     */
    private String  sexValue;

    public void setOnSubmitListener(ChooseSexDialog.onSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    @Override
    public int getDailogLayout() {
        return R.layout.dialog_choose_sex_layout;
    }

    @Override
    public void initDailogView(View view) {
        sexList = Arrays.asList(getResources().getStringArray(R.array.sexs));
        loopView.setItems(sexList);
        loopView.setTextSize(18);
        loopView.setNotLoop();
        // 500 px applies only when no activity is attached to measure the screen.
        int width = 500;
        if(getActivity() != null) {
            width = AndroidUtils.getDisplayMetrics(getActivity()).widthPixels;
        }
        loopView.setMaxTextWidth(width);
        // With no preset value or an empty list the wheel keeps its default start position.
        if(!(sexValue == null || sexList == null || sexList.size() == 0)){
            for(int i = 0 ; i < sexList.size() ; i++) {
                if(sexValue.equals(sexList.get(i))) {
                    loopView.setInitPosition(i);
                }
            }
        }
    }

    @OnClick(R.id.choose_sex_ok_btn)
    void choose() {
        // Without a listener the selection is neither stored nor reported, but the dialog still
        // closes.
        if (onSubmitListener != null) {
            int index = loopView.getSelectedItem();
            sexValue = sexList.get(index);
            onSubmitListener.onSubmit(sexValue);
        }
        dismiss();
    }

    public interface onSubmitListener {
        void onSubmit(String sex);
    }

    public void setSexValue(String sexValue) {
        this.sexValue = sexValue;
    }
}
