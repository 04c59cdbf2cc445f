/*
 * Static helpers for the user tests. open builds an activity with an intent and optional extras,
 * sets it up and idles. The view helpers look a view up by id, casting to TextView where text is
 * read or written. next pops the next started intent from the activity's shadow, later advances
 * main-looper time, sp returns the application's preference helper, and newPhone makes a random
 * phone number.
 */
package com.calrenor.norsatia.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.util.SharedPreferenceUtil;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Random;

/** Small helpers of the user tests. */
final class UserTestSupport {
    private UserTestSupport() {
    }

    static <T extends Activity> T open(Class<T> cls, android.os.Bundle extras) {
        Intent intent = new Intent(NorsatiaApplication.getInstance(), cls);
        // Null extras leave the intent bare.
        if (extras != null) intent.putExtras(extras);
        // setup runs create, start and resume; idling afterwards lets posted work and requests
        // finish before any assertion.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        TestSupport.idle();
        return a;
    }

    /** A tap; idling also resets ButterKnife's static click debounce. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean enabled(Activity a, int id) {
        return a.findViewById(id).isEnabled();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static Intent next(Activity a) {
        // Robolectric removes the intent it returns from the queue, so each call gives the next
        // one, or null once none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    static String nextClass(Activity a) {
        Intent i = next(a);
        // For example ".view.activity.user.CityListActivity" becomes "CityListActivity"; returns
        // null when nothing was started.
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static void later(long seconds) {
        // Moves the main looper's clock forward and runs anything that falls due, such as
        // countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static SharedPreferenceUtil sp() {
        // Always bound to the application context, so every test shares the same preferences.
        return SharedPreferenceUtil.getInstance(NorsatiaApplication.getInstance());
    }

    /** A phone the stand-in does not know yet. */
    static String newPhone() {
        // "139" plus eight zero-padded digits from 0 to 99999999, for example 42 gives
        // "13900000042". The number is random, so a clash with a known phone is unlikely but
        // possible.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }
}
