package com.calrenor.norsatia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.stub.BackendServer;
import com.calrenor.norsatia.stub.PartnerServer;
import com.calrenor.norsatia.util.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared test support: the stand-in back end and partner (started once per JVM class loader), the
 * app pointed at them, idling the main looper until HTTP callbacks ran, and logging in.
 */
public final class TestSupport {
    /** The seed's ready user. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private static BackendServer backend;
    private static PartnerServer partner;

    private TestSupport() {
    }

    /** Starts both stand-ins once. */
    public static synchronized void startServers() {
        if (backend == null) {
            backend = BackendServer.start(0);
            partner = PartnerServer.start(0);
        }
    }

    /** Fresh stand-ins with the seed's state (for tests that must not see others' changes). */
    public static synchronized void restartServers() {
        if (backend != null) {
            backend.stop();
            partner.stop();
            backend = null;
        }
        pointApp();
    }

    /** Points the app's HttpConfig at the stand-ins (the app's onCreate sets it from resources). */
    public static void pointApp() {
        startServers();
        HttpConfig.setServer(backend.url());
        HttpConfig.setPartner(partner.url());
    }

    /** Call from @Before: starts the stand-ins and points the app at them. */
    public static void setUp() {
        pointApp();
    }

    public static BackendServer backend() {
        startServers();
        return backend;
    }

    public static PartnerServer partner() {
        startServers();
        return partner;
    }

    /** Runs the main looper until no HTTP request waits for its callback (at most ~5 s). */
    public static void idle() {
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (HttpUtils.inFlight() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One request through HttpUtils, waited for; the answer as the listener got it. */
    public static RequestResultBean call(String path, Map<String, String> params) {
        final RequestResultBean[] out = new RequestResultBean[1];
        HttpUtils.exec(path, params == null ? new HashMap<>() : params, r -> out[0] = r);
        idle();
        if (out[0] == null) throw new AssertionError("no answer for " + path);
        return out[0];
    }

    /** Logs in by password through HttpUtils and keeps the user in the app, as the login screen does. */
    public static LoginBean loginAs(String phone, String password) {
        setUp();
        NorsatiaApplication app = NorsatiaApplication.getInstance();
        app.setLoginBean(null);
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("countryCode", "86");
        p.put("loginType", "1");
        p.put("password", password);
        LoginBean login = JSON.parseObject(check(call("/user/v1/login", p)), LoginBean.class);
        app.setLoginBean(login);
        app.setUserBean(JSON.parseObject(check(call("/user/v1/details", null)), UserBean.class));
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(app);
        sp.setString(SharedPreferenceUtil.LOGIN_PHONE, phone);
        sp.setString(SharedPreferenceUtil.OPERATOR_CODE, login.getOperatorCode());
        return login;
    }

    /**
     * Registers a new account for phone (SMS code, step one, step two with password "123456") and
     * keeps it in the app as logged in.
     */
    public static LoginBean registerAs(String phone, int roleType, String inviteCode) {
        setUp();
        NorsatiaApplication app = NorsatiaApplication.getInstance();
        app.setLoginBean(null);
        Map<String, String> p = new HashMap<>();
        p.put("phone", phone);
        p.put("countryCode", "86");
        p.put("type", "1");
        check(call("/sms/v1/send_code", p));
        p.put("operatorCode", "NOR01");
        p.put("roleType", String.valueOf(roleType));
        p.put("code", backend.lastCode(phone));
        app.setLoginBean(JSON.parseObject(check(call("/user/v1/register_first", p)), LoginBean.class));
        Map<String, String> q = new HashMap<>();
        q.put("nickName", "Tester " + phone);
        q.put("password", PASSWORD);
        q.put("roleType", String.valueOf(roleType));
        if (inviteCode != null) q.put("inviteCode", inviteCode);
        LoginBean login = JSON.parseObject(check(call("/user/v1/register_complete", q)), LoginBean.class);
        app.setLoginBean(login);
        app.setUserBean(JSON.parseObject(check(call("/user/v1/details", null)), UserBean.class));
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(app);
        sp.setString(SharedPreferenceUtil.LOGIN_PHONE, phone);
        sp.setString(SharedPreferenceUtil.OPERATOR_CODE, login.getOperatorCode());
        return login;
    }

    private static String check(RequestResultBean r) {
        if (r.getStatus() != 200) throw new AssertionError(r.getStatus() + " " + r.getMsg());
        return r.getData();
    }

    /** The seed's ready user, logged in. */
    public static LoginBean login() {
        return loginAs(PHONE, PASSWORD);
    }

    /** Forgets the logged-in user in the app. */
    public static void logout() {
        NorsatiaApplication.getInstance().setLoginBean(null);
    }
}
