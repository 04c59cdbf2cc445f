package com.calrenor.norsatia.shadows;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;

/** Replaces Robolectric's TabSpec shadow so TabSpec's own code runs. */
@Implements(TabHost.TabSpec.class)
public class ShadowTabSpecPlain {
}
