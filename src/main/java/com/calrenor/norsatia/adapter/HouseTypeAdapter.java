/*
 * Feeds house types to the toggle grid, labelled by their names, and returns the chosen ones.
 */
package com.calrenor.norsatia.adapter;

import android.content.Context;

import com.calrenor.norsatia.bean.HouseTypeBean;

import java.util.List;

/**
 * The house types; tapped types are selected.
 */
public class HouseTypeAdapter extends GridChoiceAdapter<HouseTypeBean> {

    public HouseTypeAdapter(Context context) {
        super(context);
    }

    @Override
    String nameOf(HouseTypeBean item) {
        return item.getName();
    }

    /**
     * Gives a new list on each call, empty when none are chosen.
     */
    public List<HouseTypeBean> getHouseTypes() {
        return selectedItems();
    }
}
