/*
 * Exercises BaseActivity's behaviour through SetNicknameActivity. The generated ViewBinder binds
 * the header views and the fields, initTitle and initView run on them, and destroy unbinds,
 * setting the fields to null. A hand-made unbinder refuses a second unbind. The last test checks
 * that resuming after longer than the lock time starts GestureLockActivity in check mode. It sets
 * and later clears the login bean itself.
 */
package com.calrenor.norsatia.view.activity.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** BaseActivity and the binders built on BaseActivity$$ViewBinder. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * The nickname extra "abc" fills the field, which makes its watcher enable Save.
     */
    private ActivityController<SetNicknameActivity> open() {
        Intent intent = new Intent(NorsatiaApplication.getInstance(), SetNicknameActivity.class);
        intent.putExtra("nickname", "abc");
        return Robolectric.buildActivity(SetNicknameActivity.class, intent).setup();
    }

    @Test
    public void bindsHeaderAndFieldsThenUnbindsOnDestroy() {
        ActivityController<SetNicknameActivity> c = open();
        SetNicknameActivity a = c.get();
        // initTitle ran on the bound header, initView on the bound field (its watcher enabled Save).
        assertFalse(a.head_title.getText().toString().isEmpty());
        assertEquals("abc", a.nickname.getText().toString());
        assertTrue(a.head_text.isEnabled());
        a.nickname.setText(" ");
        assertFalse(a.head_text.isEnabled());
        a.head_back.performClick();
        assertTrue(a.isFinishing());
        c.destroy();
        // After destroy the bound fields are null again.
        assertNull(a.nickname);
        assertNull(a.head_title);
    }

    @Test
    public void unbinderRunsOnce() {
        SetNicknameActivity a = open().get();
        // Binding the same activity again by hand returns a separate unbinder to test directly.
        Unbinder u = new SetNicknameActivity$$ViewBinder<SetNicknameActivity>().bind(Finder.ACTIVITY, a, a);
        assertNotNull(a.nickname);
        u.unbind();
        assertNull(a.nickname);
        assertNull(a.head_back);
        try {
            u.unbind();
            // A second unbind must throw IllegalStateException; reaching fail() means it did not.
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void gestureLockAfterLongBackground() {
        NorsatiaApplication app = NorsatiaApplication.getInstance();
        // A login bean is set so the lock check applies; it is reset to null at the end of the
        // test.
        app.setLoginBean(new LoginBean());
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(app);
        sp.setBoolean(SharedPreferenceUtil.GESTURE_KEY, true);
        sp.setString(SharedPreferenceUtil.GESTURE_PATTERN, "0124");
        // With a lock time of 1, 30 seconds away does not lock, while 120 seconds away does.
        sp.setInt(SharedPreferenceUtil.GESTURE_AGE_KEY, 1);
        ActivityController<SetNicknameActivity> c = open();
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        // Back after 30 s: no lock.
        c.pause().stop();
        sp.setLong(SharedPreferenceUtil.GESTURE_LEAVE_TIME, System.currentTimeMillis() - 30_000);
        c.restart().start().resume();
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        // Back after 2 min: the lock screen in check mode.
        c.pause().stop();
        // Stopping the activity writes a leave time, which the test then moves back to fake the
        // time away.
        assertTrue(sp.getLong(SharedPreferenceUtil.GESTURE_LEAVE_TIME, 0) > 0);
        sp.setLong(SharedPreferenceUtil.GESTURE_LEAVE_TIME, System.currentTimeMillis() - 120_000);
        c.restart().start().resume();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(GestureLockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
        app.setLoginBean(null);
    }
}
