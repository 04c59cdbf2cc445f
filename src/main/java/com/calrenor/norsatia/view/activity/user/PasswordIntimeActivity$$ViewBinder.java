/*
 * Binds the views of the gesture-password time screen to fields of a PasswordIntimeActivity and
 * routes clicks on four option rows to its setTime method. The binder first runs the parent's
 * binding, then looks up each label and underline view and each clickable row. It keeps the rows
 * in an InnerUnbinder so that unbinding can later clear both the field references and the click
 * listeners.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

public class PasswordIntimeActivity$$ViewBinder<T extends com.calrenor.norsatia.view.activity.user.PasswordIntimeActivity> extends com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on the parent's bind returning the object built by createUnbinder below. If
    // it returned any other Unbinder type, this line would throw ClassCastException.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails at bind time if the id is not in the inflated layout. The quoted
    // string names the field in that error message.
    view = finder.findRequiredView(source, R.id.gesture_password_time_now, "field 'now'");
    target.now = finder.castView(view, R.id.gesture_password_time_now, "field 'now'");
    view = finder.findRequiredView(source, R.id.gesture_password_time_now_line, "field 'nowLine'");
    // Underline fields are typed as plain View, so the view is assigned without castView.
    target.nowLine = view;
    view = finder.findRequiredView(source, R.id.gesture_password_time_one, "field 'one'");
    target.one = finder.castView(view, R.id.gesture_password_time_one, "field 'one'");
    view = finder.findRequiredView(source, R.id.gesture_password_time_one_line, "field 'oneLine'");
    target.oneLine = view;
    view = finder.findRequiredView(source, R.id.gesture_password_time_three, "field 'three'");
    target.three = finder.castView(view, R.id.gesture_password_time_three, "field 'three'");
    view = finder.findRequiredView(source, R.id.gesture_password_time_three_line, "field 'threeLine'");
    target.threeLine = view;
    view = finder.findRequiredView(source, R.id.gesture_password_time_five, "field 'five'");
    target.five = finder.castView(view, R.id.gesture_password_time_five, "field 'five'");
    view = finder.findRequiredView(source, R.id.gesture_password_time_five_line, "field 'fiveLine'");
    target.fiveLine = view;

    view = finder.findRequiredView(source, R.id.gesture_password_time_now_layout, "method 'setTime'");
    // The row is kept on the unbinder because no field of the activity holds it. Without this,
    // unbind could not remove the listener set next.
    unbinder.nowLayoutView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. This keeps a double tap from running setTime twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTime(p0);
      }
    });

    // The remaining three rows are wired the same way, and all four share the single setTime
    // handler. setTime tells the rows apart by view id.
    view = finder.findRequiredView(source, R.id.gesture_password_time_one_layout, "method 'setTime'");
    unbinder.oneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTime(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.gesture_password_time_three_layout, "method 'setTime'");
    unbinder.threeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTime(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.gesture_password_time_five_layout, "method 'setTime'");
    unbinder.fiveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTime(p0);
      }
    });

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the four clickable rows so their listeners can be detached. Field references are cleared
   * directly on the target.
   */
  protected static class InnerUnbinder<T extends com.calrenor.norsatia.view.activity.user.PasswordIntimeActivity> extends com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View nowLayoutView;
    View oneLayoutView;
    View threeLayoutView;
    View fiveLayoutView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent clears its own bindings first, then this class clears the fields and listeners
      // it added.
      super.unbind(target);

      // Nulling the fields releases the activity's references to its views.
      target.now = null;
      target.nowLine = null;
      target.one = null;
      target.oneLine = null;
      target.three = null;
      target.threeLine = null;
      target.five = null;
      target.fiveLine = null;

      // Removing the listeners drops the anonymous listeners, which capture target, so the rows no
      // longer reference the activity.
      nowLayoutView.setOnClickListener(null);
      oneLayoutView.setOnClickListener(null);
      threeLayoutView.setOnClickListener(null);
      fiveLayoutView.setOnClickListener(null);
    }
  }
}
