/*
 * Wires ten views from a friend row into MyFriendsAdapter.ViewHolder fields and returns an
 * unbinder that clears them again. bind must run before the holder's fields are used, and the
 * returned unbinder works once.
 */
package com.calrenor.norsatia.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calrenor.norsatia.R;

/**
 * Binds the friend row's views into MyFriendsAdapter.ViewHolder (found by ButterKnife under the
 * holder's binary name).
 */
public class MyFriendsAdapter$ViewHolder$$ViewBinder<T extends MyFriendsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // findRequiredView throws when the row has no view with that id; the text names the field for
    // that error message.
    target.friendImg = finder.findRequiredView(source, R.id.my_friend_img, "field 'friendImg'");
    target.friendName = finder.findRequiredView(source, R.id.friend_name, "field 'friendName'");
    target.friendPhone = finder.findRequiredView(source, R.id.friend_phone, "field 'friendPhone'");
    target.friendIncomeNumPrefix = finder.findRequiredView(source, R.id.friend_income_num_prefix, "field 'friendIncomeNumPrefix'");
    target.incomeNum = finder.findRequiredView(source, R.id.friend_income_num, "field 'incomeNum'");
    target.friendIncomeNumSuffix = finder.findRequiredView(source, R.id.friend_income_num_suffix, "field 'friendIncomeNumSuffix'");
    target.myIncome = finder.findRequiredView(source, R.id.my_friends_my_income, "field 'myIncome'");
    target.offlineIncome = finder.findRequiredView(source, R.id.my_friends_offline_income, "field 'offlineIncome'");
    target.callPhone = finder.findRequiredView(source, R.id.my_friend_call_phone, "field 'callPhone'");
    target.offlineCount = finder.findRequiredView(source, R.id.my_friends_offline_count, "field 'offlineCount'");
    // The unbinder keeps the holder so that unbind can null the same fields later.
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyFriendsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.friendImg = null;
      target.friendName = null;
      target.friendPhone = null;
      target.friendIncomeNumPrefix = null;
      target.incomeNum = null;
      target.friendIncomeNumSuffix = null;
      target.myIncome = null;
      target.offlineIncome = null;
      target.callPhone = null;
      target.offlineCount = null;
      // Dropping the holder reference is what arms the check above for any later call.
      target = null;
    }
  }
}
