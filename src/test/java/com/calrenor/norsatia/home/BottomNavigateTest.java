/*
 * Robolectric tests drive the bottom-tab screen through its launch intent, tab taps, the
 * add-customer button and the back key, and check the intents, dialogs, toasts and view states
 * that result. Every test builds the activity through open or withUser, which run setup and then
 * idle, and click also idles after each tap, so assertions always run after those calls return.
 * assertSelected compares the current tab and the colour and icon of tabs 0, 1, 3 and 4 against
 * two icon tables indexed by tab position. Login state is set through TestSupport and the
 * application's user bean before a fresh activity is opened.
 */
package com.calrenor.norsatia.home;

import static com.calrenor.norsatia.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.activity.customer.CustomerAddActivity;
import com.calrenor.norsatia.view.activity.user.AttachStoreActivity;
import com.calrenor.norsatia.view.activity.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The bottom-tab screen. */
@RunWith(RobolectricTestRunner.class)
public class BottomNavigateTest {

    private NorsatiaApplication app;

    @Before
    public void setUp() {
        TestSupport.setUp();
        app = NorsatiaApplication.getInstance();
    }

    /**
     * A null tab leaves out the defaultTab extra, so the screen picks its own starting tab; the
     * first test shows that this is tab 0.
     */
    private BottomNavigateActivity open(Integer tab) {
        Intent intent = new Intent(app, BottomNavigateActivity.class);
        if (tab != null) intent.putExtra("defaultTab", tab);
        BottomNavigateActivity a = Robolectric.buildActivity(BottomNavigateActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * Index 2 is skipped, so the middle slot is never checked. Each other tab must show
     * theme_color and its selected icon only when it is the current tab. For example, with
     * selected 1, tab 1 expects ic_property_selected in theme_color, and tab 0 expects ic_home in
     * the nine-gray colour.
     */
    private static void assertSelected(BottomNavigateActivity a, int selected) {
        FragmentTabHost host = a.findViewById(R.id.tabHost);
        assertEquals(selected, host.getCurrentTab());
        for (int i : new int[]{0, 1, 3, 4}) {
            View tab = host.getTabWidget().getChildTabViewAt(i);
            int colour = ((TextView) tab.findViewById(R.id.tabName)).getCurrentTextColor();
            // The drawable's shadow reports the resource it was created from, so icons are
            // compared as resource ids rather than as images.
            int icon = shadowOf(((ImageView) tab.findViewById(R.id.tabIcon)).getDrawable()).getCreatedFromResId();
            assertEquals(a.getResources().getColor(i == selected ? R.color.theme_color : R.color.default_nine_gray_color), colour);
            assertEquals(i == selected ? SELECTED_ICONS[i] : ICONS[i], icon);
        }
    }

    /**
     * Both tables are indexed by tab position; slot 2 holds 0 and assertSelected never reads it.
     */
    private static final int[] ICONS = {R.mipmap.ic_home, R.mipmap.ic_property, 0, R.mipmap.ic_customer, R.mipmap.my_nickname};
    private static final int[] SELECTED_ICONS = {R.mipmap.ic_home_selected, R.mipmap.ic_property_selected, 0,
            R.mipmap.ic_customer_selected, R.mipmap.my_nickname_selected};

    @Test
    public void launcherTabsAndLoginGate() {
        // The package's launch intent must resolve to this screen, and opening it with no extra
        // must select tab 0.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(BottomNavigateActivity.class.getName(), launch.getComponent().getClassName());
        assertSelected(open(null), 0);

        // Starting on tab 1 and tapping tab 0 shows that a plain tab switch works while logged
        // out.
        BottomNavigateActivity a = open(1);
        assertSelected(a, 1);
        FragmentTabHost host = a.findViewById(R.id.tabHost);
        click(host.getTabWidget().getChildTabViewAt(0));
        assertSelected(a, 0);
        // While logged out, each tap on tabs 2 to 4 must start LoginActivity with tabId 0 and
        // leave tab 0 selected.
        for (int tab = 2; tab <= 4; tab++) {
            click(host.getTabWidget().getChildTabViewAt(tab));
            Intent login = shadowOf(a).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(0, login.getIntExtra("tabId", -1));
            assertSelected(a, 0);
        }
        // After logging in, the same activity switches to tab 4 directly and starts nothing.
        TestSupport.loginAs("13800000001", "123456");
        click(host.getTabWidget().getChildTabViewAt(4));
        assertSelected(a, 4);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * The agentType and status are written onto the logged-in user bean and stored back before a
     * fresh activity is opened on tab 0.
     */
    private BottomNavigateActivity withUser(int agentType, int status) {
        TestSupport.loginAs("13800000001", "123456");
        UserBean user = app.getUserBean();
        user.setAgentType(agentType);
        user.setStatus(status);
        app.setUserBean(user);
        return open(0);
    }

    @Test
    public void addCustomerButtonByAgentTypeAndStatus() {
        // With nobody logged in, the button starts no activity.
        BottomNavigateActivity a = open(0);
        click(a.addCustomer);
        assertNull(shadowOf(a).getNextStartedActivity());

        // The pairs are {agentType, status}. Both {2, 1} and {1, 3} go straight to
        // CustomerAddActivity with isForwardCustomers true.
        for (int[] c : new int[][]{{2, 1}, {1, 3}}) {
            a = withUser(c[0], c[1]);
            click(a.addCustomer);
            Intent add = shadowOf(a).getNextStartedActivity();
            assertEquals(CustomerAddActivity.class.getName(), add.getComponent().getClassName());
            assertTrue(add.getBooleanExtra("isForwardCustomers", false));
        }

        // Agent type 1 with status 2 shows the store_audit dialog instead of starting a screen.
        a = withUser(1, 2);
        click(a.addCustomer);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("store_audit"));
        assertNull(shadowOf(a).getNextStartedActivity());

        // Agent type 1 with status 1 shows attach_store, and its confirm button starts
        // AttachStoreActivity.
        a = withUser(1, 1);
        click(a.addCustomer);
        DialogFragment attach = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("attach_store");
        click(attach.getView().findViewById(R.id.norsatia_dialog_ok));
        assertEquals(AttachStoreActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceHandlerAndTabBar() {
        BottomNavigateActivity a = open(0);
        // onKeyDown is called directly with a back key-down event rather than through dispatch.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the exit toast.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(a.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        sleep(2100); // the screen reads the wall clock
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // After the pause, the second press is treated as a first press again: a second toast
        // appears and the activity keeps running.
        assertEquals("over 2 s: only the toast again", 2, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());

        // Once a handler is set, the press sends message what 1 to it instead of finishing. The
        // list records the what values that were delivered by the time idle returns.
        List<Integer> got = new ArrayList<>();
        a.setHandler(new Handler(msg -> got.add(msg.what)));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle();
        assertEquals(List.of(1), got);
        assertFalse(a.isFinishing());

        // Message 1 on tabBarHandler hides both the tab bar and the add-customer button; message 0
        // shows them again.
        a.tabBarHandler.sendEmptyMessage(1);
        idle();
        assertEquals(View.GONE, a.tabLay.getVisibility());
        assertEquals(View.GONE, a.addCustomer.getVisibility());
        a.tabBarHandler.sendEmptyMessage(0);
        idle();
        assertEquals(View.VISIBLE, a.tabLay.getVisibility());
        assertEquals(View.VISIBLE, a.addCustomer.getVisibility());

        // Clearing the handler restores the finishing path, and this press comes soon enough after
        // the previous one to count as the second.
        a.setHandler(null);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue("second press within 2 s exits", a.isFinishing());
    }

    /**
     * An interrupt during the sleep fails the test as an AssertionError, so callers need no throws
     * clause.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
