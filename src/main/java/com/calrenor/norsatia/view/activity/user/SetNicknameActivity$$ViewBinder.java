/*
 * Connects the nickname edit field to SetNicknameActivity: it stores the field on the target and
 * attaches a text watcher whose onTextChanged forwards the new text to change. The view and the
 * watcher are both kept on InnerUnbinder, and unbind removes that same watcher before nulling the
 * field.
 */
package com.calrenor.norsatia.view.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

public class SetNicknameActivity$$ViewBinder<T extends SetNicknameActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.my_account_set_nickname, "field 'nickname' and method 'change'");
    target.nickname = finder.castView(view, R.id.my_account_set_nickname, "field 'nickname'");
    unbinder.nicknameView = view;
    unbinder.nicknameWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts onTextChanged's first argument, a CharSequence, to the Editable that
        // change expects; only onTextChanged forwards, and the other two callbacks do nothing.
        target.change(finder.<Editable>castParam(p0, "onTextChanged", 0, "change", 0));
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.nicknameWatcher);
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SetNicknameActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View nicknameView;
    /**
     * The exact watcher instance is stored because removeTextChangedListener needs the same object
     * that was added.
     */
    TextWatcher nicknameWatcher;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      ((TextView) nicknameView).removeTextChangedListener(nicknameWatcher);

      target.nickname = null;
    }
  }
}
