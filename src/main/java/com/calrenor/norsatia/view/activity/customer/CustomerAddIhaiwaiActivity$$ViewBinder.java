/*
 * Wires the customer-add screen's views to its activity's fields and handlers through
 * ButterKnife's Finder, after the base binder has bound whatever the parent class needs. bind
 * looks up each required view and assigns it to the target. It attaches debounced click listeners
 * or text watchers that call back into the activity, and it keeps each listened-to view and
 * watcher in the InnerUnbinder that super.bind obtains through createUnbinder.
 * InnerUnbinder.unbind later detaches those same listeners and clears the target's fields, so
 * every listener added in bind needs a matching removal there.
 */
package com.calrenor.norsatia.view.activity.customer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

public class CustomerAddIhaiwaiActivity$$ViewBinder<T extends CustomerAddIhaiwaiActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The cast of super.bind's result relies on the base binder building its unbinder through the
   * overridden createUnbinder, so the object returned is this class's InnerUnbinder.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    CustomerAddIhaiwaiActivity$$ViewBinder.InnerUnbinder<T> unbinder = (CustomerAddIhaiwaiActivity$$ViewBinder.InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field and method in that error. Both man and woman route to the same chooseSex,
    // which reads which radio button is checked.
    view = finder.findRequiredView(source, R.id.man, "field 'man' and method 'chooseSex'");
    target.man = finder.castView(view, R.id.man, "field 'man'");
    unbinder.manView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseSex();
      }
    });
    view = finder.findRequiredView(source, R.id.woman, "field 'woman' and method 'chooseSex'");
    target.woman = finder.castView(view, R.id.woman, "field 'woman'");
    unbinder.womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseSex();
      }
    });
    // countryCode only gets a field and no listener; the surrounding layout bound further down is
    // what opens the picker.
    view = finder.findRequiredView(source, R.id.customer_add_country_code, "field 'countryCode'");
    target.countryCode = finder.castView(view, R.id.customer_add_country_code, "field 'countryCode'");
    view = finder.findRequiredView(source, R.id.custmer_add_tel, "field 'customerTel' and method 'checkSave'");
    target.customerTel = finder.castView(view, R.id.custmer_add_tel, "field 'customerTel'");
    unbinder.customerTelView = view;
    // Only onTextChanged calls checkSave, so the save button's enabled state is recomputed on
    // every edit of the phone field. The other two callbacks are empty because the interface
    // requires them. The watcher is stored on the unbinder so unbind can remove this exact
    // instance.
    unbinder.customerTelWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkSave();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.customerTelWatcher);
    view = finder.findRequiredView(source, R.id.customer_add_name, "field 'customerName' and method 'checkSave'");
    target.customerName = finder.castView(view, R.id.customer_add_name, "field 'customerName'");
    unbinder.customerNameView = view;
    unbinder.customerNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkSave();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.customerNameWatcher);
    view = finder.findRequiredView(source, R.id.propery_buy_save, "field 'saveBtn' and method 'save'");
    target.saveBtn = finder.castView(view, R.id.propery_buy_save, "field 'saveBtn'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.property_add_remark, "field 'remarkTextView'");
    target.remarkTextView = finder.castView(view, R.id.property_add_remark, "field 'remarkTextView'");
    // These last two views trigger methods only, so just the view is kept for clearing its
    // listener and no target field is set.
    view = finder.findRequiredView(source, R.id.customer_add_country_code_layout, "method 'code'");
    unbinder.countryCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.code();
      }
    });
    view = finder.findRequiredView(source, R.id.custmer_add_contact, "method 'chooseContact'");
    unbinder.contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseContact();
      }
    });
    return unbinder;
  }

  /**
   * Called by the base binder to construct the unbinder, which lets it hold the extra view and
   * watcher references declared below.
   */
  @Override protected CustomerAddIhaiwaiActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(
      T target) {
    return new CustomerAddIhaiwaiActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds every view that received a listener in bind, plus both TextWatcher instances, because
   * removeTextChangedListener needs the same watcher object that was added.
   */
  protected static class InnerUnbinder<T extends CustomerAddIhaiwaiActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View manView;

    View womanView;

    View customerTelView;
    TextWatcher customerTelWatcher;

    View customerNameView;
    TextWatcher customerNameWatcher;

    View saveView;

    View countryCodeLayoutView;

    View contactView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Parent bindings are released first, then this class's listeners and fields.
      super.unbind(target);
      this.manView.setOnClickListener(null);
      target.man = null;
      this.womanView.setOnClickListener(null);
      target.woman = null;
      // countryCode had no listener, so only its field is cleared.
      target.countryCode = null;
      ((TextView) this.customerTelView).removeTextChangedListener(customerTelWatcher);
      target.customerTel = null;
      ((TextView) this.customerNameView).removeTextChangedListener(customerNameWatcher);
      target.customerName = null;
      this.saveView.setOnClickListener(null);
      target.saveBtn = null;
      target.remarkTextView = null;
      // The country-code layout and contact views have no target field, so only their click
      // listeners are cleared.
      this.countryCodeLayoutView.setOnClickListener(null);
      this.contactView.setOnClickListener(null);
    }
  }
}
