/*
 * Binds AttachStoreActivity's views through ButterKnife. It sets two plain fields, gives the store
 * text field a watcher that calls change(), routes the apply button to apply(), and sets up three
 * click targets for picking a company or a store. Both the store-door arrow and the store-door row
 * call toBrokerDoor(); the company row only gets a click handler, not a field. The InnerUnbinder
 * records every view that gets a listener, plus the watcher, so that unbind() can detach each one
 * and null the fields after the base binder's own teardown.
 */
package com.calrenor.norsatia.view.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

public class AttachStoreActivity$$ViewBinder<T extends com.calrenor.norsatia.view.activity.user.AttachStoreActivity>
        extends BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder,
                         final T target, Object source) {
        // The cast relies on the base bind() getting its unbinder from createUnbinder, which is
        // overridden below to return this file's InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.attach_store_company, "field 'storeCompany'");
        target.storeCompany = finder.castView(view, R.id.attach_store_company, "field 'storeCompany'");
        // The store view is both a field and a source of text-change events, so its description
        // names both for the missing-view error.
        view = finder.findRequiredView(source, R.id.attach_store, "field 'store' and method 'change'");
        target.store = finder.castView(view, R.id.attach_store, "field 'store'");
        unbinder.storeView = view;
        unbinder.storeWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke in the store field passes the Editable to change(), which decides
                // whether the apply button is enabled.
                target.change(
                        finder.<Editable>castParam(s, "onTextChanged", 0, "change", 0));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(unbinder.storeWatcher);
        view = finder.findRequiredView(source, R.id.apply_attach_btn, "field 'applyBtn' and method 'apply'");
        target.applyBtn = finder.castView(view, R.id.apply_attach_btn, "field 'applyBtn'");
        unbinder.applyView = view;
        // The debouncing listener suppresses rapid repeat clicks, so one burst of taps does not
        // run apply() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.apply();
            }
        });
        view = finder.findRequiredView(source, R.id.audit_state, "field 'auditView'");
        target.auditView = finder.castView(view, R.id.audit_state, "field 'auditView'");
        view = finder.findRequiredView(source, R.id.attach_arrow_company, "field 'comArrow'");
        target.comArrow = finder.castView(view, R.id.attach_arrow_company, "field 'comArrow'");
        view = finder.findRequiredView(source, R.id.attach_door_arrow, "field 'storeArrow' and method 'toBrokerDoor'");
        target.storeArrow = finder.castView(view, R.id.attach_door_arrow, "field 'storeArrow'");
        unbinder.storeArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toBrokerDoor();
            }
        });
        // This row is found only as a click target; no activity field holds it.
        view = finder.findRequiredView(source, R.id.attach_store_company_layout, "method 'toBrokerCompany'");
        unbinder.companyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toBrokerCompany();
            }
        });
        // A second route into toBrokerDoor(), alongside the door arrow bound above, so tapping
        // either the row or the arrow opens the store picker.
        view = finder.findRequiredView(source, R.id.attach_store_door_layout, "method 'toBrokerDoor'");
        unbinder.doorLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toBrokerDoor();
            }
        });

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.calrenor.norsatia.view.activity.user.AttachStoreActivity>
            extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * These views are kept only so that unbind() can take their listeners off again.
         * storeWatcher is the same instance that bind() added.
         */
        View storeView;
        TextWatcher storeWatcher;
        View applyView;
        View storeArrowView;
        View companyLayoutView;
        View doorLayoutView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base teardown runs first. Then all five listeners added in bind() are removed
            // and each bound field is cleared.
            super.unbind(target);

            target.storeCompany = null;
            ((TextView) storeView).removeTextChangedListener(storeWatcher);
            target.store = null;
            applyView.setOnClickListener(null);
            target.applyBtn = null;
            target.auditView = null;
            target.comArrow = null;
            storeArrowView.setOnClickListener(null);
            target.storeArrow = null;
            companyLayoutView.setOnClickListener(null);
            doorLayoutView.setOnClickListener(null);
        }
    }
}
