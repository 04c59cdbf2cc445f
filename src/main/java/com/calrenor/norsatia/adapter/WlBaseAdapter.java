/*
 * Base for ListView-style adapters that keep their rows in a list; subclasses supply getView and
 * read rows with getItem.
 */
package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items; subclasses write getView.
 */
public abstract class WlBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> items = new ArrayList<>();

    /**
     * Leaves mContext null; subclasses that inflate views use the other constructor.
     */
    public WlBaseAdapter() {
    }

    public WlBaseAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Replaces the items (null clears them) and redraws. */
    public void refreshItems(List<T> newItems) {
        // A fresh list copies the references, so later changes to the caller's list don't reach
        // the adapter.
        items = new ArrayList<>();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }
}
