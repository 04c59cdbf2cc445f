/*
 * Connects each LoginActivity view to its field and handler. bind looks up every id in source,
 * stores the cast view in the activity field, and attaches click, checked-change or text listeners
 * that call back into the activity. It also keeps each such view and watcher in an InnerUnbinder.
 * unbind on that unbinder later detaches those same listeners and nulls the activity fields, so
 * the unbinder's stored references are the state shared by the two passes. The base binder runs
 * first in both directions.
 */
package com.calrenor.norsatia.view.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Extends the base activity binder so base fields are bound by super.bind before any login view.
 * It sits in the same package so it can call the activity's package-private fields and handlers.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only if super.bind returns the object made by createUnbinder below; any other
    // unbinder type would fail here with ClassCastException.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // Reused for every lookup; each block must finish with it before the next findRequiredView
    // overwrites it.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method for that failure message. castView converts to the field's declared type
    // and names the field if the type does not match.
    view = finder.findRequiredView(source, R.id.login_type_password, "field 'typePwd' and method 'typeClick'");
    target.typePwd = finder.castView(view, R.id.login_type_password, "field 'typePwd'");
    // The raw view is kept on the unbinder because unbind nulls target.typePwd but still needs the
    // view to clear its click listener.
    unbinder.loginTypePasswordView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so rapid taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.typeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_type_code, "field 'typeCode' and method 'codeClick'");
    target.typeCode = finder.castView(view, R.id.login_type_code, "field 'typeCode'");
    unbinder.loginTypeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.codeClick();
      }
    });
    // These three layouts are only assigned, with no cast and no listener, so nothing for them is
    // stored on the unbinder.
    view = finder.findRequiredView(source, R.id.login_pwd_layout, "field 'pwdLay'");
    target.pwdLay = view;
    view = finder.findRequiredView(source, R.id.login_auth_code_layout, "field 'codeLay'");
    target.codeLay = view;
    view = finder.findRequiredView(source, R.id.select_agent_layout, "field 'agentLay'");
    target.agentLay = view;
    view = finder.findRequiredView(source, R.id.login_password_visible, "field 'loginPwdVisible' and method 'disPwd'");
    target.loginPwdVisible = finder.castView(view, R.id.login_password_visible, "field 'loginPwdVisible'");
    unbinder.loginPasswordVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // Fires on every checked-state change, including a programmatic setChecked.
        // VdsAgent.onCheckedChanged gets the event before the activity does. The new value p1 is
        // not passed on; disPwd reads isChecked itself.
        @Override @Instrumented public void onCheckedChanged(CompoundButton p0, boolean p1) {
          VdsAgent.onCheckedChanged(this,p0, p1);
          target.disPwd();
        }
      });
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwd' and method 'onTextChanged'");
    target.loginPwd = finder.castView(view, R.id.login_pwd, "field 'loginPwd'");
    unbinder.loginPwdView = view;
    // The watcher instance is kept because removeTextChangedListener needs the exact object that
    // was added. Only onTextChanged forwards, so the activity is told once per edit, during the
    // change; the before and after callbacks do nothing.
    unbinder.loginPwdWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.loginPwdWatcher);
    // The phone watcher calls onPhoneChanged, which reads loginOperator, authCode and getCode;
    // those fields are assigned only further down in this method.
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'onPhoneChanged'");
    target.loginPhone = finder.castView(view, R.id.login_phone, "field 'loginPhone'");
    unbinder.loginPhoneView = view;
    unbinder.loginPhoneWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneChanged();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.loginPhoneWatcher);
    // login_operator gets two bindings on one view: a debounced click to showOperator and a
    // watcher to onTextChanged. unbind clears both.
    view = finder.findRequiredView(source, R.id.login_operator, "field 'loginOperator', method 'showOperator', and method 'onTextChanged'");
    target.loginOperator = finder.castView(view, R.id.login_operator, "field 'loginOperator'");
    unbinder.loginOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showOperator();
      }
    });
    unbinder.loginOperatorWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.loginOperatorWatcher);
    view = finder.findRequiredView(source, R.id.login_auth_code, "field 'authCode' and method 'onTextChanged'");
    target.authCode = finder.castView(view, R.id.login_auth_code, "field 'authCode'");
    unbinder.loginAuthCodeView = view;
    unbinder.loginAuthCodeWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.loginAuthCodeWatcher);
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'login'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    unbinder.loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    // opeLay is a plain View, so no cast is needed. Its click goes to showOperator, as do the
    // operator field and the login_operator_down view.
    view = finder.findRequiredView(source, R.id.login_operator_layout, "field 'opeLay' and method 'showOperator'");
    target.opeLay = view;
    unbinder.loginOperatorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showOperator();
      }
    });
    view = finder.findRequiredView(source, R.id.login_get_auth_code, "field 'getCode' and method 'getCode'");
    target.getCode = finder.castView(view, R.id.login_get_auth_code, "field 'getCode'");
    unbinder.loginGetAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCode();
      }
    });
    // loginBack is bound without a listener; the activity attaches its own click handler to it in
    // initView.
    view = finder.findRequiredView(source, R.id.login_back, "field 'loginBack'");
    target.loginBack = view;
    view = finder.findRequiredView(source, R.id.reg_type_default, "field 'regDef'");
    target.regDef = view;
    // regFt and ftTxt both call regFt with the clicked view p0, so the handler receives whichever
    // of the two was tapped.
    view = finder.findRequiredView(source, R.id.reg_type_ft, "field 'regFt' and method 'regFt'");
    target.regFt = view;
    unbinder.regTypeFtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.regFt(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reg_type_ft_txt, "field 'ftTxt' and method 'regFt'");
    target.ftTxt = finder.castView(view, R.id.reg_type_ft_txt, "field 'ftTxt'");
    unbinder.regTypeFtTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.regFt(p0);
      }
    });
    // The country text and its arrow icon share onCountrySelectClick.
    view = finder.findRequiredView(source, R.id.login_country_select, "field 'countryCode' and method 'onCountrySelectClick'");
    target.countryCode = finder.castView(view, R.id.login_country_select, "field 'countryCode'");
    unbinder.loginCountrySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCountrySelectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_country_select_icon, "field 'countryCodeDownImage' and method 'onCountrySelectClick'");
    target.countryCodeDownImage = finder.castView(view, R.id.login_country_select_icon, "field 'countryCodeDownImage'");
    unbinder.loginCountrySelectIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCountrySelectClick();
      }
    });
    // The register, forgot-password, root and operator-arrow views have no activity field. The
    // unbinder's reference is the only one kept, and it is what unbind uses to clear their
    // listeners.
    view = finder.findRequiredView(source, R.id.login_reg_member, "method 'register'");
    unbinder.loginRegMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_reg_door, "method 'register'");
    unbinder.loginRegDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget_pwd_layout, "method 'forgetPwd'");
    unbinder.loginForgetPwdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    // The root layout takes clicks as a whole, so taps outside the inputs reach layoutClick.
    view = finder.findRequiredView(source, R.id.login_root_layout, "method 'layoutClick'");
    unbinder.loginRootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.layoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_operator_down, "method 'showOperator'");
    unbinder.loginOperatorDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showOperator();
      }
    });
    // The caller must later call unbind on this object to release the listeners and fields set
    // above.
    return unbinder;
  }

  /**
   * Supplies the subclass unbinder that super.bind hands back, which is what makes the cast at the
   * start of bind valid.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds every view that got a listener and every watcher added, so unbind can remove them. The
   * fields stay null until bind fills them.
   */
  protected static class InnerUnbinder<T extends LoginActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View loginTypePasswordView;
    View loginTypeCodeView;
    View loginPasswordVisibleView;
    View loginPwdView;
    TextWatcher loginPwdWatcher;
    View loginPhoneView;
    TextWatcher loginPhoneWatcher;
    View loginOperatorView;
    TextWatcher loginOperatorWatcher;
    View loginAuthCodeView;
    TextWatcher loginAuthCodeWatcher;
    View loginBtnView;
    View loginOperatorLayoutView;
    View loginGetAuthCodeView;
    View regTypeFtView;
    View regTypeFtTxtView;
    View loginCountrySelectView;
    View loginCountrySelectIconView;
    View loginRegMemberView;
    View loginRegDoorView;
    View loginForgetPwdLayoutView;
    View loginRootLayoutView;
    View loginOperatorDownView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * super.unbind runs first so base bindings are released before the login ones. Each listener
     * is cleared through the view stored at bind time, which also covers views the activity keeps
     * no field for. Fields that had no listener are simply nulled.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      loginTypePasswordView.setOnClickListener(null);
      target.typePwd = null;
      loginTypeCodeView.setOnClickListener(null);
      target.typeCode = null;
      target.pwdLay = null;
      target.codeLay = null;
      target.agentLay = null;
      ((CompoundButton) loginPasswordVisibleView).setOnCheckedChangeListener(null);
      target.loginPwdVisible = null;
      ((TextView) loginPwdView).removeTextChangedListener(loginPwdWatcher);
      target.loginPwd = null;
      ((TextView) loginPhoneView).removeTextChangedListener(loginPhoneWatcher);
      target.loginPhone = null;
      // The operator view needs both its click listener and its watcher removed, matching its two
      // bindings.
      loginOperatorView.setOnClickListener(null);
      ((TextView) loginOperatorView).removeTextChangedListener(loginOperatorWatcher);
      target.loginOperator = null;
      ((TextView) loginAuthCodeView).removeTextChangedListener(loginAuthCodeWatcher);
      target.authCode = null;
      loginBtnView.setOnClickListener(null);
      target.loginBtn = null;
      loginOperatorLayoutView.setOnClickListener(null);
      target.opeLay = null;
      loginGetAuthCodeView.setOnClickListener(null);
      target.getCode = null;
      target.loginBack = null;
      target.regDef = null;
      regTypeFtView.setOnClickListener(null);
      target.regFt = null;
      regTypeFtTxtView.setOnClickListener(null);
      target.ftTxt = null;
      loginCountrySelectView.setOnClickListener(null);
      target.countryCode = null;
      loginCountrySelectIconView.setOnClickListener(null);
      target.countryCodeDownImage = null;
      loginRegMemberView.setOnClickListener(null);
      loginRegDoorView.setOnClickListener(null);
      loginForgetPwdLayoutView.setOnClickListener(null);
      loginRootLayoutView.setOnClickListener(null);
      loginOperatorDownView.setOnClickListener(null);
    }
  }
}
