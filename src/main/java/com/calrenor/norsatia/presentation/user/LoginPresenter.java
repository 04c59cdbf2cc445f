/*
 * Handles the login screen on top of CodePresenter. It checks for a newer app version, fetches the
 * registration roles, picks the registration entry, restores a kept operator and keeps the login
 * button in step with the fields. login sends either the password or the SMS code, depending on
 * loginType, and shows a busy state while waiting. It then keeps the login and lets next choose
 * the following screen from the gesture flag, the login's completeness, the stored registration
 * role and the chosen city. Field references cached by onTextChanged let setLoginType recompute
 * the button.
 */
package com.calrenor.norsatia.presentation.user;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.ConfigBean;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.bean.OperatorBean;
import com.calrenor.norsatia.dialog.NorsatiaDailog;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.user.CodeView;
import com.calrenor.norsatia.view.interaction.user.LoginView;

import java.util.HashMap;
import java.util.List;

/**
 * Login by password (type 1) or SMS code (type 2), then the next step LoginView names.
 */
public class LoginPresenter extends CodePresenter {
    private LoginView view;
    /**
     * Starts at 2, so an untouched screen checks and sends the SMS code; setting 1 switches to the
     * password.
     */
    private int loginType = 2;
    /**
     * Any non-blank value sends the user to the gesture screen after login, ahead of every other
     * check in next.
     */
    private String isForgetGesture;
    /** The roles offered for registration (/user/v1/roles). */
    JSONArray roles;
    // the fields of the last onTextChanged, to recompute the button when the type changes
    private EditText phone, operator, pwd, code;

    public void setLoginView(LoginView view) {
        this.view = view;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
        // Recomputes only after onTextChanged has cached the fields; before that phone is null and
        // there is nothing to recompute.
        if (phone != null) {
            onTextChanged(phone, operator, pwd, code);
        }
    }

    public void setIsForgetGesture(String isForgetGesture) {
        this.isForgetGesture = isForgetGesture;
    }

    @Override
    protected CodeView codeView() {
        return view;
    }

    @Override
    protected int codeType() {
        return 2;
    }

    @Override
    protected void setOperator(OperatorBean bean) {
        view.setOperatorBean(bean);
        // Focus moves only when an operator was found, to the input the current login type needs
        // next; null only clears the view's operator.
        if (bean != null) {
            if (loginType == 1) {
                view.focusPwd();
            } else {
                view.focusCode();
            }
        }
    }

    /** Fetches the version once (no config yet) and tells of a newer one. */
    public void checkUpdate(ConfigBean config) {
        // A config that is already present means the version was fetched, so no request is made.
        if (config != null) {
            return;
        }
        HttpUtils.exec("/config/v1/version", ObjectUtil.newHashMap(), result -> {
            if (result.getStatus() != 200 || result.getData() == null) {
                return;
            }
            ConfigBean bean = JSON.parseObject(result.getData(), ConfigBean.class);
            NorsatiaApplication.getInstance().setConfigBean(bean);
            // Compares the server's versionCode with the installed one. A failed lookup counts as
            // 0, so any positive server code prompts. The dialog also needs a live
            // FragmentActivity.
            if (bean.getVersionCode() > appVersionCode() && alive() && view instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) view).getSupportFragmentManager();
                // Showing a fragment dialog after the state is saved throws, so the prompt is
                // skipped then.
                if (!fm.isStateSaved()) {
                    NorsatiaDailog.newInstance(ctx().getString(R.string.user_new_version, bean.getVersionName()),
                            ctx().getString(R.string.dialog_know_btn)).show(fm, "new_version");
                }
            }
        });
    }

    private static int appVersionCode() {
        try {
            return ctx().getPackageManager().getPackageInfo(ctx().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void getRegRoles() {
        HttpUtils.exec("/user/v1/roles", ObjectUtil.newHashMap(), result -> {
            if (result.getStatus() == 200) {
                // Stays null on failure, which regLimitRole treats as no roles.
                roles = JSON.parseArray(result.getData());
            }
        });
    }

    /** The member entry registers role 2, the store entry role 1. */
    public void register(View v) {
        // Only the view with id login_reg_door maps to role 1; any other view registers role 2.
        view.gotoRegister(v.getId() == R.id.login_reg_door ? 1 : 2);
    }

    /**
     * Abroad build: registers the one fetched role, or offers the agent types when several were
     * fetched; the member role (2) while none has been fetched.
     */
    public void regLimitRole(View v) {
        // For example, two roles open the agent choice, a single role with roleType 1 registers
        // role 1, and an empty or null list registers role 2.
        if (roles != null && roles.size() > 1) {
            view.gotoAgent();
        } else if (roles != null && roles.size() == 1) {
            view.gotoRegister(roles.getJSONObject(0).getIntValue("roleType"));
        } else {
            view.gotoRegister(2);
        }
    }

    /** A prefilled phone without a chosen operator shows the kept OPERATOR_CODE's operator. */
    public void showSavedOperator(final EditText phone, final EditText operator) {
        final String p = UIUtils.getViewText(phone);
        final String saved = sp().getString(SharedPreferenceUtil.OPERATOR_CODE, "");
        // Nothing is done outside the BuildUtils.isCommunistEdition build, or when the phone is
        // blank, no code is saved, or an operator is already filled.
        if (!BuildUtils.isCommunistEdition(ctx()) || StringUtils.isBlank(p) || StringUtils.isBlank(saved)
                || !UIUtils.isViewTextEmpty(operator)) {
            return;
        }
        HashMap<String, String> params = ObjectUtil.newHashMap();
        params.put("phone", p);
        HttpUtils.exec("/operator/v1/list", params, result -> {
            // The phone and operator are checked again because the user may have typed while the
            // request ran; a changed phone or a filled operator drops the answer.
            if (result.getStatus() != 200 || !alive() || !p.equals(UIUtils.getViewText(phone))
                    || !UIUtils.isViewTextEmpty(operator)) {
                return;
            }
            List<OperatorBean> list = JSON.parseArray(result.getData(), OperatorBean.class);
            if (list == null) {
                return;
            }
            for (OperatorBean bean : list) {
                // Every operator whose code equals the saved one is applied, so with duplicates
                // the last match is left shown.
                if (saved.equals(bean.getCode())) {
                    setOperator(bean);
                }
            }
        });
    }

    public void onPhoneChanged(EditText phone, EditText operator, EditText pwd, EditText code, TextView getCodeView) {
        phoneChanged(phone, operator);
        onTextChanged(phone, operator, pwd, code);
    }

    /** The login button: phone, operator (when shown) and the password or the code. */
    public void onTextChanged(EditText phone, EditText operator, EditText pwd, EditText code) {
        this.phone = phone;
        this.operator = operator;
        this.pwd = pwd;
        this.code = code;
        // The operator counts only when BuildUtils.isCommunistEdition holds, and the secret field
        // follows loginType; e.g. with type 1 and an empty password the button is disabled even if
        // the code is filled.
        boolean ok = !UIUtils.isViewTextEmpty(phone)
                && (!BuildUtils.isCommunistEdition(ctx()) || !UIUtils.isViewTextEmpty(operator))
                && !UIUtils.isViewTextEmpty(loginType == 1 ? pwd : code);
        if (ok) {
            view.setLoginButtonEnable();
        } else {
            view.setLoginButtonDisable();
        }
    }

    public void login(TextView countryCode, EditText phone, EditText operator, EditText pwd, EditText code,
                      final ProgressBar progressBar, final Button loginBtn) {
        final String p = UIUtils.getViewText(phone);
        String secret = UIUtils.getViewText(loginType == 1 ? pwd : code);
        if (StringUtils.isBlank(p)) {
            toast(ctx().getString(R.string.user_phone_empty));
            return;
        }
        if (StringUtils.isBlank(secret)) {
            toast(ctx().getString(loginType == 1 ? R.string.login_enter_pwd_tip : R.string.user_code_empty));
            return;
        }
        HashMap<String, String> params = ObjectUtil.newHashMap();
        params.put("phone", p);
        params.put("countryCode", countryCode(countryCode));
        params.put("operatorCode", operatorCode(operator));
        params.put("loginType", String.valueOf(loginType));
        // Only one of password or code is sent, with its key chosen by the login type.
        params.put(loginType == 1 ? "password" : "code", secret);
        // The button is disabled and the progress bar shown until the answer arrives; a non-200
        // answer or the end of keepLogin undoes both.
        busy(progressBar, loginBtn, true);
        HttpUtils.exec("/user/v1/login", params, result -> {
            if (result.getStatus() != 200) {
                busy(progressBar, loginBtn, false);
                toast(result.getMsg());
                return;
            }
            final LoginBean bean = JSON.parseObject(result.getData(), LoginBean.class);
            // keepLogin runs this callback after the user details load or fail; the busy state is
            // reset before the alive check.
            keepLogin(bean, p, () -> {
                busy(progressBar, loginBtn, false);
                if (alive()) {
                    next(bean);
                }
            });
        });
    }

    private static void busy(ProgressBar progressBar, Button loginBtn, boolean busy) {
        // Null views are skipped, so a caller without a progress bar or button can pass null.
        if (progressBar != null) {
            progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        }
        if (loginBtn != null) {
            loginBtn.setEnabled(!busy);
        }
    }

    /** After login: new gesture, finish the registration, the city, or the bottom screen. */
    private void next(LoginBean bean) {
        if (!StringUtils.isBlank(isForgetGesture)) {
            view.gotoGesture();
        } else if (!bean.isComplete()) {
            // -1 stands for no stored role; only roles 1 and 2 lead to the plain registration.
            int role = sp().getInt(SharedPreferenceUtil.REG_ROLE_TYPE, -1);
            // An agent type from the server takes precedence over the stored role.
            if (bean.getAgentType() != null) {
                view.gotoRegister(true, bean.getAgentType());
            } else if (role == 1 || role == 2) {
                view.gotoRegister();
            } else {
                view.gotoAgent();
            }
        } else if (!hasCity()) {
            view.gotoCity();
        } else {
            view.gotoBottom();
        }
    }
}
