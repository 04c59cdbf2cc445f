/*
 * Binds UserFragment's layout views to its fields and attaches click handlers, using ButterKnife's
 * Finder to look up each view by resource id in the source. bind first lets the BaseFragment
 * binder do its own binding and build the unbinder. It then casts that unbinder to InnerUnbinder
 * and stores in it every view that was given a click listener. InnerUnbinder.unbind later runs the
 * parent's unbind, removes those listeners and nulls the fragment's bound fields, so bind must
 * have finished on the same unbinder before unbind is called.
 */
package com.calrenor.norsatia.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrenor.norsatia.R;

/**
 * T is bounded to UserFragment so bind can reach its package-visible fields and click methods
 * directly on target, while the base class binds the views BaseFragment declares.
 */
public class UserFragment$$ViewBinder<T extends com.calrenor.norsatia.view.fragment.UserFragment> extends com.calrenor.norsatia.view.fragment.BaseFragment$$ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails during bind
   * instead of leaving a null field; the quoted text names the field or method for that error
   * message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast only succeeds if the unbinder the base bind returns is the InnerUnbinder produced
    // by createUnbinder below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // One scratch variable is reused for all lookups, so any view that needs a listener is copied
    // into the unbinder before the variable is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.my_photo_img, "field 'myPhoto'");
    // castView converts the found View to the type of the field it is assigned to, a
    // SimpleDraweeView here, and fails with the given description if the layout holds another
    // type.
    target.myPhoto = finder.castView(view, R.id.my_photo_img, "field 'myPhoto'");
    view = finder.findRequiredView(source, R.id.my_friend_root_layout, "field 'friendLay'");
    // Plain View fields need no cast, so the found view is assigned as is.
    target.friendLay = view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'name'");
    target.name = finder.castView(view, R.id.user_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.user_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.user_address, "field 'address'");
    target.address = finder.castView(view, R.id.user_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.my_tongqian, "field 'tongqian'");
    target.tongqian = finder.castView(view, R.id.my_tongqian, "field 'tongqian'");
    view = finder.findRequiredView(source, R.id.my_yuanbao, "field 'yuanbao'");
    target.yuanbao = finder.castView(view, R.id.my_yuanbao, "field 'yuanbao'");
    view = finder.findRequiredView(source, R.id.my_bank, "field 'bank'");
    target.bank = finder.castView(view, R.id.my_bank, "field 'bank'");
    // This view backs both a field and a click method, hence the combined description; it is also
    // stored in the unbinder so unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.my_sign, "field 'sign' and method 'toSign'");
    target.sign = finder.castView(view, R.id.my_sign, "field 'sign'");
    unbinder.signTextView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap reaches toSign once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSign();
      }
    });
    view = finder.findRequiredView(source, R.id.my_sign_btn, "field 'signBtn'");
    target.signBtn = finder.castView(view, R.id.my_sign_btn, "field 'signBtn'");
    view = finder.findRequiredView(source, R.id.my_wallet_layout, "field 'walletLay' and method 'toWallet'");
    target.walletLay = view;
    unbinder.walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWallet();
      }
    });
    view = finder.findRequiredView(source, R.id.my_money_layout, "field 'moneyLay'");
    target.moneyLay = view;
    view = finder.findRequiredView(source, R.id.user_copy_right, "field 'copyRight'");
    target.copyRight = finder.castView(view, R.id.user_copy_right, "field 'copyRight'");
    // The field and the method share the name income: the field receives the layout view and the
    // listener calls the method.
    view = finder.findRequiredView(source, R.id.my_income_layout, "field 'income' and method 'income'");
    target.income = view;
    unbinder.incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.income();
      }
    });
    view = finder.findRequiredView(source, R.id.app_sys_version, "field 'appVersion'");
    target.appVersion = finder.castView(view, R.id.app_sys_version, "field 'appVersion'");
    view = finder.findRequiredView(source, R.id.ll_my_sign, "field 'signView'");
    target.signView = view;
    view = finder.findRequiredView(source, R.id.my_tongqian_layout, "field 'tongqianView' and method 'toTongqian'");
    target.tongqianView = view;
    unbinder.tongqianLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTongqian();
      }
    });
    // Views bound only for a click method get no fragment field, so the unbinder reference is the
    // only handle for clearing their listener later.
    view = finder.findRequiredView(source, R.id.my_user_layout, "method 'toAccount'");
    unbinder.toAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAccount();
      }
    });
    // The arrow calls the same toAccount as the user row, so tapping either opens the account
    // screen; each still needs its own unbinder slot to release its listener.
    view = finder.findRequiredView(source, R.id.my_user_arrow, "method 'toAccount'");
    unbinder.toAccountArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAccount();
      }
    });
    // toShare, like toInvite below, receives the clicked view p0 and passes it on, unlike the
    // other handlers, which take no argument.
    view = finder.findRequiredView(source, R.id.my_invite_layout, "method 'toShare'");
    unbinder.toShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShare(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_yuanbao_layout, "method 'toYuanbao'");
    unbinder.toYuanbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toYuanbao();
      }
    });
    view = finder.findRequiredView(source, R.id.my_bank_layout, "method 'bank'");
    unbinder.bankLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bank();
      }
    });
    view = finder.findRequiredView(source, R.id.my_ranking_layout, "method 'toRanking'");
    unbinder.toRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRanking();
      }
    });
    view = finder.findRequiredView(source, R.id.my_statistics_layout, "method 'toStatistics'");
    unbinder.toStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toStatistics();
      }
    });
    view = finder.findRequiredView(source, R.id.my_property_layout, "method 'toProperty'");
    unbinder.toPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProperty();
      }
    });
    view = finder.findRequiredView(source, R.id.my_faq_layout, "method 'toFaq'");
    unbinder.toFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFaq();
      }
    });
    view = finder.findRequiredView(source, R.id.my_friend_layout, "method 'toFriends'");
    unbinder.toFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFriends();
      }
    });
    view = finder.findRequiredView(source, R.id.user_invite_more, "method 'toInvite'");
    unbinder.toInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite(p0);
      }
    });
    // The set row and its arrow both call target.set, mirroring the two account views above.
    view = finder.findRequiredView(source, R.id.my_set_layout, "method 'set'");
    unbinder.setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    view = finder.findRequiredView(source, R.id.my_set_arrow, "method 'set'");
    unbinder.setArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set();
      }
    });
    // The returned unbinder holds every listener view stored above; its unbind releases them
    // together with the fragment's fields.
    return unbinder;
  }

  /**
   * Supplies the subclass unbinder so the object the base bind hands back has the extra view slots
   * this class fills.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps references to the views whose click listeners must be removed on unbind; the fields are
   * package-visible so bind can assign them directly.
   */
  protected static class InnerUnbinder<T extends com.calrenor.norsatia.view.fragment.UserFragment> extends com.calrenor.norsatia.view.fragment.BaseFragment$$ViewBinder.InnerUnbinder<T> {
    View signTextView;

    View toAccountView;

    View toAccountArrowView;

    View toShareView;

    View toYuanbaoView;

    View bankLayView;

    View toRankingView;

    View toStatisticsView;

    View toPropertyView;

    View toFaqView;

    View toFriendsView;

    View toInviteView;

    View setView;

    View setArrowView;

    View incomeView;

    View tongqianLayView;

    View walletView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Must follow a completed bind, since each stored view is dereferenced without a null check.
     */
    @Override protected void unbind(T target) {
      // Parent cleanup runs first, after which this class clears its own fields and listeners.
      super.unbind(target);

      target.myPhoto = null;
      target.friendLay = null;
      target.name = null;
      target.phone = null;
      target.address = null;
      target.tongqian = null;
      target.yuanbao = null;
      target.bank = null;
      // Removing the listener drops the anonymous class that captures target, so the view no
      // longer holds a reference to the fragment.
      signTextView.setOnClickListener(null);
      target.sign = null;
      target.signBtn = null;
      walletView.setOnClickListener(null);
      target.walletLay = null;
      target.moneyLay = null;
      target.copyRight = null;
      incomeView.setOnClickListener(null);
      target.income = null;
      target.appVersion = null;
      target.signView = null;
      tongqianLayView.setOnClickListener(null);
      target.tongqianView = null;
      // These views had no fragment field, so only their listeners are cleared.
      toAccountView.setOnClickListener(null);
      toAccountArrowView.setOnClickListener(null);
      toShareView.setOnClickListener(null);
      toYuanbaoView.setOnClickListener(null);
      bankLayView.setOnClickListener(null);
      toRankingView.setOnClickListener(null);
      toStatisticsView.setOnClickListener(null);
      toPropertyView.setOnClickListener(null);
      toFaqView.setOnClickListener(null);
      toFriendsView.setOnClickListener(null);
      toInviteView.setOnClickListener(null);
      setView.setOnClickListener(null);
      setArrowView.setOnClickListener(null);
    }
  }
}
