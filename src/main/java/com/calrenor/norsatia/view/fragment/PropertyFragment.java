/*
 * Lists the properties of the city saved in preferences and starts a customer add from a tapped
 * row. On first view creation it builds the adapter and a PurposePropertyPresneter; when a city is
 * saved, the presenter loads that city's properties and hands them back through refreshAdapter.
 * The head text shows the saved city name. The empty text tells whether no city is chosen or the
 * list is simply empty. Depending on login state and build, a tap goes to login, to the abroad add
 * screen or to the regular add screen.
 */
package com.calrenor.norsatia.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.PurposePropertyAdapter;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.PurposePropertyBean;
import com.calrenor.norsatia.presentation.property.PurposePropertyPresneter;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.StringUtils;
import com.calrenor.norsatia.view.interaction.property.PurposePropertyView;

import java.util.List;

/**
 * The property tab: the properties of the chosen city. A tapped row adds a customer for that
 * property (the partner's add screen in the abroad build); logged out it asks for login first.
 */
public class PropertyFragment extends BaseFragment implements PurposePropertyView {

    private PurposePropertyAdapter adapter;
    private PurposePropertyPresneter presenter;

    @Override
    public int getLayout() {
        return R.layout.fragment_list;
    }

    @Override
    public void initTitle() {
        if (head_title != null)
            head_title.setText(getString(R.string.tab_item_property));
        if (head_back != null)
            head_back.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(getContext());
        // The city id is stored per login phone: the key is SELECT_CITY_CODE, an underscore and
        // the phone, so phone 5550 reads SELECT_CITY_CODE + "_5550". The value 0 means no city.
        long cityId = sp.getLong(SharedPreferenceUtil.SELECT_CITY_CODE + "_"
                + sp.getString(SharedPreferenceUtil.LOGIN_PHONE, ""), 0);
        // The city name is read from a single key that is not tied to the phone.
        String cityName = sp.getString(SharedPreferenceUtil.SELECT_CITY, "");
        TextView headText = (TextView) view.findViewById(R.id.head_text);
        // head_text is optional in the layout, and it stays unchanged when the name is blank.
        if (headText != null && !StringUtils.isBlank(cityName)) {
            headText.setText(cityName);
            headText.setVisibility(View.VISIBLE);
        }
        TextView empty = (TextView) view.findViewById(R.id.empty_view);
        empty.setText(getString(cityId == 0 ? R.string.home_property_no_city : R.string.empty_list));

        ListView list = (ListView) view.findViewById(R.id.main_list);
        list.setEmptyView(empty);
        // The adapter and presenter are made once per fragment instance, so a recreated view
        // reuses them and does not reload.
        if (adapter == null) {
            adapter = new PurposePropertyAdapter(getContext());
            presenter = new PurposePropertyPresneter();
            presenter.setListView(this);
            if (cityId != 0) {
                CityBean city = new CityBean();
                city.setId(cityId);
                city.setName(cityName);
                presenter.getProperty(city, null);
            }
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                addCustomer(adapter.getItem(position));
            }
        });
    }

    private void addCustomer(PurposePropertyBean bean) {
        if (getApp().getLoginBean() == null) {
            navigator.navigateToLogin(getActivity(), true, 1);
        } else if (BuildUtils.isAbroad(getContext())) {
            // The abroad screen gets only the property id as text; the regular screen gets the
            // whole bean.
            navigator.navigateToCustomerAddIhaiwaiActivity(getActivity(), String.valueOf(bean.getId()));
        } else {
            navigator.navigateToAddCustomerActivity(getActivity(), bean);
        }
    }

    @Override
    public void refreshAdapter(List items) {
        adapter.refreshItems(items);
    }
}
