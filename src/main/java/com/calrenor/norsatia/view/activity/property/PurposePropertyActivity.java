/*
 * Shows a list of purpose properties for a city and hands the chosen item back to the screen that
 * opened it. initPresenter reads an optional CityBean from the launching intent and asks the
 * presenter for properties, and the presenter answers through refreshAdapter. Typing in the search
 * box runs the query again with the typed text. Touching the side bar jumps the list to the first
 * entry under a letter. Tapping a row ends the activity with that row's bean as the result.
 */
package com.calrenor.norsatia.view.activity.property;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.PurposePropertyAdapter;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.PurposePropertyBean;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.property.PurposePropertyPresneter;
import com.calrenor.norsatia.view.activity.BaseListActivity;
import com.calrenor.norsatia.view.interaction.property.PurposePropertyView;
import com.calrenor.norsatia.widget.MySideBar;

import java.io.Serializable;
import java.util.List;

public class PurposePropertyActivity extends BaseListActivity implements PurposePropertyView {

    private PurposePropertyPresneter presneter;
    CityBean cityBean = null;
    @BindView(R.id.myview)
    MySideBar sideBar;
    @BindView(R.id.big_letter)
    TextView bigLet;

    @Override
    protected void initPresenter() {
        presneter = PresenterFactory.createPresenter(PurposePropertyPresneter.class);
        presneter.setListView(this);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable ser = intent.getSerializableExtra("cityBean");
            if (ser != null) {
                if (ser instanceof CityBean) {
                    cityBean = (CityBean) ser;
                }
                // This runs whenever the extra is present, even if it is not a CityBean; in that
                // case cityBean stays null. The second argument is null because there is no search
                // text yet.
                presneter.getProperty(cityBean, null);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_purpose_property;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.purpose_property_title));
    }

    @Override
    public void initView() {
        // The adapter is assigned before super.initView() so that it already exists when the base
        // setup runs.
        adapter = new PurposePropertyAdapter(mContext);
        super.initView();
        sideBar.setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);

    }

    @OnTextChanged(value = R.id.purpose_property_search_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void change(Editable editable) {
        // Each text change queries again with the same city and the whole current text. For
        // example, typing "ab" queries "a" and then "ab".
        presneter.getProperty(cityBean, editable.toString());
    }


    /**
     * sideBar 监听器,
     */
    MySideBar.OnTouchingLetterChangedListener onTouchingLetterChangedListener = new MySideBar.OnTouchingLetterChangedListener() {

        @Override
        public void onTouchingLetterChanged(String s) {
            // For a touched letter "b", the overlay shows "B" and the adapter is asked for the
            // first position of section 'B'. A result of -1 means there is no such section, and
            // the list stays where it is.
            bigLet.setText("" + s.toUpperCase().charAt(0));
            bigLet.setVisibility(View.VISIBLE);
            int position = ((PurposePropertyAdapter) adapter).getPositionForSection(s.toUpperCase().charAt(0));
            if (position != -1) {
                mainList.setSelection(position);
            }
        }

        @Override
        public void onTouchingOutChanged() {
            // Hides the letter overlay once the touch leaves the side bar.
            bigLet.setVisibility(View.GONE);
        }
    };

    @Override
    public void refreshAdapter(List items) {
        // A null list and an empty list are both passed on as null, so the adapter handles the two
        // cases the same way.
        if (items != null && items.size() != 0) {
            adapter.refreshItems(items);
        } else {
            adapter.refreshItems(null);
        }
    }

    @Override
    protected void itemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores the click when there is no adapter, when there are no rows, or when the position
        // is at or past the row count.
        if (adapter == null || adapter.getCount() == 0 || position >= adapter.getCount()) return;
        PurposePropertyBean bean = (PurposePropertyBean) adapter.getItem(position);
        Intent intentBackToAddCustomer = new Intent();
        // The caller receives the bean under the key "purposePropertyBean" together with
        // RESULT_OK, and this screen then finishes.
        intentBackToAddCustomer.putExtra("purposePropertyBean", bean);
        setResult(RESULT_OK, intentBackToAddCustomer);
        finish();
    }

}
