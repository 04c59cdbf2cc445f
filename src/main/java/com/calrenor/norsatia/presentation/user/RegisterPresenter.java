/*
 * Drives the two-step registration screen. The text watchers switch the view's buttons on or off.
 * regFirst posts phone, country, operator, code and role to register_first, and regComplete posts
 * nickname, password, role and an optional invite code to register_complete. Each request shows
 * the progress bar first and hides it on failure or inside the keepLogin callback, and the view is
 * only called back while alive() allows it. The role picked in step one is stored under
 * REG_ROLE_TYPE so step two can reuse it when isRegRole is false.
 */
package com.calrenor.norsatia.presentation.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.user.CodeView;
import com.calrenor.norsatia.view.interaction.user.RegisterView;

import java.util.HashMap;

/**
 * Registration: step one (phone, operator, code) logs in an incomplete user, step two (nickname,
 * password twice, invite code) completes it, then the city.
 */
public class RegisterPresenter extends CodePresenter {
    /**
     * Set through setRegisterView before any other call; codeView() and every view callback read
     * it.
     */
    private RegisterView view;

    public void setRegisterView(RegisterView view) {
        this.view = view;
    }

    @Override
    protected CodeView codeView() {
        return view;
    }

    @Override
    protected int codeType() {
        // Fixed code type that CodePresenter reads for this screen.
        return 1;
    }

    public void onTextChanged(EditText phone, EditText operator, EditText code, TextView getCodeView) {
        // The register button is enabled only when phone, operator and code all hold non-blank
        // trimmed text.
        if (UIUtils.isViewTextEmpty(phone) || UIUtils.isViewTextEmpty(operator) || UIUtils.isViewTextEmpty(code)) {
            view.setRegButtonDisable();
        } else {
            view.setRegButtonEnable();
        }
    }

    public void regFirst(EditText phone, EditText operator, EditText code, final int roleType, TextView countryCode,
                         final ProgressBar progressBar) {
        final String p = UIUtils.getViewText(phone);
        // Only phone and code are checked here; a blank phone takes precedence, so with both empty
        // the user sees the phone message.
        if (StringUtils.isBlank(p) || UIUtils.isViewTextEmpty(code)) {
            toast(ctx().getString(StringUtils.isBlank(p) ? R.string.user_phone_empty : R.string.user_code_empty));
            return;
        }
        HashMap<String, String> params = ObjectUtil.newHashMap();
        params.put("phone", p);
        params.put("countryCode", countryCode(countryCode));
        params.put("operatorCode", operatorCode(operator));
        params.put("code", UIUtils.getViewText(code));
        params.put("roleType", String.valueOf(roleType));
        // The bar stays visible until the request fails or the keepLogin callback runs.
        show(progressBar, true);
        HttpUtils.exec("/user/v1/register_first", params, result -> {
            if (result.getStatus() != 200) {
                show(progressBar, false);
                toast(result.getMsg());
                return;
            }
            // Stored before the login is kept so that regComplete can fall back on it when
            // isRegRole is false.
            sp().setInt(SharedPreferenceUtil.REG_ROLE_TYPE, roleType);
            // p, the trimmed phone read before the request, is passed rather than the field's text
            // at reply time.
            keepLogin(JSON.parseObject(result.getData(), LoginBean.class), p, () -> {
                show(progressBar, false);
                overGetCode();
                // The reply can arrive after the screen is gone, so the view is only moved to step
                // two while it is alive.
                if (alive()) {
                    view.regSecond();
                }
            });
        });
    }

    /** The code of the user who invited this phone, when there is one. */
    public void getInviteCode() {
        // Sends no parameters; a failure, a null body or a blank inviteCode leaves the field
        // unchanged and shows no toast.
        HttpUtils.exec("/user/v1/invite_code", ObjectUtil.newHashMap(), result -> {
            if (result.getStatus() == 200 && result.getData() != null && alive()) {
                String code = JSON.parseObject(result.getData()).getString("inviteCode");
                if (!StringUtils.isBlank(code)) {
                    view.setInviteCode(code);
                }
            }
        });
    }

    public void regTextChanged(EditText nick, EditText pwd, EditText pwdAgain) {
        if (UIUtils.isViewTextEmpty(nick) || UIUtils.isViewTextEmpty(pwd) || UIUtils.isViewTextEmpty(pwdAgain)) {
            view.setCompleteButtonDisable();
        } else {
            view.setCompleteButtonEnable();
        }
    }

    public void regComplete(EditText nick, EditText pwd, EditText pwdAgain, EditText invite, boolean isRegRole,
                            int roleType, final ProgressBar progressBar) {
        String password = UIUtils.getViewText(pwd);
        // A blank nickname or password gets one shared message; the two passwords are compared
        // only after this check.
        if (UIUtils.isViewTextEmpty(nick) || StringUtils.isBlank(password)) {
            toast(ctx().getString(R.string.user_reg_fill_all));
            return;
        }
        // Both texts are trimmed by getViewText before this exact comparison, so "abc " and "abc"
        // match but "Abc" does not.
        if (!password.equals(UIUtils.getViewText(pwdAgain))) {
            toast(ctx().getString(R.string.user_pwd_not_same));
            return;
        }
        // When isRegRole is true the argument is used; otherwise the value stored by regFirst
        // wins, and the argument is only the default. For example, stored 2 with argument 1 gives
        // 2.
        int role = isRegRole ? roleType : sp().getInt(SharedPreferenceUtil.REG_ROLE_TYPE, roleType);
        HashMap<String, String> params = ObjectUtil.newHashMap();
        params.put("nickName", UIUtils.getViewText(nick));
        params.put("password", password);
        params.put("roleType", String.valueOf(role));
        // The invite code is sent only for role 2, and only when the field holds text.
        if (role == 2 && !UIUtils.isViewTextEmpty(invite)) {
            params.put("inviteCode", UIUtils.getViewText(invite));
        }
        show(progressBar, true);
        HttpUtils.exec("/user/v1/register_complete", params, result -> {
            if (result.getStatus() != 200) {
                show(progressBar, false);
                toast(result.getMsg());
                return;
            }
            LoginBean bean = JSON.parseObject(result.getData(), LoginBean.class);
            // The phone comes from the server's bean because this step has no phone field.
            keepLogin(bean, bean.getPhone(), () -> {
                show(progressBar, false);
                if (alive()) {
                    view.gotoSelectCity();
                }
            });
        });
    }

    /**
     * A null bar is ignored; hiding uses GONE so the bar takes no layout space.
     */
    static void show(ProgressBar progressBar, boolean show) {
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
