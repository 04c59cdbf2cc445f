package com.calrenor.norsatia.customer;

import static com.calrenor.norsatia.TestSupport.idle;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.view.activity.customer.CustomerAddIhaiwaiActivity;
import com.calrenor.norsatia.widget.wheel.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The partner add, with the country code picker. */
@RunWith(RobolectricTestRunner.class)
public class PartnerAddTest {

    /**
     * idle() after the click lets requests started by it answer before assertions.
     */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    @Test
    public void partnerAddWithAgentDetails() {
        // The login's id and operator code are what the report must carry as agentId and
        // tenantCode.
        LoginBean login = TestSupport.loginAs("13800000001", "123456");
        // The project id is passed as a String and must reach the report unchanged.
        Intent intent = new Intent(NorsatiaApplication.getInstance(), CustomerAddIhaiwaiActivity.class).putExtra("projectId", "301");
        CustomerAddIhaiwaiActivity a = Robolectric.buildActivity(CustomerAddIhaiwaiActivity.class, intent).setup().get();

        click(a.findViewById(R.id.customer_add_country_code_layout));
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("choose_country_code");
        LoopView wheel = picker.getView().findViewById(R.id.loopView);
        // The wheel opens on index 0, the default code.
        assertEquals("starts on the default code", 0, wheel.getSelectedItem());
        wheel.setInitPosition(2); // "+60 Malaysia"
        click(picker.getView().findViewById(R.id.choose_sex_ok_btn));
        // The chosen code is shown with a plus sign; the report below carries "60" without it.
        assertEquals("+60", ((TextView) a.findViewById(R.id.customer_add_country_code)).getText().toString());

        // Save stays disabled until name and phone are filled.
        assertFalse(a.findViewById(R.id.propery_buy_save).isEnabled());
        ((EditText) a.findViewById(R.id.customer_add_name)).setText("Oliver Smith");
        ((EditText) a.findViewById(R.id.custmer_add_tel)).setText("123456789");
        ((EditText) a.findViewById(R.id.property_add_remark)).setText("Two bedrooms");
        assertTrue(a.findViewById(R.id.propery_buy_save).isEnabled());
        int before = TestSupport.partner().reported().size();
        click(a.findViewById(R.id.propery_buy_save));
        // A second idle gives requests started from earlier callbacks a further chance to finish.
        idle();

        assertEquals(a.getString(R.string.customer_list_add_success), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        List<Map<String, String>> reported = TestSupport.partner().reported();
        assertEquals(before + 1, reported.size());
        Map<String, String> r = reported.get(before);
        assertEquals(String.valueOf(login.getId()), r.get("agentId"));
        assertEquals("60", r.get("countryCode"));
        assertEquals("Oliver Smith", r.get("custName"));
        assertEquals("123456789", r.get("custPhone"));
        assertEquals("301", r.get("projectId"));
        assertEquals("Two bedrooms", r.get("remark"));
        assertEquals(login.getOperatorCode(), r.get("tenantCode"));
    }

    @Test
    public void partnerRefusalKeepsTheScreen() {
        TestSupport.loginAs("13800000001", "123456");
        CustomerAddIhaiwaiActivity a = Robolectric.buildActivity(CustomerAddIhaiwaiActivity.class).setup().get(); // no project
        ((EditText) a.findViewById(R.id.customer_add_name)).setText("Oliver Smith");
        ((EditText) a.findViewById(R.id.custmer_add_tel)).setText("123456789");
        click(a.findViewById(R.id.propery_buy_save));
        idle();
        assertNotEquals(a.getString(R.string.customer_list_add_success), ShadowToast.getTextOfLatestToast());
        // The screen stays open, so the user can correct the form and save again.
        assertFalse(a.isFinishing());
    }
}
