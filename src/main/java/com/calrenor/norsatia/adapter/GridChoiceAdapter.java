/*
 * Shows items as toggle cells in a RecyclerView, each labelled by the subclass's nameOf.
 * refreshItems loads the items and clears the selection. A tap adds the item to the selection or
 * takes it out, then redraws that cell. selectedItems reports the chosen items in list order.
 */
package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrenor.norsatia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of named choices (layout item_grid_choice); a tap toggles an item, selected items are
 * drawn in the theme colour.
 */
public abstract class GridChoiceAdapter<T> extends RecyclerView.Adapter<GridChoiceAdapter.Holder> {

    protected final Context mContext;
    private final List<T> items = new ArrayList<>();
    /**
     * Matched with contains and remove, which use equals; AreaBean and HouseTypeBean don't
     * override it, so an item counts as selected only as that same object.
     */
    private final List<T> selected = new ArrayList<>();

    GridChoiceAdapter(Context context) {
        this.mContext = context;
    }

    abstract String nameOf(T item);

    /** Replaces the items (null clears) and forgets the selection. */
    public void refreshItems(List<T> list) {
        items.clear();
        // Clearing here drops choices that point at objects from the previous list.
        selected.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    /** The selected items, in list order. */
    List<T> selectedItems() {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            // Walking items keeps list order rather than tap order: tapping the third item and
            // then the first gives first, third.
            if (selected.contains(item)) result.add(item);
        }
        return result;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final T item = items.get(position);
        holder.name.setText(nameOf(item));
        boolean on = selected.contains(item);
        holder.name.setSelected(on);
        holder.name.setBackgroundResource(on ? R.color.theme_color : R.color.page_bg);
        holder.name.setTextColor(mContext.getResources().getColor(on ? R.color.white : R.color.text_color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the item was not chosen, so this one line unselects a
                // chosen item and otherwise selects it.
                if (!selected.remove(item)) selected.add(item);
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.grid_choice_name);
        }
    }
}
