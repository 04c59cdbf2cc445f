/*
 * Fills in the hooks of NameListActivity for stores: the title resource, the store list endpoint,
 * the request parameters, StoreBean as the row type, the store name as row text and the result
 * key.
 */
package com.calrenor.norsatia.view.activity.user;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.StoreBean;

import java.util.HashMap;

/**
 * The stores of the company "companyId"; the tapped one is returned as "storeBean".
 */
public class StoreListActivity extends NameListActivity<StoreBean> {

    @Override
    protected int titleRes() {
        return R.string.attach_door_tip;
    }

    @Override
    protected String path() {
        return "/store/v1/stores";
    }

    @Override
    protected HashMap<String, String> params() {
        HashMap<String, String> params = super.params();
        // Adds the company id from the intent to the base parameters, as decimal text; with no
        // extra it sends "0".
        params.put("companyId", String.valueOf(getIntent().getLongExtra("companyId", 0)));
        return params;
    }

    @Override
    protected Class<StoreBean> beanClass() {
        return StoreBean.class;
    }

    @Override
    protected String nameOf(StoreBean bean) {
        return bean.getName();
    }

    @Override
    protected String resultKey() {
        return "storeBean";
    }
}
