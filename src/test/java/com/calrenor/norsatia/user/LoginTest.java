/*
 * Drives LoginActivity under Robolectric through code login, password login, operator choice and
 * the screen each path opens next. setUp resets the shared test state, logs out and stores PHONE
 * as the remembered login phone, so every LoginActivity opened here starts with that phone filled
 * in. openWithOperator then taps the operator field and checks that the NOR01 operator is shown.
 * Each test reads its results from the views, the latest toast, the application's login and user
 * beans, shared preferences and the next started intent. The backend's lastCode gives the code
 * that was just sent, so a test can type either a good code or a known-wrong one.
 */
package com.calrenor.norsatia.user;

import static com.calrenor.norsatia.TestSupport.PHONE;
import static com.calrenor.norsatia.user.UserTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.activity.user.LoginActivity;
import com.calrenor.norsatia.view.activity.user.SetActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login by code and by password, the code countdown, the operator, the next step. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Application singleton, taken after TestSupport.setUp so it reflects the reset state.
     */
    private NorsatiaApplication app;

    @Before
    public void setUp() {
        TestSupport.setUp();
        // Logging out first lets the wrong-code step assert that no login bean exists yet.
        TestSupport.logout();
        app = NorsatiaApplication.getInstance();
        // LoginActivity reads LOGIN_PHONE when it opens, and openWithOperator asserts that the
        // phone field equals PHONE.
        sp().setString(SharedPreferenceUtil.LOGIN_PHONE, PHONE);
    }

    /**
     * Extras may be null. The operator tap matters: later checks expect OPERATOR_CODE to be NOR01
     * and the login button to be enabled once a code or password is typed.
     */
    private LoginActivity openWithOperator(Bundle extras) {
        LoginActivity a = open(LoginActivity.class, extras);
        assertEquals(PHONE, text(a, R.id.login_phone));
        click(a, R.id.login_operator);
        assertEquals("Norsatia(NOR01)", text(a, R.id.login_operator));
        return a;
    }

    @Test
    public void codeLoginWithCountdownThenCity() {
        // With no city code saved for PHONE, a successful login must open CityListActivity in
        // select mode rather than the main screen.
        sp().remove(SharedPreferenceUtil.SELECT_CITY_CODE + "_" + PHONE);
        LoginActivity a = openWithOperator(null);
        assertFalse(enabled(a, R.id.login_btn));
        click(a, R.id.login_get_auth_code);
        assertFalse(enabled(a, R.id.login_get_auth_code));
        // The code button counts down from 60 seconds and stays disabled until the count ends.
        assertTrue(text(a, R.id.login_get_auth_code).endsWith("(60s)"));

        // Picks a code that differs from the one just sent: if the last code is 000000 it types
        // 111111, otherwise 000000, so this attempt always fails.
        type(a, R.id.login_auth_code, "000000".equals(TestSupport.backend().lastCode(PHONE)) ? "111111" : "000000");
        assertTrue(enabled(a, R.id.login_btn));
        click(a, R.id.login_btn);
        assertNotNull("wrong code: server message", ShadowToast.getTextOfLatestToast());
        assertNull(app.getLoginBean());
        // A failed login must enable the button again so the user can retry.
        assertTrue("button restored", enabled(a, R.id.login_btn));

        type(a, R.id.login_auth_code, TestSupport.backend().lastCode(PHONE));
        click(a, R.id.login_btn);
        Intent next = next(a);
        assertEquals(".view.activity.user.CityListActivity", next.getComponent().getShortClassName());
        assertTrue(next.getBooleanExtra("isSelect", false));
        assertEquals(PHONE, app.getUserBean().getPhone());
        assertEquals("NOR01", sp().getString(SharedPreferenceUtil.OPERATOR_CODE, ""));
        // 59 seconds of main-looper time leaves 1 second on the clock; the countdown keeps running
        // while the city list is open because the activity is still alive.
        later(59);
        assertTrue("back from the city list", text(a, R.id.login_get_auth_code).endsWith("(1s)"));
        // The last second ends the countdown, enables the button and restores its label.
        later(1);
        assertTrue(enabled(a, R.id.login_get_auth_code));
        assertEquals(a.getString(R.string.get_code_text), text(a, R.id.login_get_auth_code));
    }

    @Test
    public void switchedAccountShowsItsOperator() {
        // A fresh phone is registered under operator CAL02 through direct backend calls: send_code
        // with type 1, then register_first with the code that was sent.
        String phone = newPhone();
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("type", "1");
        TestSupport.call("/sms/v1/send_code", p);
        p.put("operatorCode", "CAL02");
        p.put("roleType", "2");
        p.put("code", TestSupport.backend().lastCode(phone));
        TestSupport.call("/user/v1/register_first", p);
        TestSupport.registerAs(phone, 2, null);
        SetActivity s = open(SetActivity.class, null);
        click(s, R.id.user_set_switch_account_layout);
        // The switch-account tap's extras go straight to a new LoginActivity, which must show this
        // account's phone and CAL02 operator instead of the remembered PHONE.
        LoginActivity a = open(LoginActivity.class, next(s).getExtras());
        assertEquals(phone, text(a, R.id.login_phone));
        assertEquals("Calrenor(CAL02)", text(a, R.id.login_operator));
    }

    @Test
    public void passwordLoginRulesAndBottom() {
        // A saved city code of 1 for PHONE lets a successful login go straight to the main screen.
        sp().setLong(SharedPreferenceUtil.SELECT_CITY_CODE + "_" + PHONE, 1);
        LoginActivity a = openWithOperator(null);
        click(a, R.id.login_type_password);
        type(a, R.id.login_pwd, "123456");
        assertTrue(enabled(a, R.id.login_btn));
        // Typing a different phone clears the operator, and the login button stays disabled until
        // an operator is chosen again.
        type(a, R.id.login_phone, newPhone());
        assertEquals("a new phone resets the operator", "", text(a, R.id.login_operator));
        assertFalse("the operator is needed", enabled(a, R.id.login_btn));
        click(a, R.id.login_operator);
        // Item 1 of the operator dialog is the CAL02 operator, as the next assertion shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Calrenor(CAL02)", text(a, R.id.login_operator));
        assertTrue(enabled(a, R.id.login_btn));
        // Switching back to PHONE and tapping the operator field again selects its operator before
        // the password attempts.
        type(a, R.id.login_phone, PHONE);
        click(a, R.id.login_operator);
        type(a, R.id.login_pwd, "654321");
        click(a, R.id.login_btn);
        // The toast carries the server's message for the rejected password.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        type(a, R.id.login_pwd, "123456");
        click(a, R.id.login_btn);
        assertEquals("BottomNavigateActivity", nextClass(a));
        // A successful password login with a saved city finishes LoginActivity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void forgottenGestureThenRegisterEntries() {
        Bundle extras = new Bundle();
        // A string "1", the same extra that GestureLockActivity's forget link sends in
        // SettingsTest.
        extras.putString("isForgetGesture", "1");
        LoginActivity a = openWithOperator(extras);
        click(a, R.id.login_type_password);
        type(a, R.id.login_pwd, "123456");
        click(a, R.id.login_btn);
        // In this mode a successful login first starts GestureLockActivity for a result with type
        // 0, the mode that sets a new pattern; the RESULT_OK reply then leads on to the main
        // screen.
        Intent lock = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(0, lock.getIntExtra("type", -1));
        shadowOf(a).receiveResult(lock, Activity.RESULT_OK, null);
        assertEquals("BottomNavigateActivity", nextClass(a));

        // The register entries pass roleType 2 for the member link and 1 for the door link, while
        // reg_type_ft opens the agent-type choice instead.
        click(a, R.id.login_reg_member);
        assertEquals(2, next(a).getIntExtra("roleType", 0));
        click(a, R.id.login_reg_door);
        assertEquals(1, next(a).getIntExtra("roleType", 0));
        click(a, R.id.reg_type_ft); // the abroad build's link, two roles served
        assertEquals("ChooseAgentTypeActivity", nextClass(a));
        click(a, R.id.login_forget_pwd_layout);
        // Forgot-password passes the current phone as loginPhone, the key that PasswordTest's
        // phone helper fills.
        assertEquals(PHONE, next(a).getStringExtra("loginPhone"));
    }
}
