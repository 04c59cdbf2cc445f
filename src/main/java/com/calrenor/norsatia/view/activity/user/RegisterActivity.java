/*
 * Runs a two-step registration screen. Step one collects country code, phone, operator code and
 * SMS code and hands these views to RegisterPresenter. The presenter answers through the
 * RegisterView callbacks: enabling or disabling buttons, counting down the code button, filling
 * the invite code, or calling regSecond. regSecond swaps to step two for password, confirmation
 * and nickname. initView reads the roleType and isComplete extras, and initPresenter uses
 * isComplete to open step two directly. That shortcut therefore only works if initView has run
 * before initPresenter.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.dialog.ChooseCountryCodeDialog;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.RegisterPresenter;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.InputMethodUtils;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.ActivityManager;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.user.RegisterView;
import com.calrenor.norsatia.view.ui.INotCheckLogin;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements INotCheckLogin, RegisterView {

    @BindView(R.id.reg_first_layout)
    View firstLay; //第一步View

    @BindView(R.id.reg_second_layout)
    View secondLay; //第二步View

    @BindView(R.id.reg_add_country_code)
    TextView countryCode; //国家代号

    @BindView(R.id.reg_phone)
    EditText regPhone; //手机号

    @BindView(R.id.reg_operator_layout)
    View operatorLay; //subId View(非共产版隐藏该项,使用默认公司代码)

    @BindView(R.id.reg_operator)
    EditText regOperator; //subId

    @BindView(R.id.reg_get_auth_code)
    TextView getAuthCode; //获取验证码

    @BindView(R.id.reg_auth_code)
    EditText authCode; //验证码

    @BindView(R.id.reg_next_step)
    Button regNext; //下一步

    @BindView(R.id.reg_pwd_again_layout)
    View pwdLay; //第二步密码框View

    @Nullable
    @BindView(R.id.reg_invite_code_layout)
    View inviteLay; //邀请码View

    @BindView(R.id.reg_invite_code)
    EditText regInvite; //邀请码

    @BindView(R.id.reg_pwd)
    EditText regPwd; //密码

    @BindView(R.id.iv_pwd_visible)
    CheckBox ivPwd; //是否显示密码

    @BindView(R.id.reg_pwd_again)
    EditText regPwdAgain; //确认密码

    @BindView(R.id.iv_pwd_again_visible)
    CheckBox ivPwdAgain; //是否显示密码

    @BindView(R.id.reg_nickname)
    EditText nickName;//用户昵称

    @BindView(R.id.reg_complete_btn)
    Button completeBtn; //确认

    /**
     * Created on the first code() call and reused afterwards, so its arguments are set only once.
     */
    ChooseCountryCodeDialog dialog; //国家码对话框
    RegisterPresenter presenter; //注册presenter

    private int roleType; //注册的角色类型
    /**
     * Starts at 0, so the first back press always counts as the first of two.
     */
    private long mExitTime; //退出时间

    /**
     * Set to true only when isComplete is set and the intent supplied roleType 1 or 2. It is
     * passed on to the presenter at regComplete.
     */
    boolean isRegRole = false; //是否由传入的角色类型注册

    /**
     * Read from the intent in initView. When it is true, initPresenter skips straight to step two.
     */
    private boolean isComplete = false;


    /**
     * regSecond can call presenter.getInviteCode, so the presenter and its view must be set before
     * the isComplete jump.
     */
    @Override
    protected void initPresenter() {
        presenter = PresenterFactory.createPresenter(RegisterPresenter.class);
        presenter.setRegisterView(this);

        if (isComplete) {
            regSecond();
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_register_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.reg_title));
    }

    @Override
    public void initView() {
        super.initView();

        Intent intent = getIntent();

        if (intent != null) {
            // Missing extras leave roleType at -1 and isComplete false.
            roleType = intent.getIntExtra("roleType", -1);
            isComplete = intent.getBooleanExtra("isComplete", false);
        }

        if (isComplete) {
            // Example: an extra of 2 is kept and marks isRegRole. An extra of 3 or -1 is replaced
            // by the stored REG_ROLE_TYPE, which falls back to -1 when nothing is stored.
            if (roleType == 1 || roleType == 2) {
                isRegRole = true;
            } else {
                roleType = SharedPreferenceUtil.getInstance(mContext).getInt(SharedPreferenceUtil.REG_ROLE_TYPE, -1);
            }
        } else {

            //非共产版会默认输入公司代码
            if (!BuildUtils.isCommunistEdition(mContext)) {
                // This happens only for a new registration, not when isComplete is set. The hidden
                // operator field is prefilled so the presenter still receives a company code.
                operatorLay.setVisibility(View.GONE);
                //默认公司代码
                if (BuildUtils.isApkRelease()) {
                    regOperator.setText(getString(R.string.company_code));
                } else {
                    regOperator.setText(getString(R.string.company_code_test));
                }
            }
        }
    }

    @OnClick(R.id.country_code_layout)
    void code() {
        if (dialog == null) {
            dialog = new ChooseCountryCodeDialog();
            Bundle args = new Bundle();
            args.putInt(ChooseCountryCodeDialog.TYPE, ChooseCountryCodeDialog.REGISTER);
            dialog.setArguments(args);
        }

        // The isAdded check stops the same fragment from being shown twice. The submit listener is
        // set again each time it is shown and writes the chosen code into countryCode.
        if (!dialog.isAdded()) {
            dialog.setOnSubmitListener(new ChooseCountryCodeDialog.onSubmitListener() {
                @Override
                public void onSubmit(String code) {
                    countryCode.setText(code);
                }
            });
            VdsAgent.showDialogFragment(dialog, getSupportFragmentManager(), "choose_country_code");

        }
    }


    /**
     * 下一步
     */
    @OnClick(R.id.reg_next_step)
    void regNext() {
        // The views themselves are passed, so the presenter reads their current text. progressBar
        // and navigator come from BaseActivity.
        presenter.regFirst(regPhone, regOperator, authCode, roleType, countryCode, progressBar);
    }

    /**
     * 服务协议
     */
    @OnClick(R.id.reg_service_contract)
    void serviceContract() {
        navigator.navigateToServiceContract(mContext);
    }

    /**
     * 点击布局关闭软键盘
     */
    @OnClick(R.id.reg_root_layout)
    void layoutClick() {
        InputMethodUtils.closeInputMethod(mContext);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.reg_get_auth_code)
    void getAuthCode() {
        presenter.getCode(regPhone, regOperator, getAuthCode, roleType, countryCode);
    }

    /**
     * 按钮不可点击
     */
    @Override
    public void disableGetCode(int time) {
        // Both enabled and clickable are turned off during the countdown. Example: time 60 shows
        // the retry text followed by "(60s)".
        getAuthCode.setEnabled(false);
        getAuthCode.setClickable(false);
        getAuthCode.setText(getString(R.string.get_code_again_text) + "(" + time + "s)");
    }

    /**
     * 按钮可点击
     */
    @Override
    public void enableGetCode() {
        getAuthCode.setEnabled(true);
        getAuthCode.setClickable(true);
        getAuthCode.setText(getString(R.string.get_code_text));
    }

    @OnTextChanged({R.id.reg_phone, R.id.reg_operator, R.id.reg_auth_code})
    void textChange() {
        // Text set during initView, such as the prefilled company code, fires this watcher. The
        // null check skips those calls until initPresenter has created the presenter.
        if (presenter != null) {
            presenter.onTextChanged(regPhone, regOperator, authCode, getAuthCode);
        }
    }

    /**
     * 下一步按钮可点击
     */
    @Override
    public void setRegButtonEnable() {
        regNext.setEnabled(true);
        regNext.setBackgroundResource(R.drawable.btn_enable_background);
    }

    /**
     * 下一步按钮不可点击
     */
    @Override
    public void setRegButtonDisable() {
        regNext.setEnabled(false);
        regNext.setBackgroundResource(R.drawable.btn_disable_background);
    }

    /**
     * 注册第二步
     */
    @Override
    public void regSecond() {
        // Only role type 2 shows the invite-code layout, gets a white password background and asks
        // the presenter for an invite code. Other role types see only the view swap.
        if (roleType == 2) {
            pwdLay.setBackgroundResource(R.color.white); //背景变成白色
            inviteLay.setVisibility(View.VISIBLE); //显示邀请码
            presenter.getInviteCode(); //获取邀请码
        }
        firstLay.setVisibility(View.GONE); //隐藏第一步view
        secondLay.setVisibility(View.VISIBLE); //显示第二步view
        // Hiding the back button leaves no on-screen way back to step one once step two is shown.
        head_back.setVisibility(View.GONE); //隐藏返回按钮
    }


    /**
     * 去登录
     */
    @OnClick(R.id.have_reg_to_login_layout)
    void toLogin() {
        navigator.navigateToLogin(mContext);
    }

    /**
     * 往邀请码框中设置数据
     *
     * @param inviteCode
     */
    @Override
    public void setInviteCode(String inviteCode) {
        // The invite code arrives from the presenter asynchronously, so the field may already be
        // cleared by unbinding.
        if (regInvite != null) {
            regInvite.setText(inviteCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back exits only on a second press within 2000 ms. Example: presses at 1000 and 2500
        // exit. Presses at 1000 and 3500 both show the toast, and the second resets mExitTime.
        // Returning true keeps the default back handling from closing just this screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://物理键返回
                //两次返回退出app
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    UIUtils.showToast(mContext, getString(R.string.exit_app));
                    mExitTime = System.currentTimeMillis();
                } else {
                    ActivityManager.getInstance().AppExit();
                }
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnCheckedChanged(R.id.iv_pwd_visible)
    void disPwd() {
        if (regPwd != null) {
            // When checked, the password is shown as plain text; when unchecked, it is masked. The
            // cursor is then moved to the end of the text after the switch.
            regPwd.setTransformationMethod(ivPwd.isChecked() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            regPwd.setSelection(regPwd.getText().length());
        }
    }

    @OnCheckedChanged(R.id.iv_pwd_again_visible)
    void disPwdAgain() {
        if (regPwdAgain != null) {
            regPwdAgain.setTransformationMethod(ivPwdAgain.isChecked() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            regPwdAgain.setSelection(regPwdAgain.getText().length());
        }
    }

    @OnTextChanged({R.id.reg_nickname, R.id.reg_pwd, R.id.reg_pwd_again})
    void regTextChange() {
        // Unlike textChange, there is no null check here, so this relies on the presenter existing
        // before any second-step field changes.
        presenter.regTextChanged(nickName, regPwd, regPwdAgain);
    }

    @OnClick(R.id.reg_complete_btn)
    void regComplete() {
        // isRegRole and roleType go along with the field views, so the presenter can tell a
        // role-driven registration from one using the stored role type.
        presenter.regComplete(nickName, regPwd, regPwdAgain, regInvite, isRegRole, roleType, progressBar);
    }

    @Override
    public void setCompleteButtonEnable() {
        completeBtn.setEnabled(true);
        completeBtn.setBackgroundResource(R.drawable.btn_enable_background);
    }

    @Override
    public void setCompleteButtonDisable() {
        completeBtn.setEnabled(false);
        completeBtn.setBackgroundResource(R.drawable.btn_disable_background);
    }

    /**
     * 跳转到选择城市界面
     */
    @Override
    public void gotoSelectCity() {
        navigator.navigateToPropertySelectCity(mContext);
    }

    @Override
    protected void onDestroy() {
        //注销验证码定时
        super.onDestroy();
        // The presenter is null if initPresenter never ran, so the countdown is only stopped when
        // one exists.
        if (presenter != null) {
            presenter.overGetCode();
        }
    }
}
