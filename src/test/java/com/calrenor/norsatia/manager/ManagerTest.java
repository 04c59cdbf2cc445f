/*
 * Robolectric tests call UserManager, IhaiwaiManager and the sign_write endpoint against the test
 * servers. The validate helper turns validatePassword's callback into a two-slot array, with slot
 * 0 set to "ok" on success and slot 1 holding the error message, and idles before returning so the
 * callback has run. The customer report is checked on both sides: the id in the manager's result
 * must match the partner server's latest received record.
 */
package com.calrenor.norsatia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.bean.SignBean;
import com.calrenor.norsatia.http.bean.RequestResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private String[] validate(String password) {
        String[] out = new String[2];
        UserManager.getInstance().validatePassword(password, new BaseManagerListener() {
            @Override
            public void onSuccess(String json) {
                out[0] = "ok";
            }

            @Override
            public void onFailure(String errorMsg) {
                out[1] = errorMsg;
            }
        });
        TestSupport.idle();
        return out;
    }

    @Test
    public void validatePasswordRightWrongEmpty() {
        TestSupport.login();
        assertEquals("ok", validate(TestSupport.PASSWORD)[0]);
        // A wrong password leaves slot 0 null and puts the server's message in slot 1.
        String[] wrong = validate("654321");
        assertNull(wrong[0]);
        assertEquals("Wrong password", wrong[1]);
        assertEquals("password is required", validate("")[1]);
    }

    @Test
    public void reportCustomerReachesPartner() {
        IhaiwaiManager.IhaiwaiCustomer c = new IhaiwaiManager.IhaiwaiCustomer();
        c.setAgentId("1");
        c.setCountryCode("86");
        c.setCustName("Li Lei");
        c.setCustPhone("13911112222");
        c.setProjectId("p-77");
        c.setRemark("likes the river view");
        c.setTenantCode("NOR01");
        Object[] out = new Object[2];
        IhaiwaiManager.getInstance(RuntimeEnvironment.getApplication()).reportCustomer(c, (result, errorMsg) -> {
            out[0] = result;
            out[1] = errorMsg;
        });
        TestSupport.idle();
        assertNull(out[1]);
        // The partner server stores id as a string, so the numeric id from the result is compared
        // through String.valueOf.
        long id = ((JSONObject) out[0]).getLongValue("id");
        List<Map<String, String>> reported = TestSupport.partner().reported();
        // Only the most recently reported record is compared.
        Map<String, String> last = reported.get(reported.size() - 1);
        assertEquals(String.valueOf(id), last.get("id"));
        assertEquals("Li Lei", last.get("custName"));
        assertEquals("p-77", last.get("projectId"));
    }

    @Test
    public void dayCannotBeSignedTwice() {
        // A freshly registered user signing in once gets day 1, flag true and straw equal to
        // day1's reward. A second call on the same day is refused with 400.
        TestSupport.registerAs("13700000042", 2, null);
        RequestResultBean first = TestSupport.call("/user/v1/sign_write", null);
        assertEquals(200, first.getStatus());
        SignBean sign = JSON.parseObject(first.getData(), SignBean.class);
        assertEquals(1, sign.getDays());
        assertTrue(sign.isFlag());
        assertEquals(sign.getDay1(), sign.getStraw());
        RequestResultBean second = TestSupport.call("/user/v1/sign_write", null);
        assertEquals(400, second.getStatus());
        assertEquals("Already signed in today", second.getMsg());
    }
}
