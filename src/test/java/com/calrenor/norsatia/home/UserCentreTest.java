/*
 * Robolectric tests exercise the user-centre fragment inside the bottom-tab screen, along with the
 * friends and contacts screens it starts. setUp restarts the servers, logs in, opens the screen on
 * tab 4 and finds the UserFragment among the attached fragments, so each test works with a
 * logged-in user whose data came from the servers. The helpers look up views inside the fragment's
 * own view, idle after each click, and read the url extra of the next started activity to identify
 * web pages. tearDown restores the default locale, which webPagesAndBankCard changes.
 */
package com.calrenor.norsatia.home;

import static com.calrenor.norsatia.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.bean.SignBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig.Html5;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.activity.user.ContactListActivity;
import com.calrenor.norsatia.view.activity.user.MyFriendsActivity;
import com.calrenor.norsatia.view.fragment.UserFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The user centre (UserFragment) with the friends and contacts screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    private NorsatiaApplication app;
    private BottomNavigateActivity a;
    private UserFragment f;
    /**
     * The default locale is captured when the test instance is built, before any test changes it,
     * so tearDown can put it back.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        TestSupport.restartServers(); // today's sign-in state must be the seed's
        TestSupport.loginAs("13800000001", "123456");
        app = NorsatiaApplication.getInstance();
        Intent intent = new Intent(app, BottomNavigateActivity.class).putExtra("defaultTab", 4);
        a = Robolectric.buildActivity(BottomNavigateActivity.class, intent).setup().get();
        idle();
        // The loop keeps the last UserFragment it finds; if none is attached, f stays null and
        // every view lookup fails.
        for (Fragment fr : a.getSupportFragmentManager().getFragments()) {
            if (fr instanceof UserFragment) f = (UserFragment) fr;
        }
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private View view(int id) {
        return f.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * This throws NullPointerException if the click started nothing, because
     * getNextStartedActivity then returns null.
     */
    private String clickForUrl(int id) {
        click(view(id));
        return shadowOf(a).getNextStartedActivity().getStringExtra("url");
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The application's user bean is changed and stored back, so the fragment sees the new
     * authStatus on its next click.
     */
    private void setAuthStatus(int status) {
        UserBean user = app.getUserBean();
        user.setAuthStatus(status);
        app.setUserBean(user);
    }

    @Test
    public void userDataAndSignIn() {
        // The name, the phone with its +86 prefix and the address line ending in INV001 all come
        // from the logged-in user.
        assertEquals("Ready Agent", text(R.id.user_name));
        assertEquals("+86 13800000001", text(R.id.user_phone));
        assertTrue(text(R.id.user_address).endsWith("INV001"));

        TextView signBtn = (TextView) view(R.id.my_sign_btn);
        // Before today's sign-in, the button shows the next reward as + followed by digits and
        // accepts clicks.
        assertTrue(signBtn.getText().toString().matches("\\+\\d+"));
        assertTrue(signBtn.isClickable());
        // The balance in my_tongqian is read before signing so the test can check that it grew
        // afterwards.
        long straw = Long.parseLong(text(R.id.my_tongqian));
        click(signBtn);
        assertFalse("signed today", signBtn.isClickable());
        assertTrue("reward added", Long.parseLong(text(R.id.my_tongqian)) > straw);

        // A hand-made SignBean on day 3 with a day-3 reward of 1500 makes the button show +999,
        // not +1500.
        SignBean big = new SignBean();
        big.setDays(3);
        big.setDay3(1500);
        f.setSign(big);
        assertEquals("+999", signBtn.getText().toString());
    }

    @Test
    public void webPagesAndBankCard() {
        // ids and urls are parallel arrays: clicking ids[i] must start a page whose url extra
        // equals urls[i].
        int[] ids = {R.id.my_wallet_layout, R.id.my_tongqian_layout, R.id.my_yuanbao_layout, R.id.my_income_layout,
                R.id.my_statistics_layout, R.id.my_property_layout, R.id.my_sign, R.id.my_ranking_layout};
        String[] urls = {Html5.MY_WALLET, Html5.MY_EXCHANGE, Html5.MY_WALLET_ACER, Html5.MY_INCOME_DETAIL,
                Html5.MY_STATISTICS, Html5.MY_FAVORITE_PROPERTY, Html5.SIGN, Html5.MY_MEMBER_RANKING};
        for (int i = 0; i < ids.length; i++) assertEquals(urls[i], clickForUrl(ids[i]));
        // The FAQ entry picks its url from the default locale: ENGLISH gives MY_FAQ and
        // TRADITIONAL_CHINESE gives MY_FAQ_ZH.
        Locale.setDefault(Locale.ENGLISH);
        assertEquals(Html5.MY_FAQ, clickForUrl(R.id.my_faq_layout));
        Locale.setDefault(Locale.TRADITIONAL_CHINESE);
        assertEquals(Html5.MY_FAQ_ZH, clickForUrl(R.id.my_faq_layout));

        // The bank entry branches on authStatus. Status 1 shows real_audit, status 0 shows
        // dialog_bank, whose confirm button opens the real-name page, and status 2 asks for the
        // password.
        setAuthStatus(1);
        click(view(R.id.my_bank_layout));
        assertNotNull(dialog("real_audit"));
        setAuthStatus(0);
        click(view(R.id.my_bank_layout));
        click(dialog("dialog_bank").getView().findViewById(R.id.norsatia_dialog_ok));
        assertEquals(Html5.MY_REAL_NAME, shadowOf(a).getNextStartedActivity().getStringExtra("url"));

        setAuthStatus(2);
        click(view(R.id.my_bank_layout));
        View pwd = dialog("dialog_changepwd").getView();
        // An empty password only toasts the enter-password tip. A wrong one shows a different
        // message and opens nothing. The login password opens the unbind page.
        click(pwd.findViewById(R.id.norsatia_dialog_ok));
        assertEquals(a.getString(R.string.login_enter_pwd_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.norsatia_input_edit)).setText("654321");
        click(pwd.findViewById(R.id.norsatia_dialog_ok));
        assertNotEquals(a.getString(R.string.login_enter_pwd_tip), ShadowToast.getTextOfLatestToast());
        assertNull("wrong password opens nothing", shadowOf(a).getNextStartedActivity());
        ((EditText) pwd.findViewById(R.id.norsatia_input_edit)).setText("123456");
        click(pwd.findViewById(R.id.norsatia_dialog_ok));
        assertEquals(Html5.MY_UNBIND_BANK, shadowOf(a).getNextStartedActivity().getStringExtra("url"));

        // With the user bean cleared, the ranking entry still opens the member-ranking page.
        app.setUserBean(null); // logged in, details not (yet) loaded: no agent type
        assertEquals(Html5.MY_MEMBER_RANKING, clickForUrl(R.id.my_ranking_layout));
    }

    @Test
    public void friendsAndInvite() {
        click(view(R.id.my_friend_layout));
        Intent open = shadowOf(a).getNextStartedActivity();
        // The friends screen is built from the intent the fragment started, so it gets the same
        // extras as a real launch.
        MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class, open).setup().get();
        idle();
        ListView list = friends.findViewById(R.id.main_list);
        View row = null;
        // The adapter is scanned for the row whose phone reads +8613800000002; if no row matches,
        // row stays null and the asserts below throw.
        for (int i = 0; i < list.getAdapter().getCount() && row == null; i++) {
            View r = list.getAdapter().getView(i, null, list);
            if ("+8613800000002".equals(((TextView) r.findViewById(R.id.friend_phone)).getText().toString())) row = r;
        }
        assertEquals("Store Agent", ((TextView) row.findViewById(R.id.friend_name)).getText().toString());
        assertEquals("0 friends", ((TextView) row.findViewById(R.id.my_friends_offline_count)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.my_friends_my_income)).getText().toString().contains("CNY"));
        // The call button starts ACTION_DIAL with the friend's number as tel: data, which does not
        // place the call.
        click(row.findViewById(R.id.my_friend_call_phone));
        Intent dial = shadowOf(friends).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+8613800000002", dial.getDataString());

        click(view(R.id.my_invite_layout));
        // The invite entry wraps its share intent in a chooser; the inner intent's EXTRA_TEXT must
        // contain INV001.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("INV001"));

        click(view(R.id.user_invite_more));
        // Before READ_CONTACTS is granted, the tap only requests that permission, and the recorded
        // start has no component.
        assertNull("the system's permission prompt only", shadowOf(a).getNextStartedActivity().getComponent());
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The grant is delivered by calling onRequestPermissionsResult with request code 1101,
        // which starts the contacts screen with isInvite true. Once granted, later taps go
        // straight to ContactListActivity.
        f.onRequestPermissionsResult(1101, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent contacts = shadowOf(a).getNextStartedActivity();
        assertTrue(contacts.getBooleanExtra("isInvite", false));
        click(view(R.id.user_invite_more));
        assertEquals(ContactListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // FakeContacts must be installed before the contacts screen is built so that its query
        // returns the two fake rows. Clicking position 1 targets the second row, so the SMS goes
        // to 13800000006.
        FakeContacts.install();
        ContactListActivity c = Robolectric.buildActivity(ContactListActivity.class, contacts).setup().get();
        ListView cl = c.findViewById(R.id.main_list);
        cl.performItemClick(null, 1, 1);
        Intent sms = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000006", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("INV001"));
        // Sending the SMS leaves the contacts screen open.
        assertFalse(c.isFinishing());
    }
}
