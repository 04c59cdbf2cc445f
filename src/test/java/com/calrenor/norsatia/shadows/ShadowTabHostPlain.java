package com.calrenor.norsatia.shadows;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Replaces Robolectric's TabHost shadow so TabHost's own code puts the tab views into the TabWidget. */
@Implements(TabHost.class)
public class ShadowTabHostPlain extends ShadowViewGroup {
}
