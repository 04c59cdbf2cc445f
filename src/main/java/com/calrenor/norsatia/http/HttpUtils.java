/*
 * Sends form-encoded POSTs on a three-thread pool and returns one RequestResultBean per call to
 * the listener on the main thread. post reads the login token on the calling thread, and request
 * does the I/O. parse turns the JSON reply into a status, a message and the data as text. Every
 * exception or malformed reply becomes failure(), with status -1. IN_FLIGHT counts each call from
 * submission until its callback has finished.
 */
package com.calrenor.norsatia.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.bean.RequestResultBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Server calls: a form POST on a background thread, the reply parsed by fastjson and handed to the
 * listener on the main thread. Any failure reaches the listener as status -1 (net_error text).
 */
public class HttpUtils {
    /**
     * Daemon threads, so queued requests do not keep the process alive. At most three requests run
     * at once; the rest wait in the pool's queue.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "http");
        t.setDaemon(true);
        return t;
    });
    /**
     * Incremented on the caller's thread and decremented on the main thread.
     */
    private static final AtomicInteger IN_FLIGHT = new AtomicInteger();
    /**
     * Created lazily, under the class lock, by handler().
     */
    private static Handler mainHandler;

    /** POSTs params to the back end's path, with the login token. */
    public static void exec(String path, Map<String, String> params, RequestListener listener) {
        // The server base and the path are joined as plain text, e.g. base + "/user/v1/details".
        post(HttpConfig.getServer() + path, params, listener);
    }

    /** POSTs params to a full url, with the login token. */
    public static void post(final String url, final Map<String, String> params, final RequestListener listener) {
        // The token and handler are captured before queuing, so a logout after this call still
        // sends the old token.
        final String token = token();
        final Handler handler = handler();
        // Counting before execute means inFlight() is never zero while a request is queued or
        // running.
        IN_FLIGHT.incrementAndGet();
        POOL.execute(() -> {
            final RequestResultBean result = request(url, params, token);
            handler.post(() -> {
                try {
                    if (listener != null) listener.requestCallback(result);
                } finally {
                    // Inside finally, so the count drops even when the listener throws. It also
                    // drops when the listener is null.
                    IN_FLIGHT.decrementAndGet();
                }
            });
        });
    }

    /** Requests sent whose callback has not run yet (tests wait on it). */
    public static int inFlight() {
        return IN_FLIGHT.get();
    }

    private static synchronized Handler handler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    private static String token() {
        NorsatiaApplication app = NorsatiaApplication.getInstance();
        LoginBean bean = app == null ? null : app.getLoginBean();
        return bean == null ? null : bean.getToken();
    }

    private static RequestResultBean request(String url, Map<String, String> params, String token) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The token header is left out when nobody is logged in or the token is empty.
            if (token != null && token.length() > 0) conn.setRequestProperty("token", token);
            byte[] body = form(params).getBytes("UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int code = conn.getResponseCode();
            // On HTTP 400 and above the error body is parsed too, so a JSON error reply still
            // yields the server's status and msg. The HTTP code itself is not kept.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return parse(read(in));
        } catch (Exception e) {
            return failure();
        } finally {
            // Runs on success and failure alike.
            if (conn != null) conn.disconnect();
        }
    }

    private static RequestResultBean parse(String text) {
        try {
            JSONObject json = JSON.parseObject(text);
            // A body without "status", such as an HTML error page, counts as failure. An empty
            // body also ends in failure(), whether the parser returns null or throws.
            if (json == null || !json.containsKey("status")) return failure();
            Object data = json.get("data");
            // data is kept as text. A string stays as it is, and any other JSON value is written
            // back out: {"status":200,"data":{"id":5}} gives data {"id":5}.
            String dataText = data == null ? null
                    : data instanceof String ? (String) data : JSON.toJSONString(data);
            return new RequestResultBean(json.getIntValue("status"), json.getString("msg"), dataText);
        } catch (Exception e) {
            return failure();
        }
    }

    private static RequestResultBean failure() {
        String msg = "Network error";
        try {
            // The fallback text is used when no context is available or the lookup fails.
            msg = NorsatiaApplication.getGlobalContext().getString(R.string.net_error);
        } catch (Exception ignored) {
        }
        return new RequestResultBean(-1, msg, null);
    }

    private static String form(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Entries with a null key or a null value are left out entirely.
                if (e.getKey() == null || e.getValue() == null) continue;
                if (sb.length() > 0) sb.append('&');
                // Both sides are URL-encoded in UTF-8, so name "a b" is sent as name=a+b, and
                // entries are joined with '&'.
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws Exception {
        if (in == null) return "";
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0) out.write(buf, 0, n);
            // Decoding only after all bytes are collected keeps multi-byte characters that were
            // split between two 4096-byte reads intact.
            return out.toString("UTF-8");
        }
    }
}
