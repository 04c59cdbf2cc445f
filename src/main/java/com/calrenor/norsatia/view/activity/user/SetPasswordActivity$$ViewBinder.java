/*
 * Binds the set-password form to SetPasswordActivity after the base bindings, storing the phone
 * field, both password fields, the save button and both visibility checkboxes on the target. Each
 * password field gets its own text watcher that calls textChange on every edit, and the button
 * gets a debouncing click listener that calls saveSet. Each checkbox gets a checked-change
 * listener that reports to VdsAgent and then calls disPwd or disPwdAgain. Every view with a
 * listener, and each watcher, is kept on InnerUnbinder so unbind can detach exactly what bind
 * attached.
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

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The phone field is bound without a listener, so unbind only nulls it.
    view = finder.findRequiredView(source, R.id.set_phone, "field 'setPhone'");
    target.setPhone = finder.castView(view, R.id.set_phone, "field 'setPhone'");
    view = finder.findRequiredView(source, R.id.set_pwd, "field 'setPwd' and method 'textChange'");
    target.setPwd = finder.castView(view, R.id.set_pwd, "field 'setPwd'");
    unbinder.setPwdView = view;
    unbinder.setPwdWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Both watchers call the same textChange with no arguments, because the activity reads
        // both fields itself; beforeTextChanged and afterTextChanged stay empty.
        target.textChange();
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.setPwdWatcher);
    view = finder.findRequiredView(source, R.id.set_pwd_again, "field 'setPwdAgain' and method 'textChange'");
    target.setPwdAgain = finder.castView(view, R.id.set_pwd_again, "field 'setPwdAgain'");
    unbinder.setPwdAgainView = view;
    unbinder.setPwdAgainWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChange();
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.setPwdAgainWatcher);
    view = finder.findRequiredView(source, R.id.set_btn, "field 'setBtn' and method 'saveSet'");
    target.setBtn = finder.castView(view, R.id.set_btn, "field 'setBtn'");
    unbinder.setBtnView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted back on the main
    // thread, so several clicks arriving together reach saveSet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveSet();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pwd_visible, "field 'ivPwd' and method 'disPwd'");
    target.ivPwd = finder.castView(view, R.id.iv_pwd_visible, "field 'ivPwd'");
    unbinder.ivPwdVisible = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Instrumented
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The new checked state p1 is not passed on; disPwd reads the checkbox state itself.
        VdsAgent.onCheckedChanged(this, p0, p1);
        target.disPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pwd_again_visible, "field 'ivPwdAgain' and method 'disPwdAgain'");
    target.ivPwdAgain = finder.castView(view, R.id.iv_pwd_again_visible, "field 'ivPwdAgain'");
    unbinder.ivPwdAgainVisible = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Instrumented
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        VdsAgent.onCheckedChanged(this, p0, p1);
        target.disPwdAgain();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The views are typed as View and cast back to TextView or CompoundButton in unbind, matching
   * the casts used in bind.
   */
  protected static class InnerUnbinder<T extends SetPasswordActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View setPwdView;
    TextWatcher setPwdWatcher;

    View setPwdAgainView;
    TextWatcher setPwdAgainWatcher;

    View setBtnView;

    View ivPwdVisible;

    View ivPwdAgainVisible;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the base unbind, then, for each bound view, removes the watcher or listener it was
     * given and nulls the matching target field.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.setPhone = null;
      ((TextView) setPwdView).removeTextChangedListener(setPwdWatcher);

      target.setPwd = null;
      ((TextView) setPwdAgainView).removeTextChangedListener(setPwdAgainWatcher);

      target.setPwdAgain = null;
      setBtnView.setOnClickListener(null);
      target.setBtn = null;

      ((CompoundButton) ivPwdVisible).setOnCheckedChangeListener(null);

      target.ivPwd = null;
      ((CompoundButton) ivPwdAgainVisible).setOnCheckedChangeListener(null);

      target.ivPwdAgain = null;
    }
  }
}
