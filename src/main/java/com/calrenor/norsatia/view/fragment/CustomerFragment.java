/*
 * Shows the logged-in agent's customers in a list with an empty-state text. onResume fetches
 * /customer/v1/list when nothing has loaded yet or when the REFRESH_CUSTOMER_LIST preference is
 * set, and the callback replaces the adapter's items. The adapter is kept in a field, so a
 * recreated view shows the last list before any new request returns.
 */
package com.calrenor.norsatia.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.adapter.WlBaseAdapter;
import com.calrenor.norsatia.bean.CustomerBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.UIUtils;

/**
 * The customer tab: the agent's customers, loaded when first shown and again after an add
 * (REFRESH_CUSTOMER_LIST).
 */
public class CustomerFragment extends BaseFragment {

    private CustomerAdapter adapter;
    /**
     * Set only after a successful response, so a failed first load is retried on the next resume.
     */
    private boolean loaded;

    @Override
    public int getLayout() {
        return R.layout.fragment_list;
    }

    @Override
    public void initTitle() {
        if (head_title != null)
            head_title.setText(getString(R.string.tab_item_customer));
        if (head_back != null)
            head_back.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView empty = (TextView) view.findViewById(R.id.empty_view);
        empty.setText(getString(R.string.home_customer_empty));
        ListView list = (ListView) view.findViewById(R.id.main_list);
        list.setEmptyView(empty);
        if (adapter == null) adapter = new CustomerAdapter();
        list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(getContext());
        boolean refresh = sp.getBoolean(SharedPreferenceUtil.REFRESH_CUSTOMER_LIST, false);
        // The flag is removed before the request, so a refresh that fails is not retried once a
        // list has loaded.
        if (refresh) sp.remove(SharedPreferenceUtil.REFRESH_CUSTOMER_LIST);
        // When logged out, nothing is requested and the list keeps its items.
        if ((refresh || !loaded) && getApp().getLoginBean() != null) {
            HttpUtils.exec("/customer/v1/list", ObjectUtil.newHashMap(), result -> {
                if (result.getStatus() == 200) {
                    loaded = true;
                    // The response data is parsed as a JSON array of CustomerBean.
                    adapter.refreshItems(JSON.parseArray(result.getData(), CustomerBean.class));
                } else if (getContext() != null) {
                    UIUtils.showToast(getContext(), result.getMsg());
                }
            });
        }
    }

    /** Rows: name and phone, then property and city. */
    private class CustomerAdapter extends WlBaseAdapter<CustomerBean> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            // Line one: name Ana, code 44 and phone 7700 give "Ana  +44 7700"; line two joins the
            // property and the city with a middle dot.
            CustomerBean bean = getItem(position);
            ((TextView) convertView.findViewById(android.R.id.text1))
                    .setText(bean.getName() + "  +" + bean.getCountryCode() + " " + bean.getPhone());
            ((TextView) convertView.findViewById(android.R.id.text2))
                    .setText(bean.getPropertyName() + " · " + bean.getCityName());
            return convertView;
        }
    }
}
