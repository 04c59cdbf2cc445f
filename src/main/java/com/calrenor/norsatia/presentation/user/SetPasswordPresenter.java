/*
 * Checks that the new password is non-blank and typed the same twice, then posts it to
 * reset_password. On success it toasts a saved message and chooses the next screen. Both
 * textChange and resetPassword need setPasswordView to have been called first.
 */
package com.calrenor.norsatia.presentation.user;

import android.widget.EditText;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.user.SetPasswordView;

import java.util.HashMap;

/**
 * Sets a new password for the logged-in user (after the forgotten password, or from settings).
 */
public class SetPasswordPresenter {
    private SetPasswordView view;

    public void setPasswordView(SetPasswordView view) {
        this.view = view;
    }

    public void textChange(EditText pwd, EditText again) {
        // Only presence is checked while typing; whether the two passwords match is checked on
        // submit.
        if (UIUtils.isViewTextEmpty(pwd) || UIUtils.isViewTextEmpty(again)) {
            view.setBtnDisable();
        } else {
            view.setBtnEnable();
        }
    }

    /** The two passwords must match; then back (isBack), else the city when none is chosen, else the bottom screen. */
    public void resetPassword(EditText phone, EditText pwd, EditText again, final boolean isBack) {
        String password = UIUtils.getViewText(pwd);
        if (StringUtils.isBlank(password)) {
            CodePresenter.toast(CodePresenter.ctx().getString(R.string.login_enter_pwd_tip));
            return;
        }
        // Both texts are trimmed, then compared exactly, so a difference in case counts as a
        // mismatch.
        if (!password.equals(UIUtils.getViewText(again))) {
            CodePresenter.toast(CodePresenter.ctx().getString(R.string.user_pwd_not_same));
            return;
        }
        HashMap<String, String> params = ObjectUtil.newHashMap();
        params.put("password", password);
        HttpUtils.exec("/user/v1/reset_password", params, result -> {
            if (result.getStatus() != 200) {
                CodePresenter.toast(result.getMsg());
                return;
            }
            CodePresenter.toast(CodePresenter.ctx().getString(R.string.user_pwd_saved));
            // isBack is checked first, so going back wins even when no city is chosen;
            // CodePresenter.hasCity() is consulted only otherwise.
            if (isBack) {
                view.goBack();
            } else if (!CodePresenter.hasCity()) {
                view.gotoCity();
            } else {
                view.gotoBottom();
            }
        });
    }
}
