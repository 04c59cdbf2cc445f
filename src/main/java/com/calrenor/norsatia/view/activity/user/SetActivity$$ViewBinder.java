/*
 * Wires the settings screen's views to SetActivity once the base binder has bound the shared
 * views. bind looks up each required view in source and stores the two field views on the target.
 * It gives each clickable row and arrow a debouncing click listener that calls back into the
 * activity, and keeps every listened view on InnerUnbinder. unbind reverses this by reading the
 * views that bind stored, so bind must run before unbind.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

public class SetActivity$$ViewBinder<T extends SetActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The superclass builds the unbinder through createUnbinder below, so the cast to this class's
    // InnerUnbinder holds, and the shared base views are bound before any view of this screen is
    // touched.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method that needed it, for that error message.
    view = finder.findRequiredView(source, R.id.user_set_switch_account_layout, "field 'switchLay' and method 'switchAccount'");
    target.switchLay = view;
    // The view is also kept on the unbinder so unbind can reach every view that got a listener,
    // including the rows and arrows that have no field on the target.
    unbinder.switchAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchAccount();
      }
    });
    // handView is bound only as a field and gets no listener, so unbind just nulls it.
    view = finder.findRequiredView(source, R.id.user_set_hand, "field 'handView'");
    target.handView = finder.castView(view, R.id.user_set_hand, "field 'handView'");
    // The row and its arrow both call gesture, so a tap on either opens the same screen; about,
    // switchAccount and feedback are paired the same way below, while exit and changePwd have one
    // view each.
    view = finder.findRequiredView(source, R.id.user_set_hand_pwd_layout, "method 'gesture'");
    unbinder.handPwdLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gesture();
      }
    });
    view = finder.findRequiredView(source, R.id.user_set_hand_pwd_arrow, "method 'gesture'");
    unbinder.handPwdArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gesture();
      }
    });
    view = finder.findRequiredView(source, R.id.user_set_exit, "method 'exit'");
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.user_set_about_us_layout, "method 'about'");
    unbinder.aboutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.id.user_set_about_us_arrow, "method 'about'");
    unbinder.aboutArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.id.user_set_switch_account_arrow, "method 'switchAccount'");
    unbinder.switchAccountArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.switchAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.user_set_change_pwd_layout, "method 'changePwd'");
    unbinder.changePwdLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changePwd();
      }
    });
    view = finder.findRequiredView(source, R.id.user_set_feedback_layout, "method 'feedback'");
    unbinder.feedbackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.feedback();
      }
    });
    view = finder.findRequiredView(source, R.id.user_set_feedback_arrow, "method 'feedback'");
    unbinder.feedbackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.feedback();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds one reference per view that received a click listener, ten in all, so unbind can detach
   * each listener from its view.
   */
  protected static class InnerUnbinder<T extends SetActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View switchAccountLayout;

    View handPwdLayout;

    View handPwdArrow;

    View exitView;

    View aboutLayout;

    View aboutArrow;

    View switchAccountArrow;

    View changePwdLayout;

    View feedbackLayout;

    View feedbackArrow;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the base unbind first, then removes each click listener and nulls the two target
     * fields, so the views no longer reach the activity through these listeners.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      switchAccountLayout.setOnClickListener(null);
      target.switchLay = null;
      target.handView = null;

      handPwdLayout.setOnClickListener(null);
      handPwdArrow.setOnClickListener(null);
      exitView.setOnClickListener(null);
      aboutLayout.setOnClickListener(null);
      aboutArrow.setOnClickListener(null);
      switchAccountArrow.setOnClickListener(null);
      changePwdLayout.setOnClickListener(null);
      feedbackLayout.setOnClickListener(null);
      feedbackArrow.setOnClickListener(null);
    }
  }
}
