/*
 * Runs the forgotten-password flow on top of CodePresenter. It supplies the screen and SMS code
 * type 2, passes operator lookups to the view, and keeps the submit button in step with the phone,
 * operator and code fields. toLogin logs in with loginType 2 and the code, keeps the login through
 * keepLogin, and then opens the set-password step while the screen is alive. A 404 from either the
 * code request or the login sends the user to registration.
 */
package com.calrenor.norsatia.presentation.user;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.bean.OperatorBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.user.CodeView;
import com.calrenor.norsatia.view.interaction.user.ForgetPasswordView;

import java.util.HashMap;

/**
 * Forgotten password: log in with an SMS code, then set a new password. An unknown phone goes to
 * registration.
 */
public class ForgetPasswordPresenter extends CodePresenter {
    /**
     * Must be set before any other call, since codeView, setOperator and the button updates all go
     * through it.
     */
    private ForgetPasswordView view;

    public void setForgetPasswordView(ForgetPasswordView view) {
        this.view = view;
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
    }

    @Override
    protected void onCodeFailed(RequestResultBean result) {
        // The base method toasts first; the redirect to registration follows only on 404 and only
        // if the screen is still alive.
        super.onCodeFailed(result);
        if (result.getStatus() == 404 && alive()) {
            view.gotoRegister();
        }
    }

    public void onPhoneChanged(EditText phone, EditText operator, EditText code, TextView getCodeView) {
        phoneChanged(phone, operator);
        // phoneChanged runs before the button check, so an operator it has just cleared is already
        // empty when textChange reads it and the button is disabled.
        textChange(phone, operator, code);
    }

    public void textChange(EditText phone, EditText operator, EditText code) {
        // Unlike the login screen, this one requires the operator field in every build, not only
        // when BuildUtils.isCommunistEdition holds.
        if (UIUtils.isViewTextEmpty(phone) || UIUtils.isViewTextEmpty(operator) || UIUtils.isViewTextEmpty(code)) {
            view.setForgetButtonDisable();
        } else {
            view.setForgetButtonEnable();
        }
    }

    public void toLogin(TextView countryCode, EditText phone, EditText operator, EditText code) {
        final String p = UIUtils.getViewText(phone);
        if (StringUtils.isBlank(p) || UIUtils.isViewTextEmpty(code)) {
            toast(ctx().getString(StringUtils.isBlank(p) ? R.string.user_phone_empty : R.string.user_code_empty));
            return;
        }
        HashMap<String, String> params = ObjectUtil.newHashMap();
        params.put("phone", p);
        params.put("countryCode", countryCode(countryCode));
        params.put("operatorCode", operatorCode(operator));
        params.put("loginType", "2");
        params.put("code", UIUtils.getViewText(code));
        HttpUtils.exec("/user/v1/login", params, result -> {
            if (result.getStatus() != 200) {
                toast(result.getMsg());
                if (result.getStatus() == 404 && alive()) {
                    view.gotoRegister();
                }
                return;
            }
            keepLogin(JSON.parseObject(result.getData(), LoginBean.class), p, () -> {
                if (alive()) {
                    view.gotoSetPassword();
                }
            });
        });
    }
}
