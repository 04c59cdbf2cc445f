/*
 * Robolectric tests call Navigator's methods from a bare Activity and read back what was started:
 * target class, request code and extras. forResult pops the next intent started for a result and
 * asserts its class and request code, so the checks must follow the order of the calls.
 * resultScreens covers request codes 2, 3, 4, 6, 7 and 19. plainStarts reads only the next started
 * intent and its extras and flags.
 */
package com.calrenor.norsatia.navigation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.activity.property.PurposePropertyActivity;
import com.calrenor.norsatia.view.activity.user.CityListActivity;
import com.calrenor.norsatia.view.activity.user.CompanyListActivity;
import com.calrenor.norsatia.view.activity.user.ContactListActivity;
import com.calrenor.norsatia.view.activity.user.GestureLockActivity;
import com.calrenor.norsatia.view.activity.user.StoreListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The request codes and extras that the screens read back. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    private Activity activity;
    private final Navigator nav = new Navigator();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * If nothing was started for a result, r is null and reading r.intent throws
     * NullPointerException.
     */
    private Intent forResult(Class<?> target, int code) {
        ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(target.getName(), r.intent.getComponent().getClassName());
        assertEquals(code, r.requestCode);
        return r.intent;
    }

    @Test
    public void resultScreens() {
        nav.navigateToPurposeCityActivity(activity);
        forResult(CityListActivity.class, 2);

        // The CityBean travels as a serializable extra, so id 7 is read back from the intent.
        CityBean city = new CityBean();
        city.setId(7);
        nav.navigateToPurposePropertyActivity(activity, city);
        assertEquals(7, ((CityBean) forResult(PurposePropertyActivity.class, 3).getSerializableExtra("cityBean")).getId());

        nav.navigateToOpenContact(activity, true);
        assertTrue(forResult(ContactListActivity.class, 4).getBooleanExtra("isRefuse", false));

        nav.navigateToBrokerCompanyActivity(activity);
        forResult(CompanyListActivity.class, 6);

        nav.navigateToBrokerDoorActivity(activity, 12L);
        assertEquals(12L, forResult(StoreListActivity.class, 7).getLongExtra("companyId", 0));

        // Type 0 with isBack false is started for a result with code 19, and both values arrive as
        // extras.
        nav.navigateToLockSetupActivity(activity, 0, false);
        Intent lock = forResult(GestureLockActivity.class, 19);
        assertEquals(0, lock.getIntExtra("type", -1));
        assertFalse(lock.getBooleanExtra("isBack", true));
    }

    @Test
    public void plainStarts() {
        // Type 2 with isBack true is checked only through its extras, not a request code.
        nav.navigateToLockSetupActivity(activity, 2, true);
        Intent lock = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, lock.getIntExtra("type", -1));
        assertTrue(lock.getBooleanExtra("isBack", false));

        nav.navigateToBottomActivity(activity, 3);
        Intent bottom = shadowOf(activity).getNextStartedActivity();
        assertEquals(BottomNavigateActivity.class.getName(), bottom.getComponent().getClassName());
        assertEquals(3, bottom.getIntExtra("defaultTab", 0));
        // The flag is tested with a bit mask, so other flags may also be set.
        assertTrue((bottom.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // navigateToLogin's boolean becomes the disBack extra and its int becomes tabId.
        nav.navigateToLogin(activity, true, 4);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertTrue(login.getBooleanExtra("disBack", false));
        assertEquals(4, login.getIntExtra("tabId", -1));
    }
}
