/*
 * Binds BottomNavigateActivity's views from the supplied source. It runs the base activity binding
 * first. It then looks up the tab host, the add-customer image and the bottom tab layout by id,
 * assigns them to the target's fields, and wires the add-customer click to target.addCustomer().
 * The returned InnerUnbinder keeps the clicked view so unbinding can detach that listener and
 * clear the fields.
 */
package com.calrenor.norsatia.view;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

public class BottomNavigateActivity$$ViewBinder<T extends BottomNavigateActivity>
    extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on super.bind returning the object built by createUnbinder, which here is an
    // InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabHost, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.tabHost, "field 'tabHost'");
    view = finder.findRequiredView(source, R.id.addCustomer, "field 'addCustomer' and method 'addCustomer'");
    target.addCustomer = finder.castView(view, R.id.addCustomer, "field 'addCustomer'");
    // Kept so unbind can remove the click listener even after the target's field has been nulled.
    unbinder.addCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addCustomer();
      }
    });
    target.tabLay = finder.findRequiredView(source, R.id.bottom_tab_layout, "field 'tabLay'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BottomNavigateActivity>
      extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View addCustomerView;

    protected InnerUnbinder(final T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tabHost = null;
      addCustomerView.setOnClickListener(null);
      target.addCustomer = null;
      target.tabLay = null;
    }
  }
}
