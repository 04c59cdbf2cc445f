/*
 * Binds ChooseCountryCodeDialog's views: it finds the wheel into loopView and wires the confirm
 * button to choose(). bind returns an InnerUnbinder that remembers the button, so unbind can clear
 * the field and detach the click listener.
 */
package com.calrenor.norsatia.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.widget.wheel.LoopView;

public class ChooseCountryCodeDialog$$ViewBinder<T extends ChooseCountryCodeDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks this id, so the dialog layout must contain both
    // views.
    view = finder.findRequiredView(source, R.id.loopView, "field 'loopView'");
    target.loopView = finder.castView(view, R.id.loopView, "field 'loopView'");
    view = finder.findRequiredView(source, R.id.choose_sex_ok_btn, "method 'choose'");
    unbinder.chooseButton = view;
    // The debouncing listener drops clicks that arrive right after another, so a double tap calls
    // choose() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choose();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the button so unbinding does not need the layout again.
   */
  protected static class InnerUnbinder<T extends ChooseCountryCodeDialog> implements Unbinder {
    private T target;

    View chooseButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding is allowed once; a second call throws because target is already null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.loopView = null;
      // Detaching the listener stops the button from keeping the dialog alive through its closure.
      chooseButton.setOnClickListener(null);
    }
  }
}
