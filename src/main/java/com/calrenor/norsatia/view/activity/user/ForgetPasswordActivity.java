/*
 * Password recovery screen: the user enters a country code, phone number, operator code and SMS
 * code, then moves on to setting a new password. Each input event goes to ForgetPasswordPresenter.
 * The presenter answers through the ForgetPasswordView methods here, which fill the operator
 * field, enable or disable the next button, count down the get-code button, and navigate.
 * initPresenter creates the presenter, registers this view and then calls init to prefill fields.
 * onDestroy calls the presenter's overGetCode.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.OperatorBean;
import com.calrenor.norsatia.dialog.ChooseCountryCodeDialog;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.ForgetPasswordPresenter;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.InputMethodUtils;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.user.ForgetPasswordView;
import com.calrenor.norsatia.view.ui.INotCheckLogin;

/**
 * 忘记密码,立即登录界面
 */

public class ForgetPasswordActivity extends BaseActivity implements INotCheckLogin, ForgetPasswordView {
    @BindView(R.id.login_phone)
    EditText loginPhone;//手机号
    @BindView(R.id.login_operator)
    EditText loginOperator;//营业员操作员号
    @BindView(R.id.login_auth_code)
    EditText authCode;//验证码
    @BindView(R.id.forget_operator_layout)
    View forgetLay;//忘记营业员号布局
    @BindView(R.id.forget_next_btn)
    Button forgetBtn;//忘记密码，下一步按钮
    @BindView(R.id.forget_get_auth_code)
    TextView getCode;//获取验证码
    /**
     * This stays null until initPresenter runs, which is why onDestroy checks it before use.
     */
    ForgetPasswordPresenter presenter;
    @BindView(R.id.login_country_select)
    TextView countryCodeText;

    @Override
    protected void initPresenter() {
        presenter = PresenterFactory.createPresenter(ForgetPasswordPresenter.class);
        presenter.setForgetPasswordView(this);
        // Runs after setForgetPasswordView, so any presenter call that init's setText triggers
        // through a bound text watcher finds a registered view.
        init();
    }

    protected void init() {

        Intent intent = getIntent();
        if (intent != null) {
            String currentPhone = intent.getStringExtra("loginPhone");
            // A missing extra or a blank value leaves the phone field as the layout defines it.
            if (!StringUtils.isBlank(currentPhone)) {
                loginPhone.setText(currentPhone);
            }
        }
        //非红云版时不显示运营商编号
        if (!BuildUtils.isCommunistEdition(mContext)) {
            //隐藏忘记营业员号
            forgetLay.setVisibility(View.GONE);
            //默认运营商编号
            if (BuildUtils.isApkRelease()) {
                loginOperator.setText(getString(R.string.company_code));
            } else {
                loginOperator.setText(getString(R.string.company_code_test));
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_forget_password_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.forget_password_title));
    }

    @Override
    public void initView() {
        super.initView();
        // Takes the first entry of the country array and keeps the text before its first space;
        // for example, an entry "+1 US" shows "+1". An empty array would throw here.
        countryCodeText.setText(getResources().getStringArray(R.array.country_code_register)[0].split(" ")[0]);
    }

    @OnClick(R.id.forget_password_root_layout)
    void rootLayoutClick() {
        InputMethodUtils.closeInputMethod(mContext);
    }

    @OnClick(R.id.forget_next_btn)
    void forgetNextClick() {
        // Unlike the other presenter calls, this one also passes the country code view along with
        // the three inputs.
        presenter.toLogin(countryCodeText,loginPhone, loginOperator, authCode);
    }

    @OnClick({R.id.login_operator_layout, R.id.login_operator_arrow, R.id.login_operator})
    void getOperator() {
        presenter.getOperatorCodes(loginPhone);
    }


    @OnTextChanged({R.id.login_operator, R.id.login_auth_code})
    void textChange() {
        // Bound only to operator and auth code edits; phone edits go to phoneChange, which also
        // passes the get-code button.
        presenter.textChange(loginPhone, loginOperator, authCode);
    }

    @OnTextChanged(R.id.login_phone)
    void phoneChange() {
        presenter.onPhoneChanged(loginPhone, loginOperator, authCode, getCode);
    }

    @OnClick({R.id.login_country_select, R.id.login_country_select_icon})
    void onCountrySelectClick(){
        presenter.showCountryCode(new ChooseCountryCodeDialog.onSubmitListener() {
            @Override
            public void onSubmit(String code) {
                countryCodeText.setText(code);
            }
        });
    }

    @Override
    public void setOperatorBean(OperatorBean operatorBean) {
        if (operatorBean != null) {
            // Shows the short name followed by the code in parentheses; for example, "Acme" and
            // "A01" give "Acme(A01)". A null bean clears the field. Either setText fires the
            // operator watcher, and so textChange.
            loginOperator.setText(operatorBean.getShortName() + "(" + operatorBean.getCode() + ")");
        } else {
            loginOperator.setText("");
        }
    }

    @Override
    public void setForgetButtonEnable() {
        // The enabled state and the background change together, so the button looks the way it
        // behaves.
        forgetBtn.setEnabled(true);
        forgetBtn.setBackgroundResource(R.drawable.btn_enable_background);
    }

    @Override
    public void setForgetButtonDisable() {
        forgetBtn.setEnabled(false);
        forgetBtn.setBackgroundResource(R.drawable.btn_disable_background);
    }

    @Override
    public void gotoSetPassword() {
        navigator.navigateSetPasswordActivity(mContext);
    }

    @Override
    public void gotoRegister() {
        navigator.navigateToChooseAgentTypeActivity(mContext);
    }

    @OnClick(R.id.forget_get_auth_code)
    void getCode() {
        presenter.getCode(loginPhone,loginOperator,getCode,0,null);
    }


    @Override
    public void disableGetCode(int time) {
        getCode.setEnabled(false);
        getCode.setClickable(false);
        // The label is the retry text plus the seconds left; for example, a time of 30 appends
        // "(30s)". setEnabled and setClickable are both cleared while it counts.
        getCode.setText(getString(R.string.get_code_again_text) + "(" + time + "s)");
    }

    @Override
    public void enableGetCode() {
        getCode.setEnabled(true);
        getCode.setClickable(true);
        // Both flags are restored and the label goes back to the plain get-code text.
        getCode.setText(getString(R.string.get_code_text));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.overGetCode();
        }
    }
}
