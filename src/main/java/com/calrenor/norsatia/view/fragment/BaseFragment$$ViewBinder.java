/*
 * Binds the two optional header views of a BaseFragment and returns an unbinder that later undoes
 * the binding. bind sets the fields and the back click listener, and the unbinder's unbind clears
 * both.
 */
package com.calrenor.norsatia.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calrenor.norsatia.R;

/**
 * Binds the fragment header (head_title, head_back), each only when the layout has it; head_back
 * acts as the activity's back key.
 */
public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findOptionalView yields null when the layout lacks the id, so head_title may end up null and
    // callers check it.
    view = finder.findOptionalView(source, R.id.head_title, null);
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findOptionalView(source, R.id.head_back, null);
    target.head_back = view;
    // The listener is attached only when the view exists, and the view is kept so that unbind can
    // detach it.
    if (view != null) {
      unbinder.headBackView = view;
      view.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View p0) {
          // A click that arrives after the fragment has left its activity does nothing.
          if (target.getActivity() != null) {
            target.getActivity().onBackPressed();
          }
        }
      });
    }
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BaseFragment> implements Unbinder {
    private T target;

    View headBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Allowed once only; a second call throws because the target is already cleared.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the back listener before nulling the fields, so the view's listener no longer
     * references the fragment.
     */
    protected void unbind(T target) {
      if (headBackView != null) {
        headBackView.setOnClickListener(null);
        headBackView = null;
      }
      target.head_title = null;
      target.head_back = null;
    }
  }
}
