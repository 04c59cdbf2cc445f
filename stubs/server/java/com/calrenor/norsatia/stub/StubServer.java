package com.calrenor.norsatia.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Shared plumbing of the stand-in servers: a JDK HttpServer on 127.0.0.1, form parameters in, the
 * reply envelope {"status","msg","data"} out (HTTP code = status).
 */
abstract class StubServer {
    /** An error answer: thrown by an endpoint, sent as {"status":status,"msg":msg}. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private HttpServer server;

    void listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, getClass().getSimpleName());
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers a POST to path; returns the "data" of the reply. */
    abstract Object post(String path, Map<String, String> p, String token);

    /** Answers a GET (web pages); null for none. */
    String get(String path) {
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                String html = get(path);
                if (html != null) {
                    send(ex, 200, "text/html; charset=utf-8", html);
                } else {
                    reply(ex, 404, "No such page: " + path, null);
                }
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                reply(ex, 405, "Method not allowed", null);
                return;
            }
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            Object data;
            synchronized (this) {
                data = post(path, p, ex.getRequestHeaders().getFirst("token"));
            }
            reply(ex, 200, "ok", data);
        } catch (Fail f) {
            reply(ex, f.status, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "Server error: " + e, null);
        }
    }

    private static void reply(HttpExchange ex, int status, String msg, Object data) throws IOException {
        JSONObject body = new JSONObject(true);
        body.put("status", status);
        body.put("msg", msg);
        body.put("data", data);
        send(ex, status, "application/json; charset=utf-8",
                JSON.toJSONString(body, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect));
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- helpers for the endpoints

    /** The seed: resource /seed.json on the class path, else the file stubs/server/seed.json. */
    static JSONObject seed() {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
        try {
            return JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    /** A required, non-blank parameter (400 when missing). */
    static String need(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, name + " is required");
        return v.trim();
    }

    /** An optional parameter, "" when missing. */
    static String opt(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v.trim();
    }

    /** A number parameter; def when missing, 400 when not a number. */
    static long num(Map<String, String> p, String name, long def) {
        String v = opt(p, name);
        if (v.isEmpty()) return def;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Fail(400, name + " must be a number");
        }
    }
}
