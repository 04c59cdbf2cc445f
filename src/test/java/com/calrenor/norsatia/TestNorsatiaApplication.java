package com.calrenor.norsatia;

import com.facebook.soloader.SoLoader;

/** The application under Robolectric: SoLoader must not look for native libraries. */
public class TestNorsatiaApplication extends NorsatiaApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
