/*
 * Binds AboutUsActivity's logo view through ButterKnife and sends its clicks to
 * twoClickDisVersionCode through a debouncing listener. The InnerUnbinder keeps the logo view so
 * that unbind() can remove the click listener and clear the field. This happens after the base
 * binder has run its own bind and unbind steps.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder,
                         final T target, Object source) {
        // The cast relies on createUnbinder, overridden below, supplying this file's InnerUnbinder
        // to the base bind().
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.app_logo, "field 'logo' and method 'twoClickDisVersionCode'");
        target.logo = finder.castView(view, R.id.app_logo, "field 'logo'");
        unbinder.logoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.twoClickDisVersionCode();
            }
        });

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends AboutUsActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View logoView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);

            // Removing the listener releases the activity, which the anonymous click listener
            // holds through target.
            logoView.setOnClickListener(null);
            target.logo = null;
        }
    }
}
