/*
 * Covers the settings screen, the nickname and sex edits, the gesture lock and the about page. The
 * gesture tests draw patterns on GestureLockActivity in its three modes and read back the saved
 * pattern, the enabled flag and the result. The lock-time tests drive activity lifecycles by hand
 * and rewrite GESTURE_LEAVE_TIME in preferences to fake time spent away before resuming.
 * TestSupport.login starts most tests, since these screens expect a logged-in user.
 */
package com.calrenor.norsatia.user;

import static com.calrenor.norsatia.user.UserTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.activity.user.AboutUsActivity;
import com.calrenor.norsatia.view.activity.user.GestureLockActivity;
import com.calrenor.norsatia.view.activity.user.GesturePasswordActivity;
import com.calrenor.norsatia.view.activity.user.MyAccountActivity;
import com.calrenor.norsatia.view.activity.user.PasswordIntimeActivity;
import com.calrenor.norsatia.view.activity.user.SetActivity;
import com.calrenor.norsatia.view.activity.user.SetNicknameActivity;
import com.calrenor.norsatia.view.activity.user.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Settings, nickname and sex, the gesture lock, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Maps cell numbers 1 to 5 to their view ids. Index 0 is padding so draw(a, 1, 2, 3) can use
     * the cell numbers directly, and the saved pattern is those digits, for example 1,2,3,4
     * becomes "1234".
     */
    private static final int[] CELLS = {0, R.id.gesture_cell_1, R.id.gesture_cell_2, R.id.gesture_cell_3,
            R.id.gesture_cell_4, R.id.gesture_cell_5};
    private NorsatiaApplication app;

    @Before
    public void setUp() {
        TestSupport.setUp();
        app = NorsatiaApplication.getInstance();
    }

    /**
     * Taps each cell in order and then confirms, so one call is one drawing attempt.
     */
    private static void draw(Activity a, int... cells) {
        for (int c : cells) click(a, CELLS[c]);
        click(a, R.id.gesture_confirm);
    }

    /**
     * The tests use type 0 to set a pattern, 1 to check it and 2 to change it.
     */
    private static GestureLockActivity lock(int type, boolean isBack) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putBoolean("isBack", isBack);
        return open(GestureLockActivity.class, b);
    }

    @Test
    public void settingsRowsAndLogout() {
        TestSupport.login();
        SetActivity a = open(SetActivity.class, null);
        // With no gesture pattern enabled, the row shows the closed label.
        assertEquals(a.getString(R.string.user_set_hand_close), text(a, R.id.user_set_hand));
        click(a, R.id.user_set_change_pwd_layout);
        assertTrue(next(a).getBooleanExtra("isBack", false));
        click(a, R.id.user_set_about_us_layout);
        assertEquals("AboutUsActivity", nextClass(a));
        click(a, R.id.user_set_feedback_layout);
        assertEquals(HttpConfig.Html5.FEEDBACK, next(a).getStringExtra("url"));
        click(a, R.id.user_set_hand_pwd_layout);
        assertEquals("GesturePasswordActivity", nextClass(a));
        click(a, R.id.user_set_switch_account_layout);
        // With only the current account known, switching shows the no-other-account toast instead
        // of opening the login screen.
        assertEquals(a.getString(R.string.user_no_other_account), ShadowToast.getTextOfLatestToast());

        // The gesture flag is turned on first so the test can show that logging out turns it off.
        sp().setBoolean(SharedPreferenceUtil.GESTURE_KEY, true);
        click(a, R.id.user_set_exit);
        assertEquals("LoginActivity", nextClass(a));
        assertNull(app.getLoginBean());
        assertFalse(sp().getBoolean(SharedPreferenceUtil.GESTURE_KEY, true));
        assertTrue(a.isFinishing());
    }

    @Test
    public void nicknameAndSex() {
        TestSupport.login();
        // The user from TestSupport.login already has sex Male; the edits then run on a freshly
        // registered account.
        assertEquals("the ready user's sex", "Male", text(open(MyAccountActivity.class, null), R.id.my_account_sex));
        TestSupport.registerAs(newPhone(), 2, null);
        MyAccountActivity m = open(MyAccountActivity.class, null);
        click(m, R.id.my_account_nickname_layout);
        Intent req = next(m);
        SetNicknameActivity n = open(SetNicknameActivity.class, req.getExtras());
        assertEquals(app.getUserBean().getNickName(), text(n, R.id.my_account_set_nickname));
        type(n, R.id.my_account_set_nickname, " ");
        // head_text is the Save button in the header; a blank nickname disables it.
        assertFalse(n.head_text.isEnabled());
        type(n, R.id.my_account_set_nickname, "Renamed");
        n.head_text.performClick();
        // Idling lets the save request finish before the test checks that the activity finished
        // and the user bean changed.
        TestSupport.idle();
        assertTrue(n.isFinishing());
        assertEquals("Renamed", app.getUserBean().getNickName());
        // Hands the nickname screen's result back to MyAccountActivity as if it returned from
        // startActivityForResult.
        shadowOf(m).receiveResult(req, Activity.RESULT_OK, shadowOf(n).getResultIntent());
        assertEquals("Renamed", text(m, R.id.my_account_nickname));

        click(m, R.id.my_account_sex_layout);
        DialogFragment d = (DialogFragment) m.getSupportFragmentManager().findFragmentByTag("choose_sex");
        // Confirming the dialog as it opens sets Male on screen and in the user bean, and the
        // details call shows the backend stored it.
        d.getView().findViewById(R.id.choose_sex_ok_btn).performClick();
        TestSupport.idle();
        assertEquals("Male", text(m, R.id.my_account_sex));
        assertEquals("Male", app.getUserBean().getSex());
        assertTrue(TestSupport.call("/user/v1/details", null).getData().contains("\"Male\""));
    }

    @Test
    public void setCheckChangeAndForgetPattern() {
        TestSupport.login();
        GestureLockActivity set = lock(0, false);
        // A three-cell pattern is rejected as too short; a four-cell pattern is accepted as the
        // first drawing.
        draw(set, 1, 2, 3);
        assertEquals(set.getString(R.string.user_gesture_short), text(set, R.id.gesture_tip));
        draw(set, 1, 2, 3, 4);
        // A second drawing that differs in its last cell gives the mismatch tip, and the next two
        // matching drawings of 1234 then succeed.
        draw(set, 1, 2, 3, 5);
        assertEquals(set.getString(R.string.user_gesture_mismatch), text(set, R.id.gesture_tip));
        draw(set, 1, 2, 3, 4);
        draw(set, 1, 2, 3, 4);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertTrue(set.isFinishing());
        assertEquals("1234", sp().getString(SharedPreferenceUtil.GESTURE_PATTERN, ""));
        assertTrue(sp().getBoolean(SharedPreferenceUtil.GESTURE_KEY, false));

        GestureLockActivity change = lock(2, true);
        // Change mode first asks for the current pattern: 5432 is wrong, 1234 passes, and 5432
        // drawn twice becomes the new pattern.
        draw(change, 5, 4, 3, 2);
        assertEquals(change.getString(R.string.user_gesture_wrong), text(change, R.id.gesture_tip));
        draw(change, 1, 2, 3, 4);
        draw(change, 5, 4, 3, 2);
        draw(change, 5, 4, 3, 2);
        assertEquals("5432", sp().getString(SharedPreferenceUtil.GESTURE_PATTERN, ""));

        GestureLockActivity check = lock(1, true);
        draw(check, 1, 2, 3, 4);
        assertEquals(check.getString(R.string.user_gesture_wrong), text(check, R.id.gesture_tip));
        // In check mode the back button does not finish the screen; only the right pattern does.
        check.onBackPressed();
        assertFalse("back does not pass the lock", check.isFinishing());
        draw(check, 5, 4, 3, 2);
        assertTrue(check.isFinishing());

        GestureLockActivity forgot = lock(1, true);
        // Forget logs the user out and opens login with isForgetGesture "1", the case LoginTest
        // starts from.
        click(forgot, R.id.gesture_forget);
        assertNull(app.getLoginBean());
        assertEquals("1", next(forgot).getStringExtra("isForgetGesture"));
    }

    @Test
    public void lockTimeAndSwitch() {
        TestSupport.login();
        PasswordIntimeActivity t = open(PasswordIntimeActivity.class, null);
        click(t, R.id.gesture_password_time_one_layout);
        // The first row stores a lock time of 1; the default of 5 in the read proves the value was
        // actually written.
        assertEquals(1, sp().getInt(SharedPreferenceUtil.GESTURE_AGE_KEY, 5));
        GesturePasswordActivity g = open(GesturePasswordActivity.class, null);
        click(g, R.id.gesture_password_change_layout);
        assertEquals(2, next(g).getIntExtra("type", -1));
        sp().setBoolean(SharedPreferenceUtil.GESTURE_KEY, true);
        sp().setString(SharedPreferenceUtil.GESTURE_PATTERN, "1234");

        ActivityController<SetActivity> c = Robolectric.buildActivity(SetActivity.class).setup();
        c.pause().stop();
        // 30 seconds away does not ask for the pattern, while 61 seconds away opens
        // GestureLockActivity in check mode (type 1).
        sp().setLong(SharedPreferenceUtil.GESTURE_LEAVE_TIME, System.currentTimeMillis() - 30_000);
        c.restart().start().resume();
        assertNull("within the lock time", next(c.get()));
        c.pause().stop();
        sp().setLong(SharedPreferenceUtil.GESTURE_LEAVE_TIME, System.currentTimeMillis() - 61_000);
        c.restart().start().resume();
        Intent check = next(c.get());
        assertEquals(1, check.getIntExtra("type", -1));
        // Keeps only the text after the last dot of the short class name.
        assertEquals("GestureLockActivity", check.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void lockAsksAfterLeavingOnAPageThatSkipsIt() {
        TestSupport.login();
        sp().setBoolean(SharedPreferenceUtil.GESTURE_KEY, true);
        sp().setString(SharedPreferenceUtil.GESTURE_PATTERN, "1234");
        ActivityController<SetActivity> set = Robolectric.buildActivity(SetActivity.class).setup();
        click(set.get(), R.id.user_set_feedback_layout);
        // WebViewActivity is opened from SetActivity's feedback link with the intent that link
        // started.
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, next(set.get())).setup();
        set.pause().stop();
        web.pause().stop();
        // Six minutes away goes past the lock time in both cases; only the kind of page that
        // resumes differs.
        sp().setLong(SharedPreferenceUtil.GESTURE_LEAVE_TIME, System.currentTimeMillis() - 6 * 60_000);
        web.restart().start().resume();
        assertNull("the page skips the check", next(web.get()));
        web.pause();
        // Resuming SetActivity after the web page was left does ask for the pattern.
        set.restart().start().resume();
        assertEquals("GestureLockActivity", nextClass(set.get()));
    }

    @Test
    public void secondQuickTapShowsVersion() {
        TestSupport.login();
        AboutUsActivity a = open(AboutUsActivity.class, null);
        click(a, R.id.app_logo);
        // The first tap shows no toast; a second quick tap shows the version name Beta1.
        assertNull(ShadowToast.getTextOfLatestToast());
        click(a, R.id.app_logo);
        assertEquals("Beta1", ShadowToast.getTextOfLatestToast());
    }
}
