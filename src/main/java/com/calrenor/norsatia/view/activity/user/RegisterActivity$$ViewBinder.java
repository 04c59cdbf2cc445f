/*
 * Connects the registration screen's layout views to the fields of a RegisterActivity and routes
 * their events to its methods. bind first runs the parent binding, then looks up each view by id
 * and stores it in the activity. It attaches text watchers, debounced click listeners and check
 * listeners that call the activity's handlers. Each view that gets a listener, and each watcher,
 * is also kept in InnerUnbinder. Its unbind can then detach exactly those listeners and clear the
 * activity's fields, so it must only run after bind.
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

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast requires super.bind to hand back this class's InnerUnbinder, the type
    // createUnbinder below builds. Without it, the view and watcher slots used throughout bind
    // would not exist.
    RegisterActivity$$ViewBinder.InnerUnbinder unbinder = (RegisterActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    // If an id is absent from the layout, findRequiredView fails with an error that names the
    // quoted field or method. firstLay and secondLay are declared as plain View, so no castView is
    // needed.
    view = finder.findRequiredView(source, R.id.reg_first_layout, "field 'firstLay'");
    target.firstLay = view;
    view = finder.findRequiredView(source, R.id.reg_second_layout, "field 'secondLay'");
    target.secondLay = view;
    view = finder.findRequiredView(source, R.id.reg_phone, "field 'regPhone' and method 'textChange'");
    // castView converts the found view to the field's declared type for the activity. The uncast
    // view is also stored in the unbinder so unbind can later remove the watcher from that same
    // view.
    target.regPhone = finder.castView(view, R.id.reg_phone, "field 'regPhone'");
    unbinder.regPhoneView = view;
    // Only onTextChanged forwards; the other two callbacks are empty. The phone, operator and
    // auth-code fields all call textChange, so an edit in any of the three re-runs the same
    // first-step check.
    unbinder.regPhoneWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChange();
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(unbinder.regPhoneWatcher);
    view = finder.findRequiredView(source, R.id.reg_operator_layout, "field 'operatorLay'");
    target.operatorLay = view;
    view = finder.findRequiredView(source, R.id.reg_operator, "field 'regOperator' and method 'textChange'");
    target.regOperator = finder.castView(view, R.id.reg_operator, "field 'regOperator'");
    unbinder.regOperatorView = view;
    unbinder.regOperatorWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChange();
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(unbinder.regOperatorWatcher);
    // DebouncingOnClickListener calls doClick only when no other debounced click is already being
    // handled, so a quick double tap requests a code once rather than twice.
    view = finder.findRequiredView(source, R.id.reg_get_auth_code, "field 'getAuthCode' and method 'getAuthCode'");
    target.getAuthCode = finder.castView(view, R.id.reg_get_auth_code, "field 'getAuthCode'");
    unbinder.getAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAuthCode();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_auth_code, "field 'authCode' and method 'textChange'");
    target.authCode = finder.castView(view, R.id.reg_auth_code, "field 'authCode'");
    unbinder.authCodeView = view;
    unbinder.authCodeWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChange();
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(unbinder.authCodeWatcher);
    view = finder.findRequiredView(source, R.id.reg_next_step, "field 'regNext' and method 'regNext'");
    target.regNext = finder.castView(view, R.id.reg_next_step, "field 'regNext'");
    unbinder.regNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regNext();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_pwd_again_layout, "field 'pwdLay'");
    target.pwdLay = view;
    // findOptionalView returns null instead of failing when the layout lacks this id, matching the
    // activity's @Nullable inviteLay. No listener is attached, so nothing is stored for unbind.
    view = finder.findOptionalView(source, R.id.reg_invite_code_layout, null);
    target.inviteLay = view;
    // regInvite gets no listener, so it has no unbinder slot and unbind only nulls the field.
    view = finder.findRequiredView(source, R.id.reg_invite_code, "field 'regInvite'");
    target.regInvite = finder.castView(view, R.id.reg_invite_code, "field 'regInvite'");
    // The password, confirm-password and nickname fields all call regTextChange rather than
    // textChange, so second-step edits are checked separately from first-step ones.
    view = finder.findRequiredView(source, R.id.reg_pwd, "field 'regPwd' and method 'regTextChange'");
    target.regPwd = finder.castView(view, R.id.reg_pwd, "field 'regPwd'");
    unbinder.regPwdView = view;
    unbinder.regPwdWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.regTextChange();
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(unbinder.regPwdWatcher);
    view = finder.findRequiredView(source, R.id.iv_pwd_visible, "field 'ivPwd' and method 'disPwd'");
    target.ivPwd = finder.castView(view, R.id.iv_pwd_visible, "field 'ivPwd'");
    // The cast to CompoundButton is needed because setOnCheckedChangeListener is declared there
    // and not on View.
    unbinder.ivPwdView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The listener, button and new state are passed to VdsAgent before the activity is called.
        // disPwd itself takes no argument and reads ivPwd's checked state on its own.
        VdsAgent.onCheckedChanged(this, p0, p1 );
        target.disPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_pwd_again, "field 'regPwdAgain' and method 'regTextChange'");
    target.regPwdAgain = finder.castView(view, R.id.reg_pwd_again, "field 'regPwdAgain'");
    unbinder.regPwdAgainView = view;
    unbinder.regPwdAgainWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.regTextChange();
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(unbinder.regPwdAgainWatcher);
    view = finder.findRequiredView(source, R.id.iv_pwd_again_visible, "field 'ivPwdAgain' and method 'disPwdAgain'");
    target.ivPwdAgain = finder.castView(view, R.id.iv_pwd_again_visible, "field 'ivPwdAgain'");
    unbinder.ivPwdAgainView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        VdsAgent.onCheckedChanged(this, p0, p1 );
        target.disPwdAgain();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_nickname, "field 'nickName' and method 'regTextChange'");
    target.nickName = finder.castView(view, R.id.reg_nickname, "field 'nickName'");
    unbinder.nickNameView = view;
    unbinder.nickNameWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.regTextChange();
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(unbinder.nickNameWatcher);
    view = finder.findRequiredView(source, R.id.reg_complete_btn, "field 'completeBtn' and method 'regComplete'");
    target.completeBtn = finder.castView(view, R.id.reg_complete_btn, "field 'completeBtn'");
    unbinder.completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regComplete();
      }
    });
    // countryCode only receives text; taps are handled by the surrounding country_code_layout
    // bound just below.
    view = finder.findRequiredView(source, R.id.reg_add_country_code, "field 'countryCode'");
    target.countryCode = finder.castView(view, R.id.reg_add_country_code, "field 'countryCode'");
    // This and the following three bindings are method-only. The view is kept in the unbinder so
    // its click listener can be cleared, but no activity field is set.
    view = finder.findRequiredView(source, R.id.country_code_layout, "method 'code'");
    unbinder.countryCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_service_contract, "method 'serviceContract'");
    unbinder.serviceContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceContract();
      }
    });
    view = finder.findRequiredView(source, R.id.reg_root_layout, "method 'layoutClick'");
    unbinder.rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.have_reg_to_login_layout, "method 'toLogin'");
    unbinder.toLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    return unbinder;
  }

  /**
   * This supplies the subclass holding this screen's view and watcher slots; the cast in bind
   * depends on it.
   */
  protected RegisterActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new RegisterActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Keeps each view that received a listener together with the exact TextWatcher instances that
   * were added. removeTextChangedListener only detaches the same object that was registered, so
   * the watchers cannot be recreated at unbind time.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View regPhoneView;
    TextWatcher regPhoneWatcher;

    View regOperatorView;
    TextWatcher regOperatorWatcher;

    View getAuthCodeView;

    View authCodeView;
    TextWatcher authCodeWatcher;

    View regNextView;

    View regPwdView;
    TextWatcher regPwdWatcher;

    View ivPwdView;

    View regPwdAgainView;
    TextWatcher regPwdAgainWatcher;

    View ivPwdAgainView;

    View nickNameView;
    TextWatcher nickNameWatcher;

    View completeBtnView;

    View countryCodeLayoutView;

    View serviceContractView;

    View rootLayoutView;

    View toLoginView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent's unbinding runs first. Listeners are then removed through the views saved
      // here, which stay reachable even after the matching activity fields are set to null.
      super.unbind(target);
      target.firstLay = null;
      target.secondLay = null;
      ((TextView) regPhoneView).removeTextChangedListener(regPhoneWatcher);
      target.regPhone = null;
      target.operatorLay = null;
      ((TextView) regOperatorView).removeTextChangedListener(regOperatorWatcher);
      target.regOperator = null;
      getAuthCodeView.setOnClickListener(null);
      target.getAuthCode = null;
      ((TextView) authCodeView).removeTextChangedListener(authCodeWatcher);
      target.authCode = null;
      regNextView.setOnClickListener(null);
      target.regNext = null;
      target.pwdLay = null;
      target.inviteLay = null;
      target.regInvite = null;
      ((TextView) regPwdView).removeTextChangedListener(regPwdWatcher);
      target.regPwd = null;
      ((CompoundButton) ivPwdView).setOnCheckedChangeListener(null);
      target.ivPwd = null;
      ((TextView) regPwdAgainView).removeTextChangedListener(regPwdAgainWatcher);
      target.regPwdAgain = null;
      ((CompoundButton) ivPwdAgainView).setOnCheckedChangeListener(null);
      target.ivPwdAgain = null;
      ((TextView) nickNameView).removeTextChangedListener(nickNameWatcher);
      target.nickName = null;
      completeBtnView.setOnClickListener(null);
      target.completeBtn = null;
      // countryCode never got a listener, so clearing the field is enough. The four views after it
      // have no activity field, only listeners to clear.
      target.countryCode = null;
      countryCodeLayoutView.setOnClickListener(null);
      serviceContractView.setOnClickListener(null);
      rootLayoutView.setOnClickListener(null);
      toLoginView.setOnClickListener(null);
    }
  }
}
