/*
 * Form for setting a new password. The phone is pre-filled from the saved login phone, and
 * SetPasswordPresenter re-checks the two password fields on every edit. The save button hands all
 * three fields plus the isBack flag to the presenter, which answers through SetPasswordView:
 * setBtnEnable and setBtnDisable toggle the button, and gotoCity, gotoBottom or goBack end the
 * flow. isBack, read from the intent, also decides what the header back button does.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.SetPasswordPresenter;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.user.SetPasswordView;
import com.calrenor.norsatia.view.ui.INotCheckLogin;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SetPasswordActivity extends BaseActivity implements INotCheckLogin, SetPasswordView {
    private boolean isBack;//是否返回

    @BindView(R.id.set_phone)
    EditText setPhone;

    @BindView(R.id.set_pwd)
    EditText setPwd;

    @BindView(R.id.set_pwd_again)
    EditText setPwdAgain;

    @BindView(R.id.set_btn)
    Button setBtn;

    @BindView(R.id.iv_pwd_visible)
    CheckBox ivPwd;

    @BindView(R.id.iv_pwd_again_visible)
    CheckBox ivPwdAgain;

    SetPasswordPresenter presenter;

    @Override
    protected void initPresenter() {
        presenter = PresenterFactory.createPresenter(SetPasswordPresenter.class);
        presenter.setPasswordView(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_password_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.set_password_title));
    }

    @Override
    public void initView() {
        super.initView();
        // With no saved login phone, the field is filled with an empty string.
        setPhone.setText(SharedPreferenceUtil.getInstance(mContext).getString(SharedPreferenceUtil.LOGIN_PHONE, ""));
        Intent intent = getIntent();
        if (intent != null)
            isBack = intent.getBooleanExtra("isBack", false);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Only the header back button is handled here: with isBack true it acts like the
            // system back key, otherwise it opens the bottom activity without finishing this
            // screen.
            case R.id.head_back:
                if (isBack) {
                    onBackPressed();
                } else
                    navigator.navigateToBottomActivity(mContext);
                break;
        }
    }

    @OnCheckedChanged(R.id.iv_pwd_visible)
    void disPwd() {
        if (setPwd != null) {
            // A checked box shows the password as plain text through
            // HideReturnsTransformationMethod, and an unchecked one masks it again; the cursor is
            // then put at the end, for example at position 8 for eight characters.
            setPwd.setTransformationMethod(ivPwd.isChecked() ? HideReturnsTransformationMethod
                    .getInstance() : PasswordTransformationMethod.getInstance());
            setPwd.setSelection(setPwd.getText().length());
        }
    }

    @OnCheckedChanged(R.id.iv_pwd_again_visible)
    void disPwdAgain() {
        if (setPwdAgain != null) {
            setPwdAgain.setTransformationMethod(ivPwdAgain.isChecked() ? HideReturnsTransformationMethod
                    .getInstance() : PasswordTransformationMethod.getInstance());
            setPwdAgain.setSelection(setPwdAgain.getText().length());
        }
    }

    @OnTextChanged({R.id.set_pwd, R.id.set_pwd_again})
    void textChange() {
        // Both password fields funnel into this one method and are passed as fields, not text; the
        // enable and disable callbacks below are where the button state actually changes.
        presenter.textChange(setPwd, setPwdAgain);
    }

    @Override
    public void setBtnEnable() {
        setBtn.setEnabled(true);
        setBtn.setBackgroundResource(R.drawable.btn_enable_background);
    }

    @Override
    public void setBtnDisable() {
        setBtn.setEnabled(false);
        setBtn.setBackgroundResource(R.drawable.btn_disable_background);
    }

    @OnClick(R.id.set_btn)
    void saveSet() {
        // isBack travels to the presenter together with the three fields.
        presenter.resetPassword(setPhone, setPwd, setPwdAgain, isBack);
    }

    @Override
    public void gotoCity() {
        navigator.navigateToPropertySelectCity(mContext);
    }

    @Override
    public void gotoBottom() {
        // Unlike SetActivity's gotoBottom, this one does not finish the screen.
        navigator.navigateToBottomActivity(mContext, 0);
    }

    @Override
    public void goBack() {
        finish();
    }
}
