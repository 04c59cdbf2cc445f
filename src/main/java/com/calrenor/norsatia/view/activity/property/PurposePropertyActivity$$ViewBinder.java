/*
 * Wires PurposePropertyActivity to its layout through ButterKnife. bind() first lets the base list
 * binder do its part. It then looks up the side bar and big-letter views and attaches a text
 * watcher to the search box, which forwards each text change to target.change(). The returned
 * InnerUnbinder keeps the search view and the watcher so that unbind() can detach that exact
 * watcher and clear the view fields. bind() must run before unbind(), because unbind() casts and
 * uses those stored references.
 */
package com.calrenor.norsatia.view.activity.property;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseListActivity$$ViewBinder;

public class PurposePropertyActivity$$ViewBinder<T extends com.calrenor.norsatia.view.activity.property.PurposePropertyActivity>
        extends BaseListActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder,
                         final T target, Object source) {
        // The cast relies on the base bind() getting its unbinder from createUnbinder, which is
        // overridden below to return this file's InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is not in the layout, and the quoted text names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.myview, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.myview, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.big_letter, "field 'bigLet'");
        target.bigLet = finder.castView(view, R.id.big_letter, "field 'bigLet'");
        view = finder.findRequiredView(source, R.id.purpose_property_search_name, "method 'change'");
        unbinder.searchView = (TextView) view;
        unbinder.searchWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // castParam turns the CharSequence into the Editable that change() takes; start,
                // before and count are not passed on.
                target.change(
                        finder.<Editable>castParam(s, "onTextChanged", 0, "change", 0));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(unbinder.searchWatcher);

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.calrenor.norsatia.view.activity.property.PurposePropertyActivity>
            extends BaseListActivity$$ViewBinder.InnerUnbinder<T> {
        View searchView;
        TextWatcher searchWatcher;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base teardown runs first; this level then removes the stored watcher and clears
            // the two view fields.
            super.unbind(target);

            ((TextView) searchView).removeTextChangedListener(searchWatcher);
            target.sideBar = null;
            target.bigLet = null;
        }
    }
}
