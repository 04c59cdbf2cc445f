package com.calrenor.norsatia.adapter;

import android.content.Context;

import com.calrenor.norsatia.bean.AreaBean;

import java.util.List;

/**
 * The areas of the customer's city; tapped areas are selected.
 */
public class AreaAdapter extends GridChoiceAdapter<AreaBean> {

    public AreaAdapter(Context context) {
        super(context);
    }

    @Override
    String nameOf(AreaBean item) {
        return item.getName();
    }

    public List<AreaBean> getSelectAreas() {
        return selectedItems();
    }
}
