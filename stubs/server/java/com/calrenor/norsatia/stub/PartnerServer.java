package com.calrenor.norsatia.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the partner service: takes reported customers for a project and keeps them. */
public class PartnerServer extends StubServer {
    private static final String[] FIELDS = {"agentId", "countryCode", "custName", "custPhone", "projectId", "remark", "tenantCode"};
    private final List<Map<String, String>> reported = new ArrayList<>();

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static PartnerServer start(int port) {
        PartnerServer s = new PartnerServer();
        s.listen(port);
        return s;
    }

    /** The customers reported so far (copies), each with its "id". */
    public synchronized List<Map<String, String>> reported() {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : reported) out.add(new LinkedHashMap<>(m));
        return out;
    }

    @Override
    Object post(String path, Map<String, String> p, String token) {
        if (!"/partner/v1/report_customer".equals(path)) throw new Fail(404, "No such endpoint: " + path);
        need(p, "agentId");
        need(p, "custName");
        need(p, "custPhone");
        need(p, "projectId");
        String id = String.valueOf(reported.size() + 1);
        Map<String, String> customer = new LinkedHashMap<>();
        customer.put("id", id);
        for (String f : FIELDS) customer.put(f, opt(p, f));
        reported.add(customer);
        JSONObject out = new JSONObject();
        out.put("id", Long.parseLong(id));
        return out;
    }
}
