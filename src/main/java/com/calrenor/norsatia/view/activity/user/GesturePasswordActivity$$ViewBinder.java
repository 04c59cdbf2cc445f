/*
 * Binds GesturePasswordActivity. The switch and the delay label go into the activity's fields, and
 * two layout rows get debounced click listeners that call intime and toGesture. The InnerUnbinder
 * keeps only those two rows, since the activity has no fields for them. unbind runs the parent's
 * unbind, nulls both fields and removes the two click listeners. The switch's state listener is
 * not set here; the activity sets it itself.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;
import com.calrenor.norsatia.widget.SwitchView;

/**
 * 自动生成，勿动 butterknife bind辅助类
 */

public class GesturePasswordActivity$$ViewBinder<T extends GesturePasswordActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The parent's bindings come first; the cast requires the parent to return the
        // InnerUnbinder that createUnbinder supplies.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // These two are field-only bindings with no listener, so the unbinder stores nothing for
        // them.
        view = finder.findRequiredView(source, R.id.gesture_open, "field 'switchView'");
        target.switchView = finder.castView(view, R.id.gesture_open, "field 'switchView'");
        view = finder.findRequiredView(source, R.id.gesture_password_intime, "field 'intime'");
        target.intime = finder.castView(view, R.id.gesture_password_intime, "field 'intime'");
        view = finder.findRequiredView(source, R.id.gesture_password_intime_layout, "method 'intime'");
        unbinder.intimeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intime();
            }
        });
        view = finder.findRequiredView(source, R.id.gesture_password_change_layout, "method 'toGesture'");
        unbinder.changeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toGesture();
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }


    protected static class InnerUnbinder<T extends GesturePasswordActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View intimeLayoutView;
        View changeLayoutView;
        protected InnerUnbinder(T finder) {
            super(finder);
        }
        @Override
        protected void unbind(T target) {
            super.unbind(target);
            // Fields are cleared after the parent's unbind, and the rows' listeners are removed
            // through the stored views.
            target.switchView = null;
            target.intime = null;
            intimeLayoutView.setOnClickListener(null);
            changeLayoutView.setOnClickListener(null);
        }
    }
}
