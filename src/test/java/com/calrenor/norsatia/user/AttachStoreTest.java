/*
 * Robolectric tests take a newly registered user through attaching to a store: choose a company
 * and a store, apply, cancel and apply again, plus the rejected path. pick drives the real list
 * screens: it opens the requested list activity with the same extras, taps its first item and
 * feeds that screen's result back through receiveResult, so the attach screen sees an ordinary
 * activity result. apply taps the button, requires the screen to finish, and returns the status
 * extra, which the tests compare with the status stored on the user.
 */
package com.calrenor.norsatia.user;

import static com.calrenor.norsatia.user.UserTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.view.activity.user.AttachStoreActivity;
import com.calrenor.norsatia.view.activity.user.CompanyListActivity;
import com.calrenor.norsatia.view.activity.user.StoreListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Pick a company and a store, apply (2), cancel (4), apply again; rejected (6). */
@RunWith(RobolectricTestRunner.class)
public class AttachStoreTest {
    private NorsatiaApplication app;

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.registerAs(newPhone(), 1, null);
        app = NorsatiaApplication.getInstance();
    }

    /** Taps the row, picks the first entry of the list it opens and hands it back. */
    private static void pick(AttachStoreActivity a, int row) {
        click(a, row);
        Intent req = next(a);
        // Any target whose class name does not end in CompanyListActivity is treated as the store
        // list.
        Class<? extends Activity> cls = req.getComponent().getClassName().endsWith("CompanyListActivity")
                ? CompanyListActivity.class : StoreListActivity.class;
        Activity list = open(cls, req.getExtras());
        shadowOf((ListView) list.findViewById(R.id.main_list)).performItemClick(0);
        // The original request intent is passed back so Robolectric can match it to its request
        // code.
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }

    private static String apply(AttachStoreActivity a) {
        click(a, R.id.apply_attach_btn);
        assertTrue(a.isFinishing());
        return shadowOf(a).getResultIntent().getStringExtra("status");
    }

    @Test
    public void applyCancelReapply() {
        // The user registered in setUp starts at status 1.
        assertEquals(1, app.getUserBean().getStatus());
        AttachStoreActivity a = open(AttachStoreActivity.class, null);
        assertEquals(a.getString(R.string.attach_store_confirm_btn), text(a, R.id.apply_attach_btn));
        // Tapping the store row before choosing a company only toasts the select-company tip, and
        // apply stays disabled until both are picked.
        click(a, R.id.attach_store_door_layout);
        assertEquals(a.getString(R.string.broker_company_select_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(enabled(a, R.id.apply_attach_btn));
        pick(a, R.id.attach_store_company_layout);
        pick(a, R.id.attach_store_door_layout);
        assertTrue(enabled(a, R.id.apply_attach_btn));
        // Applying returns status 2 and stores the chosen store name on the user.
        assertEquals("2", apply(a));
        UserBean user = app.getUserBean();
        assertEquals(2, user.getStatus());
        assertEquals(text(a, R.id.attach_store), user.getStoreName());

        // A new screen at status 2 shows the cancel label and ignores taps on the company row;
        // applying then returns 4.
        AttachStoreActivity pending = open(AttachStoreActivity.class, null);
        assertEquals(pending.getString(R.string.attach_store_cancel_btn), text(pending, R.id.apply_attach_btn));
        click(pending, R.id.attach_store_company_layout);
        assertNull("locked while pending", next(pending));
        assertEquals("4", apply(pending));
        assertEquals(4, app.getUserBean().getStatus());

        // At status 4 the button shows the cancel-audit label and keeps the earlier store, so
        // applying returns 2 without picking again.
        AttachStoreActivity again = open(AttachStoreActivity.class, null);
        assertEquals(again.getString(R.string.attach_store_cancel_audit), text(again, R.id.apply_attach_btn));
        assertEquals(user.getStoreName(), text(again, R.id.attach_store));
        assertEquals("2", apply(again));
    }

    @Test
    public void rejectedCanChangeAndApplyAgain() {
        // At status 6, audit_state is shown. The first tap hides it and relabels the button
        // without applying, and only then are a company and a store picked again.
        UserBean user = app.getUserBean();
        user.setStatus(6);
        app.setUserBean(user);
        AttachStoreActivity a = open(AttachStoreActivity.class, null);
        assertTrue(shown(a, R.id.audit_state));
        click(a, R.id.apply_attach_btn);
        assertFalse(shown(a, R.id.audit_state));
        assertEquals(a.getString(R.string.attach_store_ok_btn), text(a, R.id.apply_attach_btn));
        pick(a, R.id.attach_store_company_layout);
        pick(a, R.id.attach_store_door_layout);
        assertEquals("2", apply(a));
    }
}
