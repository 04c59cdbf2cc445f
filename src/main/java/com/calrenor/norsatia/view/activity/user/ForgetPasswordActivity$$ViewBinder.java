/*
 * Connects ForgetPasswordActivity's widgets to its fields and handler methods, and undoes that
 * later. bind first runs the parent binder. Then, for each id, it looks up the required view,
 * stores it in the activity field where there is one, and keeps the view in the InnerUnbinder. It
 * also attaches a text watcher or a debounced click listener that calls the matching activity
 * method. Several ids share a method: three views call getOperator and two call
 * onCountrySelectClick. InnerUnbinder.unbind detaches every listener and clears the fields, using
 * its own stored views because the fields get nulled and four views have no field.
 */
package com.calrenor.norsatia.view.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

/**
 * 自动生成，勿动 butterknife bind辅助类
 */

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast only works if the parent's bind returns this class's InnerUnbinder, which
        // createUnbinder below supplies. The parent's bindings are all in place before any of this
        // screen's.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, so every
        // id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'phoneChange'");
        target.loginPhone = finder.castView(view, R.id.login_phone, "field 'loginPhone'");
        // The view is kept so that unbind can remove the watcher from the same object after the
        // activity field has been set to null.
        unbinder.phoneView = view;
        unbinder.phoneWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int count, int after) {
                // onTextChanged fires on every change, including programmatic setText, so the
                // presenter sees each phone edit.
                target.phoneChange();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(unbinder.phoneWatcher);
        // This field gets both a click listener and a text watcher: tapping it asks for operators,
        // and editing it reruns textChange.
        view = finder.findRequiredView(source, R.id.login_operator, "field 'loginOperator', method 'getOperator', and method 'textChange'");
        target.loginOperator = finder.castView(view, R.id.login_operator, "field 'loginOperator'");
        unbinder.operatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOperator();
            }
        });
        unbinder.operatorWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int count, int after) {
                // The auth code watcher uses the same textChange call, so edits in either field
                // lead to the same presenter call.
                target.textChange();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(unbinder.operatorWatcher);
        view = finder.findRequiredView(source, R.id.login_auth_code, "field 'authCode' and method 'textChange'");
        target.authCode = finder.castView(view, R.id.login_auth_code, "field 'authCode'");
        unbinder.authCodeView = view;
        unbinder.authCodeWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int count, int after) {
                target.textChange();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(unbinder.authCodeWatcher);
        view = finder.findRequiredView(source, R.id.forget_next_btn, "field 'forgetBtn' and method 'forgetNextClick'");
        target.forgetBtn = finder.castView(view, R.id.forget_next_btn, "field 'forgetBtn'");
        unbinder.nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgetNextClick();
            }
        });
        // Bound as a field only, with no listener, so the unbinder keeps no view for it and unbind
        // just nulls the field.
        view = finder.findRequiredView(source, R.id.forget_operator_layout, "field 'forgetLay'");
        target.forgetLay = view;
        view = finder.findRequiredView(source, R.id.forget_get_auth_code, "field 'getCode' and method 'getCode'");
        target.getCode = finder.castView(view, R.id.forget_get_auth_code, "field 'getCode'");
        unbinder.getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        view = finder.findRequiredView(source, R.id.login_country_select, "field 'countryCodeText' and method 'onCountrySelectClick'");
        target.countryCodeText = finder.castView(view, R.id.login_country_select, "field 'countryCodeText'");
        unbinder.countryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCountrySelectClick();
            }
        });
        // The root layout has no activity field; the unbinder holds the only reference needed to
        // clear its click listener.
        view = finder.findRequiredView(source, R.id.forget_password_root_layout, "method 'rootLayoutClick'");
        unbinder.rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rootLayoutClick();
            }
        });
        // The layout and the arrow both route to getOperator, the same as tapping the operator
        // field itself.
        view = finder.findRequiredView(source, R.id.login_operator_layout, "method 'getOperator'");
        unbinder.operatorLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOperator();
            }
        });
        view = finder.findRequiredView(source, R.id.login_operator_arrow, "method 'getOperator'");
        unbinder.operatorArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOperator();
            }
        });
        view = finder.findRequiredView(source, R.id.login_country_select_icon, "method 'onCountrySelectClick'");
        unbinder.countryIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCountrySelectClick();
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Returns the holder that bind fills in; its view and watcher fields stay null until bind
        // assigns them.
        return new InnerUnbinder(target);
    }


    /**
     * Holds every view that got a listener, plus the three watchers, so unbind can detach exactly
     * what bind attached.
     */
    protected static class InnerUnbinder<T extends ForgetPasswordActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View phoneView;
        TextWatcher phoneWatcher;
        View operatorView;
        TextWatcher operatorWatcher;
        View authCodeView;
        TextWatcher authCodeWatcher;
        View nextView;
        View getCodeView;
        View countryView;
        View rootView;
        View operatorLayoutView;
        View operatorArrowView;
        View countryIconView;
        protected InnerUnbinder(T finder) {
            super(finder);
        }
        @Override
        protected void unbind(T target) {
            // The parent's bindings are released first, then this screen's.
            super.unbind(target);
            ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
            target.loginPhone = null;
            operatorView.setOnClickListener(null);
            ((TextView) operatorView).removeTextChangedListener(operatorWatcher);
            target.loginOperator = null;
            ((TextView) authCodeView).removeTextChangedListener(authCodeWatcher);
            target.authCode = null;
            nextView.setOnClickListener(null);
            target.forgetBtn = null;
            target.forgetLay = null;
            getCodeView.setOnClickListener(null);
            target.getCode = null;
            countryView.setOnClickListener(null);
            target.countryCodeText = null;
            rootView.setOnClickListener(null);
            operatorLayoutView.setOnClickListener(null);
            operatorArrowView.setOnClickListener(null);
            countryIconView.setOnClickListener(null);
        }
    }
}
