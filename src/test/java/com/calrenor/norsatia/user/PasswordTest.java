/*
 * Tests ForgetPasswordActivity and SetPasswordActivity. A forgotten password is handled as a code
 * login: an unregistered phone is sent to registration, while a registered one logs in with the
 * SMS code and moves on to SetPasswordActivity with isBack false. Opened from settings with isBack
 * true, saving the new password just finishes the screen. A final direct login call proves that
 * the new password reached the backend.
 */
package com.calrenor.norsatia.user;

import static com.calrenor.norsatia.user.UserTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.activity.user.ForgetPasswordActivity;
import com.calrenor.norsatia.view.activity.user.SetPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The forgotten password (code login) and setting a new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private NorsatiaApplication app;

    @Before
    public void setUp() {
        TestSupport.setUp();
        app = NorsatiaApplication.getInstance();
    }

    /**
     * Builds the extras the way LoginActivity's forgot-password link does, under the loginPhone
     * key.
     */
    private static Bundle phone(String phone) {
        Bundle b = new Bundle();
        b.putString("loginPhone", phone);
        return b;
    }

    @Test
    public void unknownPhoneGoesToRegistration() {
        TestSupport.logout();
        ForgetPasswordActivity a = open(ForgetPasswordActivity.class, phone(newPhone()));
        click(a, R.id.forget_get_auth_code);
        // An unknown phone gets the server's toast, a jump to ChooseAgentTypeActivity and an
        // enabled code button, so no countdown is left running.
        assertEquals("Phone not registered", ShadowToast.getTextOfLatestToast());
        assertEquals("ChooseAgentTypeActivity", nextClass(a));
        assertTrue(enabled(a, R.id.forget_get_auth_code));
    }

    @Test
    public void codeLoginThenNewPassword() {
        String phone = newPhone();
        // The account is registered and then logged out, so the login bean asserted later can only
        // come from this code login.
        TestSupport.registerAs(phone, 2, null);
        TestSupport.logout();
        ForgetPasswordActivity a = open(ForgetPasswordActivity.class, phone(phone));
        click(a, R.id.login_operator);
        assertEquals("Norsatia(NOR01)", text(a, R.id.login_operator));
        click(a, R.id.forget_get_auth_code);
        assertFalse(enabled(a, R.id.forget_next_btn));
        type(a, R.id.login_auth_code, TestSupport.backend().lastCode(phone));
        assertTrue(enabled(a, R.id.forget_next_btn));
        click(a, R.id.forget_next_btn);
        Intent set = next(a);
        // The default of true in the read means isBack must really be present and false, which
        // makes saving lead on rather than just close.
        assertFalse(set.getBooleanExtra("isBack", true));
        assertNotNull(app.getLoginBean());

        SetPasswordActivity s = open(SetPasswordActivity.class, set.getExtras());
        assertEquals(phone, text(s, R.id.set_phone));
        type(s, R.id.set_pwd, "new111");
        // Save stays disabled while only one password field is filled.
        assertFalse(enabled(s, R.id.set_btn));
        type(s, R.id.set_pwd_again, "new112");
        click(s, R.id.set_btn);
        // The mismatch is caught on the tap, not while typing.
        assertEquals(s.getString(R.string.user_pwd_not_same), ShadowToast.getTextOfLatestToast());
        type(s, R.id.set_pwd_again, "new111");
        click(s, R.id.set_btn);
        // A new phone has no saved city, so saving opens CityListActivity.
        assertEquals("no city yet", "CityListActivity", nextClass(s));

        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        // loginType 1 is a password login; a 200 status proves the new password was stored.
        p.put("loginType", "1");
        p.put("password", "new111");
        assertEquals(200, TestSupport.call("/user/v1/login", p).getStatus());
    }

    @Test
    public void changeFromSettingsGoesBack() {
        TestSupport.registerAs(newPhone(), 2, null);
        Bundle b = new Bundle();
        b.putBoolean("isBack", true);
        // isBack true is the settings path, where saving only finishes the screen.
        SetPasswordActivity s = open(SetPasswordActivity.class, b);
        type(s, R.id.set_pwd, "abc999");
        type(s, R.id.set_pwd_again, "abc999");
        click(s, R.id.set_btn);
        assertTrue(s.isFinishing());
    }
}
