/*
 * Shows purpose properties in a list. Each row carries a name, and the first row of each letter
 * group also shows a letter header. getPositionForSection finds the row where a letter's group
 * starts.
 */
package com.calrenor.norsatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.PurposePropertyBean;

/**
 * Properties sorted by letter; the first row of each letter shows the letter as a header.
 */
public class PurposePropertyAdapter extends WlBaseAdapter<PurposePropertyBean> {

    public PurposePropertyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_purpose_property, parent, false);
        }
        TextView letter = (TextView) convertView.findViewById(R.id.purpose_property_letter);
        TextView name = (TextView) convertView.findViewById(R.id.purpose_property_item_name);
        PurposePropertyBean bean = getItem(position);
        String current = letterOf(bean);
        // A header appears only when the letter differs from the row above, so items must arrive
        // grouped by letter: letters A, A, B show headers at rows 0 and 2, but A, B, A would show
        // A twice.
        if (position == 0 || !current.equals(letterOf(getItem(position - 1)))) {
            letter.setText(current);
            letter.setVisibility(View.VISIBLE);
        } else {
            letter.setVisibility(View.GONE);
        }
        name.setText(bean.getName());
        return convertView;
    }

    /** The first position whose letter starts with section, -1 when none. */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getCount(); i++) {
            String letter = letterOf(getItem(i));
            // A linear scan that matches the first character exactly, case included; an empty
            // letter is skipped, and items with no letter match '#'.
            if (letter.length() > 0 && letter.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    private static String letterOf(PurposePropertyBean bean) {
        return bean.getLetter() == null ? "#" : bean.getLetter();
    }
}
