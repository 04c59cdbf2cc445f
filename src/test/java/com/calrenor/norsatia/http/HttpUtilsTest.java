/*
 * Robolectric tests run HttpUtils.exec against the test servers and check the status, message,
 * data and the thread the listener runs on. The exec helper records into onMain whether the
 * listener ran on the main looper, stores the result, and runs TestSupport.idle before reading it;
 * a result that has not arrived by then comes back as null. Each test starts from
 * TestSupport.setUp and is logged out.
 */
package com.calrenor.norsatia.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.bean.RequestResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    /**
     * A one-slot array lets the lambda write the flag; it holds the thread check from the most
     * recent callback.
     */
    private final boolean[] onMain = new boolean[1];

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.logout();
    }

    private RequestResultBean exec(String path, Map<String, String> params) {
        RequestResultBean[] out = new RequestResultBean[1];
        HttpUtils.exec(path, params, r -> {
            onMain[0] = Looper.myLooper() == Looper.getMainLooper();
            out[0] = r;
        });
        TestSupport.idle();
        return out[0];
    }

    @Test
    public void answerArrivesOnMainThread() {
        RequestResultBean r = exec("/city/v1/list", new HashMap<>());
        assertEquals(200, r.getStatus());
        assertTrue(onMain[0]);
        List<CityBean> cities = JSON.parseArray(r.getData(), CityBean.class);
        assertEquals("Shanghai", cities.get(0).getName());
    }

    @Test
    public void serverDownReachesListenerAsNetError() throws Exception {
        int port;
        // Binding port 0 yields a free port, and closing the socket leaves nothing listening
        // there, so the request cannot connect.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        HttpConfig.setServer("http://127.0.0.1:" + port);
        RequestResultBean r = exec("/city/v1/list", new HashMap<>());
        // A connection failure reaches the listener as status -1 with the net_error text and null
        // data, still on the main thread.
        assertEquals(-1, r.getStatus());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_error), r.getMsg());
        assertNull(r.getData());
        assertTrue(onMain[0]);
    }

    @Test
    public void loginTokenTravels() {
        // Without a login, the details call is answered with 401. After TestSupport.login the same
        // call returns the logged-in phone, so the token is being sent.
        assertEquals(401, exec("/user/v1/details", new HashMap<>()).getStatus());
        TestSupport.login();
        RequestResultBean r = exec("/user/v1/details", new HashMap<>());
        assertEquals(200, r.getStatus());
        assertEquals(TestSupport.PHONE, JSON.parseObject(r.getData(), UserBean.class).getPhone());
    }

    @Test
    public void wrongPasswordAndWrongCodeKeepServerStatus() {
        Map<String, String> p = new HashMap<>();
        p.put("phone", TestSupport.PHONE);
        p.put("loginType", "1");
        p.put("password", "nope");
        RequestResultBean r = exec("/user/v1/login", p);
        assertEquals(400, r.getStatus());
        assertEquals("Wrong password", r.getMsg());

        // loginType 2 switches to code login; send_code with type 2 issues a code that the backend
        // exposes through lastCode.
        p.put("loginType", "2");
        p.put("type", "2");
        assertEquals(200, exec("/sms/v1/send_code", p).getStatus());
        String code = TestSupport.backend().lastCode(TestSupport.PHONE);
        // This picks a code that always differs from the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        p.put("code", code.equals("000000") ? "111111" : "000000");
        r = exec("/user/v1/login", p);
        assertEquals(400, r.getStatus());
        assertEquals("Wrong verification code", r.getMsg());
        p.put("code", code);
        assertEquals(200, exec("/user/v1/login", p).getStatus());
    }
}
