package com.calrenor.norsatia.view.interaction.property;

import java.util.List;

/**
 * The purpose property picker as its presenter sees it.
 */
public interface PurposePropertyView {

    /** The properties found; null when there are none. */
    void refreshAdapter(List items);
}
