package com.calrenor.norsatia.customer;

import static com.calrenor.norsatia.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.adapter.AreaAdapter;
import com.calrenor.norsatia.adapter.HouseTypeAdapter;
import com.calrenor.norsatia.adapter.PurposePropertyAdapter;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.PurposePropertyBean;
import com.calrenor.norsatia.home.FakeContacts;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.activity.customer.CustomerAddActivity;
import com.calrenor.norsatia.view.activity.property.PurposePropertyActivity;
import com.calrenor.norsatia.view.activity.user.ContactListActivity;
import com.calrenor.norsatia.view.fragment.CustomerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Adding a customer, with the purpose property picker, and the customer tab. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAddTest {

    /**
     * The logged-in application, used to build intents and to reach its shared preferences.
     */
    private NorsatiaApplication app;

    @Before
    public void setUp() {
        TestSupport.loginAs("13800000001", "123456");
        app = NorsatiaApplication.getInstance();
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(app);
        // The city code is stored under a key made with the phone, "…_13800000001", so it belongs
        // to the user just logged in; presetsFromIntentAndSaveButton expects "Shanghai" shown from
        // this.
        sp.setString(SharedPreferenceUtil.SELECT_CITY, "Shanghai");
        sp.setLong(SharedPreferenceUtil.SELECT_CITY_CODE + "_13800000001", 1);
    }

    /**
     * idle() after the click lets any request the click started deliver its callback before the
     * caller asserts.
     */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * Reads a TextView's current text as a plain String, so it can be compared with assertEquals.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers; idle() then lets filtering, button enabling or
     * requests they start finish.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
        idle();
    }

    /** Answers the screen's last request for a result with the given data. */
    private static void answer(Activity a, IntentForResult request, Intent data) {
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * A RecyclerView creates child views only after measure and layout, so the list is measured
     * and laid out at an exact 900 by 900 to make getChildAt return rows. The null item animator
     * makes changes show at once, with no running animations.
     */
    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        int spec = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.setItemAnimator(null);
        rv.layout(0, 0, 900, 900);
        return rv;
    }

    /**
     * Opens the custom maximum dialog (tag "dailog_"), types value and confirms. A non-null toast
     * names the expected rejection: "desc" means dialog_custom_desc, "num" dialog_custom_price,
     * anything else dialog_custom_max_price. A rejected dialog must stay open and is then closed
     * with cancel; with null the value is expected to be taken.
     */
    private static void customMax(CustomerAddActivity a, String value, String toast) {
        click(a.findViewById(R.id.seek_custom));
        // The dialog's view is read before OK is clicked, so it is still at hand for the cancel
        // click afterwards.
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dailog_")).getView();
        ((EditText) dialog.findViewById(R.id.norsatia_input_edit)).setText(value);
        click(dialog.findViewById(R.id.norsatia_dialog_ok));
        if (toast != null) {
            assertEquals(a.getString(toast.equals("desc") ? R.string.dialog_custom_desc
                    : toast.equals("num") ? R.string.dialog_custom_price : R.string.dialog_custom_max_price),
                    ShadowToast.getTextOfLatestToast());
            assertNotNull("dialog stays open", a.getSupportFragmentManager().findFragmentByTag("dailog_"));
            click(dialog.findViewById(R.id.norsatia_dialog_cancel));
        }
    }

    @Test
    public void presetsFromIntentAndSaveButton() {
        // Sex "1" must check the woman button; projectId and projectName preset the purpose
        // property.
        Intent intent = new Intent(app, CustomerAddActivity.class).putExtra("name", "Lin Yu").putExtra("phone", "13900000001")
                .putExtra("sex", "1").putExtra("projectId", 101L).putExtra("projectName", "Binjiang Garden");
        ActivityController<CustomerAddActivity> controller = Robolectric.buildActivity(CustomerAddActivity.class, intent).setup();
        CustomerAddActivity a = controller.get();
        assertEquals("Lin Yu", text(a, R.id.customer_add_name));
        assertEquals("13900000001", text(a, R.id.custmer_add_tel));
        assertTrue(((RadioButton) a.findViewById(R.id.woman)).isChecked());
        assertEquals("Binjiang Garden", text(a, R.id.purpose_property_name));
        assertEquals("Shanghai", text(a, R.id.purpose_city_name));
        assertTrue(a.findViewById(R.id.propery_buy_save).isEnabled());
        // A name made of one space counts as missing: the save button turns disabled.
        type(a, R.id.customer_add_name, " ");
        assertFalse(a.findViewById(R.id.propery_buy_save).isEnabled());
        EditText name = a.findViewById(R.id.customer_add_name);
        // Holding the field past destroy lets the following setText run after teardown; an
        // exception there would fail the test.
        controller.destroy();
        name.setText("Lin Yu"); // unbound: no watcher is left to run
    }

    @Test
    public void buyingSectionWithoutALogin() {
        // Without a login bean the city pick and opening the buying section must still work.
        TestSupport.logout();
        CustomerAddActivity a = Robolectric.buildActivity(CustomerAddActivity.class).setup().get();
        click(a.findViewById(R.id.purpose_city_layout));
        CityBean shanghai = new CityBean();
        shanghai.setId(1);
        shanghai.setName("Shanghai");
        // The click started the city list for a result; it is answered with a CityBean under
        // "cityBean".
        answer(a, shadowOf(a).getNextStartedActivityForResult(), new Intent().putExtra("cityBean", shanghai));
        click(a.findViewById(R.id.customer_add_buy_layout));
        assertEquals(View.VISIBLE, a.findViewById(R.id.customer_add_buy_hidden_layout).getVisibility());
    }

    @Test
    public void pickSaveAndShowInCustomerList() {
        CustomerAddActivity a = Robolectric.buildActivity(CustomerAddActivity.class).setup().get();
        // performClick runs the click listener even on a disabled button, so the screen's own
        // check answers with the empty-phone toast.
        assertFalse(a.findViewById(R.id.propery_buy_save).isEnabled());
        click(a.findViewById(R.id.propery_buy_save));
        assertEquals(a.getString(R.string.customer_add_phone_empty), ShadowToast.getTextOfLatestToast());

        // city (the city list's answer), then the purpose property picker
        click(a.findViewById(R.id.purpose_city_layout));
        IntentForResult cityRequest = shadowOf(a).getNextStartedActivityForResult();
        // Request code 2 is the city list; 3 below is the purpose property picker.
        assertEquals(2, cityRequest.requestCode);
        CityBean beijing = new CityBean();
        beijing.setId(2);
        beijing.setName("Beijing");
        answer(a, cityRequest, new Intent().putExtra("cityBean", beijing));
        assertEquals("Beijing", text(a, R.id.purpose_city_name));

        click(a.findViewById(R.id.purpose_property_layout));
        IntentForResult propertyRequest = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3, propertyRequest.requestCode);
        // The picker is built from the recorded intent so it gets the extras the add screen sent;
        // idle() lets its list load from the back end: three properties.
        PurposePropertyActivity p = Robolectric.buildActivity(PurposePropertyActivity.class, propertyRequest.intent).setup().get();
        idle();
        ListView list = p.findViewById(R.id.main_list);
        assertEquals(3, list.getAdapter().getCount());
        // Searching "Park" leaves one of the three; clearing the search brings all back.
        type(p, R.id.purpose_property_search_name, "Park");
        assertEquals(1, list.getAdapter().getCount());
        type(p, R.id.purpose_property_search_name, "");
        PurposePropertyAdapter adapter = (PurposePropertyAdapter) list.getAdapter();
        // The first entry whose section letter is 'W' sits at position 2; no entry has 'Z', so
        // that gives -1.
        assertEquals(2, adapter.getPositionForSection('W'));
        assertEquals(-1, adapter.getPositionForSection('Z'));
        View bar = p.findViewById(R.id.myview);
        // y = height × 22.5 / 27 falls in the middle of the 23rd of 27 equal slots of the letter
        // bar, which the assertion below expects to be 'W'.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 22.5f / 27, 0));
        assertEquals("W", text(p, R.id.big_letter));
        assertEquals(View.VISIBLE, p.findViewById(R.id.big_letter).getVisibility());
        // Clicking position 2 picks "Wangjing Soho Court"; the picker finishes with that bean
        // under "purposePropertyBean".
        list.performItemClick(null, 2, 2);
        assertTrue(p.isFinishing());
        PurposePropertyBean picked = (PurposePropertyBean) shadowOf(p).getResultIntent().getSerializableExtra("purposePropertyBean");
        assertEquals("Wangjing Soho Court", picked.getName());
        answer(a, propertyRequest, shadowOf(p).getResultIntent());
        assertEquals("Wangjing Soho Court", text(a, R.id.purpose_property_name));

        // contact from the address book, number cleaned
        click(a.findViewById(R.id.custmer_add_contact));
        // The contact button asks for permissions; the test grants both with request code 906,
        // after which the screen starts the contact list for a result.
        a.onRequestPermissionsResult(906, shadowOf(a).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        IntentForResult contactRequest = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ContactListActivity.class.getName(), contactRequest.intent.getComponent().getClassName());
        // The fake address book is installed before the contact list is built, so its first row is
        // the contact read below.
        FakeContacts.install();
        ContactListActivity c = Robolectric.buildActivity(ContactListActivity.class, contactRequest.intent).setup().get();
        ((ListView) c.findViewById(R.id.main_list)).performItemClick(null, 0, 0);
        answer(a, contactRequest, shadowOf(c).getResultIntent());
        assertEquals("Ann Lee", text(a, R.id.customer_add_name));
        assertEquals("13800000005", text(a, R.id.custmer_add_tel));
        // Name and phone are now both filled, which enables save.
        assertTrue(a.findViewById(R.id.propery_buy_save).isEnabled());

        // buying section: areas and house types toggle, the custom maximum
        click(a.findViewById(R.id.customer_add_buy_layout));
        assertEquals("Total price, CNY", text(a, R.id.buy_total_price));
        // Closing and opening the section again must not add a second range bar to seekBarLayout.
        click(a.findViewById(R.id.customer_add_buy_layout));
        click(a.findViewById(R.id.customer_add_buy_layout));
        assertEquals("opened twice, one bar", 1, ((android.view.ViewGroup) a.findViewById(R.id.seekBarLayout)).getChildCount());
        RecyclerView areas = laidOut(a, R.id.customer_add_area);
        RecyclerView houses = laidOut(a, R.id.customer_add_house_type);
        // Two areas for the picked city and five house types.
        assertEquals(2, areas.getAdapter().getItemCount());
        assertEquals(5, houses.getAdapter().getItemCount());
        // House types 0, 2, 0 toggle: 0 on, 2 on, 0 off, leaving one selected; area 1 stays
        // selected.
        click(areas.getChildAt(1));
        click(houses.getChildAt(0));
        click(houses.getChildAt(2));
        click(houses.getChildAt(0));
        // The area list is laid out again so the selected state is read from freshly bound rows.
        assertTrue(laidOut(a, R.id.customer_add_area).getChildAt(1).findViewById(R.id.grid_choice_name).isSelected());
        assertEquals("Haidian", ((AreaAdapter) areas.getAdapter()).getSelectAreas().get(0).getName());
        assertEquals(1, ((HouseTypeAdapter) houses.getAdapter()).getHouseTypes().size());

        // Three rejections in turn: empty input, "12a" (not a number) and 1000000 (above the
        // allowed maximum).
        customMax(a, "", "desc");
        customMax(a, "12a", "num");
        customMax(a, "1000000", "max");
        // The range bar is laid out 1000 px wide; the press lands 12 dp in from its right end, on
        // the upper thumb, and dragging to x = 500 sets the shown maximum to "500".
        View range = ((android.view.ViewGroup) a.findViewById(R.id.seekBarLayout)).getChildAt(0);
        range.layout(0, 0, 1000, 100);
        float pad = 12 * a.getResources().getDisplayMetrics().density;
        for (float[] t : new float[][]{{MotionEvent.ACTION_DOWN, 1000 - pad}, {MotionEvent.ACTION_MOVE, 500},
                {MotionEvent.ACTION_UP, 500}}) {
            MotionEvent e = MotionEvent.obtain(0, 0, (int) t[0], t[1], 50, 0);
            range.dispatchTouchEvent(e);
        }
        assertEquals("500", text(a, R.id.maxValue));
        customMax(a, "800", null); // lower than the maximum, above the thumb: the thumb stays
        assertEquals("800", text(a, R.id.index_max));
        assertEquals("500", text(a, R.id.maxValue));
        // A custom maximum of 400 is below the thumb, so the thumb follows down to 400.
        customMax(a, "400", null);
        assertEquals("400", text(a, R.id.index_max));
        assertEquals("400", text(a, R.id.maxValue));
        // Raising the maximum to 2000 leaves the thumb at 400.
        customMax(a, "2000", null);
        assertEquals("2000", text(a, R.id.index_max));
        assertEquals("400", text(a, R.id.maxValue));

        type(a, R.id.property_add_remark, "Wants a view");
        click(a.findViewById(R.id.propery_buy_save));
        assertEquals(a.getString(R.string.customer_list_add_success), ShadowToast.getTextOfLatestToast());
        // A successful save starts the bottom navigation screen with defaultTab 3, the customer
        // tab.
        Intent tab = shadowOf(a).getNextStartedActivity();
        assertEquals(3, tab.getIntExtra("defaultTab", -1));
        BottomNavigateActivity b = Robolectric.buildActivity(BottomNavigateActivity.class, tab).setup().get();
        idle();
        // Each row shows name, two spaces, "+86" and phone; its second line shows property and
        // city joined by " · ".
        assertTrue(listTexts(b).contains("Ann Lee  +86 13800000005"));
        assertTrue(listTexts(b).contains("Wangjing Soho Court · Beijing"));
    }

    /**
     * Builds every row of each CustomerFragment's list with getView(i, null, list), so rows need
     * not be on screen, and joins text1 and text2 lines with newlines for contains() checks.
     */
    private static String listTexts(BottomNavigateActivity b) {
        StringBuilder sb = new StringBuilder();
        for (Fragment f : b.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof CustomerFragment)) continue;
            ListView list = f.getView().findViewById(R.id.main_list);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                sb.append(((TextView) row.findViewById(android.R.id.text1)).getText()).append('\n')
                        .append(((TextView) row.findViewById(android.R.id.text2)).getText()).append('\n');
            }
        }
        return sb.toString();
    }

    /**
     * With the customer tab already open and isForwardCustomers false, the add screen finishes
     * with RESULT_OK instead of starting the tab; the paused tab must reload on resume.
     */
    @Test
    public void customerTabReloadsAfterAnAdd() {
        ActivityController<BottomNavigateActivity> bottom = Robolectric.buildActivity(BottomNavigateActivity.class,
                new Intent(app, BottomNavigateActivity.class).putExtra("defaultTab", 3)).setup();
        idle();
        CustomerAddActivity a = Robolectric.buildActivity(CustomerAddActivity.class,
                new Intent().putExtra("isForwardCustomers", false).putExtra("name", "Zoe Tan").putExtra("phone", "13900000002")
                        .putExtra("projectId", 102L).putExtra("projectName", "Century Park Mansion")).setup().get();
        // The new customer must be absent before the save, so the later find proves a reload.
        assertFalse(listTexts(bottom.get()).contains("Zoe Tan"));
        click(a.findViewById(R.id.propery_buy_save));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        bottom.pause().resume();
        idle();
        assertTrue(listTexts(bottom.get()).contains("Zoe Tan  +86 13900000002"));
        // The refresh flag reads false once the tab has reloaded.
        assertFalse(SharedPreferenceUtil.getInstance(app).getBoolean(SharedPreferenceUtil.REFRESH_CUSTOMER_LIST, false));
    }
}
