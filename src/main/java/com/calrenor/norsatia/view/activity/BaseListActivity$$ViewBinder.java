/*
 * Adds the optional main_list view to the base bindings. bind lets the parent fill the header
 * fields and build the unbinder through the overridden createUnbinder, then sets mainList. The
 * nested unbinder clears mainList after the parent's fields, so one unbind call releases both.
 */
package com.calrenor.norsatia.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;

/**
 * Adds the list view main_list (optional) to the base bindings.
 */
public class BaseListActivity$$ViewBinder<T extends BaseListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = super.bind(finder, target, source);
    target.mainList = finder.findOptionalView(source, R.id.main_list, "field 'mainList'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BaseListActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      target.mainList = null;
    }
  }
}
