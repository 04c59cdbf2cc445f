package com.calrenor.norsatia.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.calrenor.norsatia.R;

/**
 * Small helpers shared by the home, property and customer tabs.
 */
final class TabFragments {

    private TabFragments() {
    }

    /** Sets the common head's title and hides its back button (a tab has nowhere to go back to). */
    static void setTitle(View root, String title) {
        TextView headTitle = (TextView) root.findViewById(R.id.head_title);
        if (headTitle != null) headTitle.setText(title);
        View back = root.findViewById(R.id.head_back);
        if (back != null) back.setVisibility(View.GONE);
    }
}
