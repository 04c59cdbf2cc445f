/*
 * Drives RegisterActivity's two steps. The first layout takes the phone, the operator and the SMS
 * code. A correct code logs the user in with a login bean that is not yet complete and switches to
 * the second layout for nickname, password twice and invite code. Completing that step opens
 * CityListActivity in select mode, and choosing a city there stores the city name, stores a
 * per-phone city code and opens the main screen. Other tests cover the errors of the code button,
 * the service-contract web page and ChooseAgentTypeActivity.
 */
package com.calrenor.norsatia.user;

import static com.calrenor.norsatia.user.UserTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ListView;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.activity.user.ChooseAgentTypeActivity;
import com.calrenor.norsatia.view.activity.user.CityListActivity;
import com.calrenor.norsatia.view.activity.user.RegisterActivity;
import com.calrenor.norsatia.view.activity.user.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registration step one and two, then the city; the agent-type choice. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private NorsatiaApplication app;

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.logout();
        app = NorsatiaApplication.getInstance();
    }

    @Test
    public void registerMemberThenChooseCity() {
        String phone = newPhone();
        Bundle extras = new Bundle();
        // roleType 2 is the member role; after step one it is saved as REG_ROLE_TYPE.
        extras.putInt("roleType", 2);
        RegisterActivity a = open(RegisterActivity.class, extras);
        type(a, R.id.reg_phone, phone);
        type(a, R.id.reg_operator, "NOR01");
        click(a, R.id.reg_get_auth_code);
        assertFalse(enabled(a, R.id.reg_get_auth_code));
        // Once a code has been requested, Next stays disabled until a code is typed.
        assertFalse(enabled(a, R.id.reg_next_step));
        type(a, R.id.reg_auth_code, "x");
        // A wrong code shows the server's message and keeps the first layout visible.
        click(a, R.id.reg_next_step);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a, R.id.reg_first_layout));

        type(a, R.id.reg_auth_code, TestSupport.backend().lastCode(phone));
        click(a, R.id.reg_next_step);
        assertTrue(shown(a, R.id.reg_second_layout));
        // After step one a login already exists, but isComplete stays false until step two is
        // done.
        assertFalse(app.getLoginBean().isComplete());
        assertEquals(2, sp().getInt(SharedPreferenceUtil.REG_ROLE_TYPE, 0));

        type(a, R.id.reg_nickname, "New One");
        type(a, R.id.reg_pwd, "abc123");
        // Complete is enabled only when both password fields have text; the match between them is
        // checked on the tap.
        assertFalse(enabled(a, R.id.reg_complete_btn));
        type(a, R.id.reg_pwd_again, "abc124");
        assertTrue(enabled(a, R.id.reg_complete_btn));
        click(a, R.id.reg_complete_btn);
        assertEquals(a.getString(R.string.user_pwd_not_same), ShadowToast.getTextOfLatestToast());
        type(a, R.id.reg_pwd_again, "abc123");
        // An unknown invite code is rejected by the server, while INV001 is accepted.
        type(a, R.id.reg_invite_code, "NOPE");
        click(a, R.id.reg_complete_btn);
        assertEquals("Unknown invite code", ShadowToast.getTextOfLatestToast());
        type(a, R.id.reg_invite_code, "INV001");
        click(a, R.id.reg_complete_btn);
        Intent city = next(a);
        assertTrue(city.getBooleanExtra("isSelect", false));
        assertTrue(app.getLoginBean().isComplete());
        assertEquals("New One", app.getUserBean().getNickName());

        CityListActivity c = open(CityListActivity.class, city.getExtras());
        ListView list = c.findViewById(R.id.main_list);
        // Item 0 is Shanghai with code 1, stored under SELECT_CITY_CODE + "_" + phone, the same
        // per-phone key that LoginTest sets.
        shadowOf(list).performItemClick(0);
        assertEquals("Shanghai", sp().getString(SharedPreferenceUtil.SELECT_CITY, ""));
        assertEquals(1L, sp().getLong(SharedPreferenceUtil.SELECT_CITY_CODE + "_" + phone, 0));
        assertEquals("BottomNavigateActivity", nextClass(c));
        assertTrue(c.isFinishing());
    }

    @Test
    public void codeCountdownStopsWithScreenAndServiceContract() {
        RegisterActivity a = open(RegisterActivity.class, null);
        click(a, R.id.reg_get_auth_code);
        // An empty phone is rejected locally with a string resource before any request is made.
        assertEquals(a.getString(R.string.user_phone_empty), ShadowToast.getTextOfLatestToast());
        type(a, R.id.reg_phone, TestSupport.PHONE);
        click(a, R.id.reg_get_auth_code);
        // TestSupport.PHONE is already registered, so the server refuses it and the countdown
        // stops with the button enabled again.
        assertEquals("Phone already registered", ShadowToast.getTextOfLatestToast());
        assertTrue("countdown stopped", enabled(a, R.id.reg_get_auth_code));
        click(a, R.id.reg_service_contract);
        Intent web = next(a);
        // The contract link passes the SERVICE_CONTRACT URL, and WebViewActivity loads exactly
        // that URL into its WebView.
        assertEquals(HttpConfig.Html5.SERVICE_CONTRACT, web.getStringExtra("url"));
        WebViewActivity w = open(WebViewActivity.class, web.getExtras());
        assertEquals(HttpConfig.Html5.SERVICE_CONTRACT, shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void agentTypeChoice() {
        ChooseAgentTypeActivity a = open(ChooseAgentTypeActivity.class, null);
        click(a, R.id.choose_agent_store);
        Intent reg = next(a);
        // Choosing the store type opens registration with roleType 1 and an isComplete flag that
        // must be present and false.
        assertEquals(1, reg.getIntExtra("roleType", 0));
        assertFalse(reg.getBooleanExtra("isComplete", false));
    }
}
