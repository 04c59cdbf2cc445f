/*
 * Backs the settings screen. exit and switchTo both call CodePresenter.logOut before the view
 * opens login, and switchTo writes the chosen operator code under OPERATOR_CODE in between.
 * getOperatorCodes asks /operator/v1/list about the stored login phone and filters out the
 * operator currently in use.
 */
package com.calrenor.norsatia.presentation.user;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.bean.OperatorBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.interaction.user.SetView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Settings: log out, switch to another operator's account of the same phone, change the password.
 */
public class SetPresenter {
    private SetView view;

    public void setSetView(SetView view) {
        this.view = view;
    }

    public void exit() {
        CodePresenter.logOut();
        view.gotoLogin();
    }

    /**
     * The other operators' accounts of the logged-in phone. Picking one logs out and opens login,
     * where the user logs in under that operator (kept as OPERATOR_CODE).
     */
    public void getOperatorCodes() {
        LoginBean login = NorsatiaApplication.getInstance().getLoginBean();
        // The login bean's operator code wins; without a bean or code, the stored OPERATOR_CODE is
        // used. Its "" default keeps current non-null for the equals below.
        final String current = login != null && login.getOperatorCode() != null ? login.getOperatorCode()
                : CodePresenter.sp().getString(SharedPreferenceUtil.OPERATOR_CODE, "");
        HashMap<String, String> params = ObjectUtil.newHashMap();
        params.put("phone", CodePresenter.sp().getString(SharedPreferenceUtil.LOGIN_PHONE, ""));
        HttpUtils.exec("/operator/v1/list", params, result -> {
            if (result.getStatus() != 200) {
                CodePresenter.toast(result.getMsg());
                return;
            }
            List<OperatorBean> others = new ArrayList<>();
            // A null list is treated as an empty one and leads to the no-other-account toast.
            List<OperatorBean> list = JSON.parseArray(result.getData(), OperatorBean.class);
            if (list != null) {
                for (OperatorBean bean : list) {
                    if (!current.equals(bean.getCode())) {
                        others.add(bean);
                    }
                }
            }
            // With no other account the user gets a toast, and with exactly one the switch happens
            // without asking. Two or more open the chooser, but only when the view is an Activity
            // that is not finishing; otherwise nothing happens. For example, operators A, B and C
            // with B current leave A and C, so the chooser opens.
            if (others.isEmpty()) {
                CodePresenter.toast(CodePresenter.ctx().getString(R.string.user_no_other_account));
            } else if (others.size() == 1) {
                switchTo(others.get(0));
            } else if (view instanceof Activity && !((Activity) view).isFinishing()) {
                CodePresenter.chooseOperator((Activity) view, others, this::switchTo);
            }
        });
    }

    private void switchTo(OperatorBean bean) {
        // The operator code is written after logOut returns and before login opens.
        CodePresenter.logOut();
        CodePresenter.sp().setString(SharedPreferenceUtil.OPERATOR_CODE, bean.getCode());
        view.gotoLogin();
    }

    public void changePwd() {
        view.gotoSetPassword();
    }
}
