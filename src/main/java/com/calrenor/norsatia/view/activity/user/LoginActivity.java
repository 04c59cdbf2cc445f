/*
 * Runs the login screen. The user picks password or SMS-code login and enters country code, phone,
 * operator and a password or code. The LoginPresenter handles checks, requests and navigation
 * decisions, calling back through the LoginView methods here to toggle the login button, run the
 * code-resend countdown, fill the operator and open other screens. initPresenter creates the
 * presenter and selects code login, and onResume refills the phone and asks the presenter to
 * restore saved state. disBack and tabId come from the launching intent and decide what the back
 * view does.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.bean.OperatorBean;
import com.calrenor.norsatia.dialog.ChooseCountryCodeDialog;
import com.calrenor.norsatia.navigation.Navigator;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.user.LoginPresenter;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.InputMethodUtils;
import com.calrenor.norsatia.util.JpushUtils;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.interaction.user.LoginView;
import com.calrenor.norsatia.view.ui.INotCheckLogin;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class LoginActivity extends BaseActivity implements INotCheckLogin, LoginView {
	@BindView(R.id.login_type_password) RadioButton typePwd;
	@BindView(R.id.login_type_code) RadioButton typeCode;
	@BindView(R.id.login_pwd_layout) View pwdLay;
	@BindView(R.id.login_auth_code_layout) View codeLay;
	@BindView(R.id.select_agent_layout) View agentLay;
	@BindView(R.id.login_password_visible) CheckBox loginPwdVisible;
	@BindView(R.id.login_pwd) EditText loginPwd;
	@BindView(R.id.login_phone) EditText loginPhone;
	@BindView(R.id.login_operator) EditText loginOperator;
	@BindView(R.id.login_auth_code) EditText authCode;
	@BindView(R.id.login_btn) Button loginBtn;
	@BindView(R.id.login_operator_layout) View opeLay;
	@BindView(R.id.login_get_auth_code) TextView getCode;
	@BindView(R.id.login_back) View loginBack;

	@BindView(R.id.reg_type_default) View regDef;
	@BindView(R.id.reg_type_ft) View regFt;

	@BindView(R.id.reg_type_ft_txt) TextView ftTxt;

	// 选择国家码
	@BindView(R.id.login_country_select) TextView countryCode;
	@BindView(R.id.login_country_select_icon) ImageView countryCodeDownImage;

	/**
	 * Created in initPresenter. Every handler except onResume calls it without a null check, so
	 * they rely on initPresenter having run first.
	 */
	LoginPresenter presenter;
	BottomNavigateActivity bottomNavigateActivity;

	/**
	 * Both are read from the intent in initView; tabId -1 means no tab was named.
	 */
	boolean disBack = false;
	int tabId = -1;

	@Override
	protected void initPresenter() {
		presenter = PresenterFactory.createPresenter(LoginPresenter.class);
		presenter.setLoginView(this);
		// Type 2 is code login and type 1 is password login, matching codeClick and typeClick.
		presenter.setLoginType(2);
		Intent intent = getIntent();
		if (intent != null) {
			// Null when the extra is absent; passed to the presenter unchanged.
			String isForgetGesture = intent.getStringExtra("isForgetGesture");
			presenter.setIsForgetGesture(isForgetGesture);
		}
		// setChecked does not fire the radio's click listener, so codeClick is called directly to
		// apply the code-mode styles, show codeLay and hide pwdLay.
		typeCode.setChecked(true);
		codeClick();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String phone = SharedPreferenceUtil.getInstance(mContext).getString(SharedPreferenceUtil.LOGIN_PHONE, "");
		// The saved phone, or an empty string, replaces the field on every resume. This setText
		// also fires the phone watcher, so onPhoneChanged runs with the restored number.
		loginPhone.setText(phone);
		// 用空的登录信息设置推送别名
		JpushUtils.getInstance().setJpushAlias(mContext, new LoginBean());
		// Skips the update, role and operator requests while the presenter is still null.
		if (presenter != null) {
			presenter.checkUpdate(getApp().getConfigBean());
			// 获取注册角色信息
			presenter.getRegRoles();
			presenter.showSavedOperator(loginPhone, loginOperator);
		}
	}

	@Override
	public int getLayout() {
		return R.layout.activity_login_layout;
	}

	@Override
	public void initView() {
		super.initView();

		// 注册
		if (BuildUtils.isAbroad(mContext)) {
			regDef.setVisibility(View.GONE);
			regFt.setVisibility(View.VISIBLE);
			ftTxt.setText(Html.fromHtml(getString(R.string.ft_reg_tip)));
		} else {
			regDef.setVisibility(View.VISIBLE);
			regFt.setVisibility(View.GONE);
		}

		// 运营商选择
		if (!BuildUtils.isCommunistEdition(mContext)) {
			opeLay.setVisibility(View.GONE);
		}

		Intent intent = getIntent();
		if (intent != null) {
			disBack = intent.getBooleanExtra("disBack", false);
			tabId = intent.getIntExtra("tabId", -1);
		}
		if (disBack) {
			loginBack.setVisibility(View.VISIBLE);
			loginBack.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					disBack = false;
				// Example: tabId 1 opens bottom tab 1, tabId 5 is reset to 0 and opens tab 0, and
				// -1 returns RESULT_OK to the caller and finishes this screen.
				if (tabId != -1) {
					if (tabId != 0 && tabId != 1) {
						//tabId不为0或1时，默认为0
						tabId = 0;
					}
					//跳转到底部导航相应页面
					navigator.navigateToBottomActivity(mContext, tabId);
				} else {
					//未指定tabId，则直接退出当前activity
					setResult(RESULT_OK);
					finish();
				}
				}
			});
		} else {
			loginBack.setVisibility(View.GONE);
		}

		if (BuildUtils.isAbroad(this)) {
			String[] countryCodes = this.getResources().getStringArray(R.array.country_code_register);
			// Keeps the text before the first space of the first array entry, e.g. "+44 Name"
			// shows "+44".
			countryCode.setText(countryCodes[0].split(" ")[0]);
		} else {
			// Other builds hide both country views and leave the code text empty when it is passed
			// to login.
			countryCode.setText("");
			countryCode.setVisibility(View.GONE);
			countryCodeDownImage.setVisibility(View.GONE);
		}
		
	}

	@OnClick({R.id.login_country_select, R.id.login_country_select_icon})
	void onCountrySelectClick() {
		presenter.showCountryCode(new ChooseCountryCodeDialog.onSubmitListener() {
			@Override
			public void onSubmit(String code) {
				countryCode.setText(code);
			}
		});
	}

	@OnClick(R.id.login_type_password)
	void typeClick() {
		// Does nothing unless the password radio is checked. Otherwise it applies the selected
		// styles, swaps the visible input layout and sets login type 1.
		if (typePwd.isChecked()) {
			typePwd.setBackgroundResource(R.drawable.login_password_bg_selected);
			typePwd.setTextColor(getResources().getColor(R.color.theme_color));
			typeCode.setTextColor(getResources().getColor(R.color.white));
			typeCode.setBackgroundResource(R.drawable.login_code_bg_unselected);
			pwdLay.setVisibility(View.VISIBLE);
			codeLay.setVisibility(View.GONE);
			presenter.setLoginType(1);
		}
	}

	@OnClick(R.id.login_type_code)
	void codeClick() {
		// Mirror of typeClick for code mode, which sets login type 2.
		if (typeCode.isChecked()) {
			typePwd.setBackgroundResource(R.drawable.login_password_bg_unselected);
			typeCode.setBackgroundResource(R.drawable.login_code_bg_selected);
			pwdLay.setVisibility(View.GONE);
			codeLay.setVisibility(View.VISIBLE);
			presenter.setLoginType(2);
			typePwd.setTextColor(getResources().getColor(R.color.white));
			typeCode.setTextColor(getResources().getColor(R.color.theme_color));
		}
	}

	// 注册
	@OnClick({R.id.login_reg_member, R.id.login_reg_door})
	void register(View view) {
		// The tapped view is passed on so the presenter can tell the two registration views apart.
		presenter.register(view);
	}

	@OnClick({R.id.reg_type_ft, R.id.reg_type_ft_txt})
	void regFt(View view) {
		presenter.regLimitRole(view);
	}

	@Override
	public void gotoRegister(int roleType) {
		navigator.navigateToRegisterActivity(mContext, roleType);
	}

	// 忘记密码
	@OnClick(R.id.login_forget_pwd_layout)
	void forgetPwd() {
		navigator.navigateToForgetPasswordActivity(mContext, UIUtils.getViewText(loginPhone));
	}

	// 密码可见
	@OnCheckedChanged(R.id.login_password_visible)
	void disPwd() {
		if (loginPwd != null) {
			// Shows plain text while the box is checked and masked text otherwise. The null check
			// skips the change while loginPwd is unbound.
			loginPwd.setTransformationMethod(loginPwdVisible.isChecked() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
			// 光标位置
			loginPwd.setSelection(loginPwd.getText().length());
		}
	}

	@OnTextChanged(value = R.id.login_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
	void onPhoneChanged() {
		// Unlike onTextChanged, this also passes getCode, the code-request view.
		this.presenter.onPhoneChanged(loginPhone, loginOperator, loginPwd, authCode ,getCode);
	}

	@OnTextChanged(value = {R.id.login_operator, R.id.login_pwd, R.id.login_auth_code}, callback = OnTextChanged.Callback.TEXT_CHANGED)
	void onTextChanged() {
		presenter.onTextChanged(loginPhone, loginOperator, loginPwd, authCode);
	}

	@OnClick(R.id.login_root_layout)
	void layoutClick() {
		InputMethodUtils.closeInputMethod(mContext);
	}

	@Override
	public void setLoginButtonEnable() {
		loginBtn.setEnabled(true);
		loginBtn.setBackgroundResource(R.drawable.btn_enable_background);
	}

	@Override
	public void setLoginButtonDisable() {
		loginBtn.setEnabled(false);
		loginBtn.setBackgroundResource(R.drawable.btn_disable_background);
	}

	@OnClick(R.id.login_btn)
	void login() {
		presenter.login(countryCode, loginPhone, loginOperator, loginPwd, authCode, progressBar, loginBtn);
	}

	@OnClick({R.id.login_operator, R.id.login_operator_layout, R.id.login_operator_down})
	void showOperator() {
		presenter.getOperatorCodes(loginPhone);
	}

	@OnClick(R.id.login_get_auth_code)
	void getCode() {
		presenter.getCode(loginPhone, loginOperator, getCode, 0, null);
	}

	@Override
	public void setOperatorBean(OperatorBean resBean) {
		if (resBean != null) {
			// The operator is shown as shortName(code), and a null bean clears the field. Either
			// setText fires the operator watcher, so onTextChanged runs the presenter's field
			// check again.
			loginOperator.setText(resBean.getShortName() + "(" + resBean.getCode() + ")");
		} else {
			loginOperator.setText("");
		}
	}

	@Override
	public void focusPwd() {
		loginPwd.requestFocus();
	}

	@Override
	public void focusCode() {
		authCode.requestFocus();
	}

	@Override
	public void disableGetCode(int limitTime) {
		getCode.setEnabled(false);
		getCode.setClickable(false);

		// e.g. limitTime 60 shows the again-text followed by "(60s)". The view stays disabled and
		// unclickable until enableGetCode restores it.
		getCode.setText(getString(R.string.get_code_again_text) + "(" + limitTime + "s)");
	}

	@Override
	public void enableGetCode() {
		getCode.setEnabled(true);
		getCode.setClickable(true);
		getCode.setText(getString(R.string.get_code_text));
	}

	@Override
	public void gotoCity() {
		navigator.navigateToPropertySelectCity(mContext);
	}

	@Override
	public void gotoBottom() {
		// Finishes this screen after opening the bottom activity at tab 0.
		navigator.navigateToBottomActivity(mContext, 0);
		finish();
	}

	@Override
	public void gotoRegister() {
		navigator.navigateToRegisterActivity(mContext, true);
	}

	@Override
	public void gotoRegister(boolean isLogin, int roleType) {
		navigator.navigateToRegisterActivity(mContext, true, roleType);
	}

	@Override
	public void gotoGesture() {
		navigator.navigateToLockSetupActivity(mContext, 0, false);
	}

	@Override
	public void gotoAgent() {
		navigator.navigateToChooseAgentTypeActivity(mContext);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK from the lock request is handled, by opening bottom tab 0; all other
		// results are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case Navigator.REQUEST_LOCK:
					navigator.navigateToBottomActivity(mContext, 0);
					break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
