/*
 * Connects a CustomerAddActivity to its layout. bind looks up each view by id through the Finder,
 * stores it in the activity's fields, and attaches text watchers or debounced click listeners that
 * call back into the activity. Every view that got a listener, and every watcher object, is also
 * kept in an InnerUnbinder, whose unbind later detaches those same listeners and nulls the
 * activity's fields. bind has to run before any of the activity's annotated callbacks can fire,
 * and unbind reverses it.
 */
package com.calrenor.norsatia.view.activity.customer;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity$$ViewBinder;

public class CustomerAddActivity$$ViewBinder<T extends CustomerAddActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the parent's bind. The cast only succeeds if that object is the
    // InnerUnbinder type that createUnbinder returns, otherwise binding stops here with a
    // ClassCastException.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Required lookups fail when the id is missing from the layout, and the description names the
    // field and method that depend on it so the error points at them.
    view = finder.findRequiredView(source, R.id.purpose_city_name, "field 'cityName' and method 'change'");
    target.cityName = (TextView) finder.castView(view, R.id.purpose_city_name, "field 'cityName'");
    unbinder.cityNameView = view;
    // Only onTextChanged does anything, so each edit of the city name calls change and the
    // activity re-checks the form. The watcher instance is kept because removeTextChangedListener
    // needs that same object to detach it.
    unbinder.cityNameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.change();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.cityNameWatcher);
    // Same pattern as the city name: each edit of the property name triggers change.
    view = finder.findRequiredView(source, R.id.purpose_property_name, "field 'propertyName' and method 'change'");
    target.propertyName = (TextView) finder.castView(view, R.id.purpose_property_name, "field 'propertyName'");
    unbinder.propertyNameView = view;
    unbinder.propertyNameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.change();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.propertyNameWatcher);
    // Both sex buttons call the same chooseSex, which reads their checked state rather than which
    // one was clicked. The debouncing listener suppresses rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.man, "field 'man' and method 'chooseSex'");
    target.man = (RadioButton) finder.castView(view, R.id.man, "field 'man'");
    unbinder.manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSex();
      }
    });
    view = finder.findRequiredView(source, R.id.woman, "field 'woman' and method 'chooseSex'");
    target.woman = (RadioButton) finder.castView(view, R.id.woman, "field 'woman'");
    unbinder.womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSex();
      }
    });
    // hiddenLay only gets a field and no listener, so nothing for it is recorded in the unbinder.
    view = finder.findRequiredView(source, R.id.customer_add_buy_hidden_layout, "field 'hiddenLay'");
    target.hiddenLay = view;
    // The arrow and the buy layout bound further down both call toDisBuy, so tapping either one
    // toggles the hidden block.
    view = finder.findRequiredView(source, R.id.customer_add_buy_arrow, "field 'buyArrow' and method 'toDisBuy'");
    target.buyArrow = (ImageView) finder.castView(view, R.id.customer_add_buy_arrow, "field 'buyArrow'");
    unbinder.buyArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDisBuy();
      }
    });
    // Optional lookups pass a null description and may return null when the layout lacks the id.
    // Casting null leaves the field null, which is why the activity null-checks minView, maxView
    // and seekBarLay before using them.
    view = finder.findOptionalView(source, R.id.minValue, null);
    target.minView = (TextView) finder.castView(view, R.id.minValue, "field 'minView'");
    view = finder.findOptionalView(source, R.id.maxValue, null);
    target.maxView = (TextView) finder.castView(view, R.id.maxValue, "field 'maxView'");
    view = finder.findOptionalView(source, R.id.seekBarLayout, null);
    target.seekBarLay = (ViewGroup) finder.castView(view, R.id.seekBarLayout, "field 'seekBarLay'");
    // Phone and name edits also feed change. Together with the city and property labels, these are
    // the four text sources that drive the save button state.
    view = finder.findRequiredView(source, R.id.custmer_add_tel, "field 'customerTel' and method 'change'");
    target.customerTel = (EditText) finder.castView(view, R.id.custmer_add_tel, "field 'customerTel'");
    unbinder.customerTelView = view;
    unbinder.customerTelWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.change();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.customerTelWatcher);
    view = finder.findRequiredView(source, R.id.customer_add_name, "field 'customerName' and method 'change'");
    target.customerName = (EditText) finder.castView(view, R.id.customer_add_name, "field 'customerName'");
    unbinder.customerNameView = view;
    unbinder.customerNameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.change();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.customerNameWatcher);
    // The two grids are bound without listeners. Their adapters and layout managers are set later
    // by the activity.
    view = finder.findRequiredView(source, R.id.customer_add_area, "field 'customerArea'");
    target.customerArea = (RecyclerView) finder.castView(view, R.id.customer_add_area, "field 'customerArea'");
    view = finder.findRequiredView(source, R.id.customer_add_house_type, "field 'houseType'");
    target.houseType = (RecyclerView) finder.castView(view, R.id.customer_add_house_type, "field 'houseType'");
    // The save button is both stored as a field and wired to save, so the activity can enable or
    // disable it while clicks still reach save.
    view = finder.findRequiredView(source, R.id.propery_buy_save, "field 'saveBtn' and method 'save'");
    target.saveBtn = (Button) finder.castView(view, R.id.propery_buy_save, "field 'saveBtn'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.property_add_remark, "field 'remark'");
    target.remark = (EditText) finder.castView(view, R.id.property_add_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.index_max, "field 'indexMax'");
    target.indexMax = (TextView) finder.castView(view, R.id.index_max, "field 'indexMax'");
    view = finder.findRequiredView(source, R.id.customer_add_country_code, "field 'countryCode'");
    target.countryCode = (TextView) finder.castView(view, R.id.customer_add_country_code, "field 'countryCode'");
    view = finder.findRequiredView(source, R.id.buy_total_price, "field 'totalPrice'");
    target.totalPrice = (TextView) finder.castView(view, R.id.buy_total_price, "field 'totalPrice'");
    // Views bound only for a method get no activity field. Only the unbinder keeps a reference to
    // them, which it needs to clear their listener.
    view = finder.findRequiredView(source, R.id.customer_add_country_code_layout, "method 'code'");
    unbinder.countryCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
    // The city layout and the city arrow open the same city picker, and the same holds for the
    // property layout and arrow below.
    view = finder.findRequiredView(source, R.id.purpose_city_layout, "method 'toPurposeCity'");
    unbinder.purposeCityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPurposeCity();
      }
    });
    view = finder.findRequiredView(source, R.id.purpose_city_arrow, "method 'toPurposeCity'");
    unbinder.purposeCityArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPurposeCity();
      }
    });
    view = finder.findRequiredView(source, R.id.purpose_property_layout, "method 'toPurposeProperty'");
    unbinder.purposePropertyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPurposeProperty();
      }
    });
    view = finder.findRequiredView(source, R.id.purpose_property_arrow, "method 'toPurposeProperty'");
    unbinder.purposePropertyArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPurposeProperty();
      }
    });
    view = finder.findRequiredView(source, R.id.customer_add_buy_layout, "method 'toDisBuy'");
    unbinder.buyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDisBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.custmer_add_contact, "method 'chooseContact'");
    unbinder.contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseContact();
      }
    });
    // The custom-value view opens the dialog for entering the price range maximum.
    view = finder.findRequiredView(source, R.id.seek_custom, "method 'customValue'");
    unbinder.seekCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customValue();
      }
    });
    // The returned unbinder is what the caller keeps in order to undo this binding later.
    return unbinder;
  }

  /**
   * Gives the parent an unbinder of this subclass, so that the cast at the start of bind holds.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the views that received listeners and the watcher instances, because unbind needs the
   * exact objects that were attached.
   */
  protected static class InnerUnbinder<T extends com.calrenor.norsatia.view.activity.customer.CustomerAddActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View cityNameView;
    TextWatcher cityNameWatcher;
    View propertyNameView;
    TextWatcher propertyNameWatcher;
    View manView;
    View womanView;
    View buyArrowView;
    View customerTelView;
    TextWatcher customerTelWatcher;
    View customerNameView;
    TextWatcher customerNameWatcher;
    View saveView;
    View countryCodeLayoutView;
    View purposeCityLayoutView;
    View purposeCityArrowView;
    View purposePropertyLayoutView;
    View purposePropertyArrowView;
    View buyLayoutView;
    View contactView;
    View seekCustomView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the parent's unbind first. Then, for each bound view, it removes the stored watcher or
     * clears the click listener and nulls the matching activity field. The watcher removals cast
     * back to TextView, as bind did. Fields bound without listeners are only nulled.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      ((TextView) cityNameView).removeTextChangedListener(cityNameWatcher);
      target.cityName = null;
      ((TextView) propertyNameView).removeTextChangedListener(propertyNameWatcher);
      target.propertyName = null;
      manView.setOnClickListener(null);
      target.man = null;
      womanView.setOnClickListener(null);
      target.woman = null;
      target.hiddenLay = null;
      buyArrowView.setOnClickListener(null);
      target.buyArrow = null;
      target.minView = null;
      target.maxView = null;
      target.seekBarLay = null;
      ((TextView) customerTelView).removeTextChangedListener(customerTelWatcher);
      target.customerTel = null;
      ((TextView) customerNameView).removeTextChangedListener(customerNameWatcher);
      target.customerName = null;
      target.customerArea = null;
      target.houseType = null;
      saveView.setOnClickListener(null);
      target.saveBtn = null;
      target.remark = null;
      target.indexMax = null;
      target.countryCode = null;
      target.totalPrice = null;
      // Views bound only to methods have no activity field, so they only lose their click
      // listener.
      countryCodeLayoutView.setOnClickListener(null);
      purposeCityLayoutView.setOnClickListener(null);
      purposeCityArrowView.setOnClickListener(null);
      purposePropertyLayoutView.setOnClickListener(null);
      purposePropertyArrowView.setOnClickListener(null);
      buyLayoutView.setOnClickListener(null);
      contactView.setOnClickListener(null);
      seekCustomView.setOnClickListener(null);
    }
  }
}
