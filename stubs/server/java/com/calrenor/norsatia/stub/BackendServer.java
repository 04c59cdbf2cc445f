package com.calrenor.norsatia.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's back end: every endpoint the app calls, in memory, seeded from seed.json.
 * Run alone: BackendServer.main([port]) starts it (default 8360) and the partner on 8361.
 */
public class BackendServer extends StubServer {
    private static final long CODE_MILLIS = 5 * 60 * 1000;

    /** One account: a phone with one operator. */
    static class User {
        long id;
        String phone, countryCode, operatorCode, password, nickName = "", sex = "", inviteCode, invitedBy = "";
        String headImg = "", firmName = "", storeName = "";
        int agentType, status = 1, authStatus, bankCards, signDays;
        boolean complete;
        long straw, grain, firmId, storeId;
        LocalDate lastSign;
        List<String> reminders = new ArrayList<>();
    }

    private static class Code {
        String code;
        long expires;
    }

    private final JSONObject seed = seed();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<JSONObject> customers = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    private BackendServer() {
        for (Object o : seed.getJSONArray("users")) {
            JSONObject s = (JSONObject) o;
            User u = new User();
            u.id = nextId++;
            u.phone = s.getString("phone");
            u.countryCode = s.getString("countryCode");
            u.operatorCode = s.getString("operatorCode");
            u.password = s.getString("password");
            u.agentType = s.getIntValue("agentType");
            u.status = u.agentType == 1 ? 1 : 5;
            u.nickName = s.getString("nickName");
            u.sex = s.getString("sex");
            u.inviteCode = s.getString("inviteCode");
            u.invitedBy = s.containsKey("invitedBy") ? s.getString("invitedBy") : "";
            u.straw = s.getLongValue("straw");
            u.grain = s.getLongValue("grain");
            u.authStatus = s.getIntValue("authStatus");
            u.bankCards = s.getIntValue("bankCards");
            u.complete = true;
            u.reminders.addAll(s.getJSONArray("reminders").toJavaList(String.class));
            users.add(u);
        }
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        s.listen(port);
        return s;
    }

    /** The last SMS code sent to phone (as the person would read it), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        PartnerServer partner = PartnerServer.start(args.length > 1 ? Integer.parseInt(args[1]) : 8361);
        System.out.println("Back end: " + backend.url());
        System.out.println("Partner:  " + partner.url());
    }

    @Override
    String get(String path) {
        if (!path.matches("/h5/[A-Za-z0-9_]+\\.html")) return null;
        String name = path.substring(4, path.length() - 5);
        return "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>";
    }

    @Override
    Object post(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/sms/v1/send_code": return sendCode(p);
            case "/operator/v1/list": return operators(p);
            case "/user/v1/roles": return seed.getJSONArray("roles");
            case "/user/v1/register_first": return registerFirst(p);
            case "/user/v1/register_complete": return registerComplete(user(token), p);
            case "/user/v1/invite_code": return inviteCode(user(token));
            case "/user/v1/login": return login(p);
            case "/user/v1/details":
            case "/agent/v1/personal_details": return userJson(user(token));
            case "/user/v1/sign_read": return sign(user(token));
            case "/user/v1/sign_write": return signWrite(user(token));
            case "/user/v1/validate_password": return validatePassword(user(token), p);
            case "/user/v1/reset_password": user(token).password = need(p, "password"); return null;
            case "/user/v1/update_info": return updateInfo(user(token), p);
            case "/user/v1/logout": user(token); tokens.remove(token); return null;
            case "/user/v1/friends": return friends(user(token));
            case "/store/v1/companies": return seed.getJSONArray("companies");
            case "/store/v1/stores": return list("stores", need(p, "companyId"));
            case "/store/v1/apply": return apply(user(token), p);
            case "/store/v1/cancel": return cancel(user(token));
            case "/city/v1/list": return seed.getJSONArray("cities");
            case "/property/v1/list": return properties(p);
            case "/area/v1/list": return list("areas", need(p, "cityId"));
            case "/house/v1/types": return seed.getJSONArray("houseTypes");
            case "/customer/v1/add": return addCustomer(user(token), p);
            case "/customer/v1/list": return customersOf(user(token));
            case "/remind/v1/valid": return reminders(user(token));
            case "/config/v1/version": return seed.getJSONObject("version");
            default: throw new Fail(404, "No such endpoint: " + path);
        }
    }

    // ---- endpoints

    private Object sendCode(Map<String, String> p) {
        String phone = need(p, "phone");
        long type = num(p, "type", 0);
        if (type != 1 && type != 2) throw new Fail(400, "type must be 1 or 2");
        List<User> mine = accounts(phone);
        if (type == 1 && mine.stream().anyMatch(u -> u.complete)) throw new Fail(400, "Phone already registered");
        if (type == 2 && mine.isEmpty()) throw new Fail(404, "Phone not registered");
        Code c = new Code();
        c.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CODE_MILLIS;
        codes.put(phone, c);
        lastCodes.put(phone, c.code);
        System.out.println("SMS to " + phone + ": code " + c.code);
        return null;
    }

    private Object operators(Map<String, String> p) {
        List<User> mine = accounts(opt(p, "phone"));
        JSONArray all = seed.getJSONArray("operators");
        if (mine.isEmpty()) return all;
        JSONArray out = new JSONArray();
        for (Object o : all) {
            String code = ((JSONObject) o).getString("code");
            if (mine.stream().anyMatch(u -> code.equals(u.operatorCode))) out.add(o);
        }
        return out;
    }

    private Object registerFirst(Map<String, String> p) {
        String phone = need(p, "phone");
        String operator = need(p, "operatorCode");
        String code = need(p, "code");
        int role = role(need(p, "roleType"));
        if (operator(operator) == null) throw new Fail(400, "Unknown operator");
        checkCode(phone, code);
        User u = account(phone, operator);
        if (u != null && u.complete) throw new Fail(400, "Phone already registered");
        if (u == null) {
            u = new User();
            u.id = nextId++;
            u.phone = phone;
            u.operatorCode = operator;
            users.add(u);
        }
        u.countryCode = opt(p, "countryCode").isEmpty() ? "86" : opt(p, "countryCode");
        u.agentType = role;
        return loginBean(u);
    }

    private Object registerComplete(User u, Map<String, String> p) {
        String nick = need(p, "nickName");
        String password = need(p, "password");
        if (!opt(p, "roleType").isEmpty()) u.agentType = role(opt(p, "roleType"));
        String invite = opt(p, "inviteCode");
        if (!invite.isEmpty()) {
            User inviter = byInviteCode(invite);
            if (inviter == null || inviter == u) throw new Fail(400, "Unknown invite code");
            u.invitedBy = inviter.inviteCode;
        }
        u.nickName = nick;
        u.password = password;
        u.status = u.agentType == 1 ? 1 : 5;
        if (u.inviteCode == null) u.inviteCode = String.format(Locale.ROOT, "INV%03d", u.id);
        u.complete = true;
        return loginBean(u);
    }

    private Object inviteCode(User u) {
        String code = u.invitedBy;
        if (code.isEmpty()) {
            for (Object o : seed.getJSONArray("invitations")) {
                JSONObject inv = (JSONObject) o;
                if (u.phone.equals(inv.getString("phone"))) code = inv.getString("inviteCode");
            }
        }
        JSONObject out = new JSONObject();
        out.put("inviteCode", code);
        return out;
    }

    private Object login(Map<String, String> p) {
        String phone = need(p, "phone");
        List<User> mine = accounts(phone);
        if (mine.isEmpty()) throw new Fail(404, "Phone not registered");
        String operator = opt(p, "operatorCode");
        User u = operator.isEmpty() ? mine.get(0) : account(phone, operator);
        if (u == null) throw new Fail(404, "No account of this phone with that operator");
        long type = num(p, "loginType", 1);
        if (type == 1) {
            String password = need(p, "password");
            if (!password.equals(u.password)) throw new Fail(400, "Wrong password");
        } else if (type == 2) {
            checkCode(phone, need(p, "code"));
        } else {
            throw new Fail(400, "loginType must be 1 or 2");
        }
        return loginBean(u);
    }

    private Object signWrite(User u) {
        LocalDate today = LocalDate.now();
        if (today.equals(u.lastSign)) throw new Fail(400, "Already signed in today");
        u.signDays = today.minusDays(1).equals(u.lastSign) ? u.signDays % 7 + 1 : 1;
        u.lastSign = today;
        u.straw += seed.getJSONArray("signRewards").getLongValue(u.signDays - 1);
        return sign(u);
    }

    /** The sign state: days = today's streak day (signed) or the day a sign-in would make. */
    private Object sign(User u) {
        LocalDate today = LocalDate.now();
        boolean signed = today.equals(u.lastSign);
        int days = signed ? u.signDays : today.minusDays(1).equals(u.lastSign) ? u.signDays % 7 + 1 : 1;
        JSONObject out = new JSONObject(true);
        out.put("days", days);
        JSONArray rewards = seed.getJSONArray("signRewards");
        for (int i = 1; i <= 7; i++) out.put("day" + i, rewards.getIntValue(i - 1));
        out.put("flag", signed);
        out.put("straw", u.straw);
        out.put("grain", u.grain);
        return out;
    }

    private Object validatePassword(User u, Map<String, String> p) {
        if (!need(p, "password").equals(u.password)) throw new Fail(400, "Wrong password");
        return null;
    }

    private Object updateInfo(User u, Map<String, String> p) {
        String nick = opt(p, "nickName");
        String sex = opt(p, "sex");
        if (nick.isEmpty() && sex.isEmpty()) throw new Fail(400, "nickName or sex is required");
        if (!nick.isEmpty()) u.nickName = nick;
        if (!sex.isEmpty()) u.sex = sex;
        return userJson(u);
    }

    private Object friends(User u) {
        JSONArray out = new JSONArray();
        for (User f : users) {
            if (!f.complete || u.inviteCode == null || !u.inviteCode.equals(f.invitedBy)) continue;
            JSONObject o = new JSONObject(true);
            o.put("headImg", f.headImg);
            o.put("name", f.nickName);
            o.put("nickName", f.nickName);
            o.put("countryCode", f.countryCode);
            o.put("phone", f.phone);
            o.put("directProfit", 0);
            o.put("totalProfit", 0);
            o.put("renGouNum", customers.stream().filter(c -> c.getLongValue("agentId") == f.id).count());
            o.put("friends", users.stream().filter(x -> x.complete && f.inviteCode != null && f.inviteCode.equals(x.invitedBy)).count());
            out.add(o);
        }
        return out;
    }

    private Object apply(User u, Map<String, String> p) {
        if (u.status == 2 || u.status == 3) throw new Fail(400, "Store application already made");
        JSONObject company = find(seed.getJSONArray("companies"), need(p, "companyId"));
        if (company == null) throw new Fail(400, "Unknown company");
        JSONObject store = find(list("stores", company.getString("id")), need(p, "storeId"));
        if (store == null) throw new Fail(400, "Unknown store for this company");
        u.firmId = company.getLongValue("id");
        u.firmName = company.getString("name");
        u.storeId = store.getLongValue("id");
        u.storeName = store.getString("name");
        u.status = 2;
        return status(u);
    }

    private Object cancel(User u) {
        if (u.status != 2) throw new Fail(400, "No pending store application");
        u.status = 4;
        return status(u);
    }

    private Object properties(Map<String, String> p) {
        String filter = opt(p, "name").toLowerCase(Locale.ROOT);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list("properties", need(p, "cityId"))) {
            JSONObject src = (JSONObject) o;
            String name = src.getString("name");
            if (!name.toLowerCase(Locale.ROOT).contains(filter)) continue;
            JSONObject prop = new JSONObject(true);
            prop.put("id", src.getLongValue("id"));
            prop.put("name", name);
            char first = Character.toUpperCase(name.charAt(0));
            prop.put("letter", first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            out.add(prop);
        }
        out.sort(Comparator.comparing((JSONObject o) -> o.getString("letter").equals("#") ? "[" : o.getString("letter"))
                .thenComparing(o -> o.getString("name")));
        return out;
    }

    private Object addCustomer(User u, Map<String, String> p) {
        String name = need(p, "name");
        String phone = need(p, "phone");
        String cityId = need(p, "cityId");
        String propertyId = need(p, "propertyId");
        JSONObject city = find(seed.getJSONArray("cities"), cityId);
        if (city == null) throw new Fail(400, "Unknown city");
        JSONObject property = find(list("properties", cityId), propertyId);
        if (property == null) throw new Fail(400, "Unknown property for this city");
        long min = num(p, "minPrice", 0), max = num(p, "maxPrice", 0);
        if (max > 0 && min > max) throw new Fail(400, "minPrice is above maxPrice");
        JSONObject c = new JSONObject(true);
        c.put("id", nextId++);
        c.put("name", name);
        c.put("phone", phone);
        c.put("countryCode", opt(p, "countryCode"));
        c.put("sex", num(p, "sex", 0));
        c.put("cityId", city.getLongValue("id"));
        c.put("cityName", city.getString("name"));
        c.put("propertyId", property.getLongValue("id"));
        c.put("propertyName", property.getString("name"));
        c.put("areaIds", opt(p, "areaIds"));
        c.put("houseTypeIds", opt(p, "houseTypeIds"));
        c.put("minPrice", min);
        c.put("maxPrice", max);
        c.put("remark", opt(p, "remark"));
        c.put("agentId", u.id);
        customers.add(c);
        return customerJson(c);
    }

    private Object customersOf(User u) {
        JSONArray out = new JSONArray();
        for (JSONObject c : customers) if (c.getLongValue("agentId") == u.id) out.add(customerJson(c));
        return out;
    }

    private Object reminders(User u) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < u.reminders.size(); i++) {
            JSONObject r = new JSONObject(true);
            r.put("id", u.id * 100 + i + 1);
            r.put("content", u.reminders.get(i));
            out.add(r);
        }
        return out;
    }

    // ---- helpers

    /** The user of a token (401 when none or unknown). */
    private User user(String token) {
        Long id = token == null ? null : tokens.get(token);
        if (id == null) throw new Fail(401, "Please log in");
        for (User u : users) if (u.id == id) return u;
        throw new Fail(401, "Please log in");
    }

    private List<User> accounts(String phone) {
        List<User> out = new ArrayList<>();
        for (User u : users) if (u.phone.equals(phone)) out.add(u);
        return out;
    }

    private User account(String phone, String operator) {
        for (User u : accounts(phone)) if (operator.equals(u.operatorCode)) return u;
        return null;
    }

    private User byInviteCode(String code) {
        for (User u : users) if (u.complete && code.equalsIgnoreCase(u.inviteCode)) return u;
        return null;
    }

    private JSONObject operator(String code) {
        for (Object o : seed.getJSONArray("operators")) {
            if (code.equals(((JSONObject) o).getString("code"))) return (JSONObject) o;
        }
        return null;
    }

    private static int role(String roleType) {
        if (!"1".equals(roleType) && !"2".equals(roleType)) throw new Fail(400, "roleType must be 1 or 2");
        return Integer.parseInt(roleType);
    }

    /** Checks and uses up the SMS code of phone (400 when wrong or expired). */
    private void checkCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || !c.code.equals(code)) throw new Fail(400, "Wrong verification code");
        if (System.currentTimeMillis() > c.expires) throw new Fail(400, "Verification code expired");
        codes.remove(phone);
    }

    /** The seed's list under key for one city or company id ([] when none). */
    private JSONArray list(String key, String id) {
        JSONArray a = seed.getJSONObject(key).getJSONArray(id);
        return a == null ? new JSONArray() : a;
    }

    private static JSONObject find(JSONArray list, String id) {
        for (Object o : list) if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        return null;
    }

    private JSONObject loginBean(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        JSONObject o = new JSONObject(true);
        o.put("token", token);
        o.put("id", u.id);
        o.put("phone", u.phone);
        o.put("countryCode", u.countryCode);
        o.put("operatorCode", u.operatorCode);
        o.put("agentType", u.agentType);
        o.put("complete", u.complete);
        o.put("currencyType", seed.getString("currencyType"));
        o.put("versionCopyRight", seed.getString("versionCopyRight"));
        o.put("nickName", u.nickName);
        return o;
    }

    private static JSONObject userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("agentType", u.agentType);
        m.put("status", u.status);
        m.put("authStatus", u.authStatus);
        m.put("bankCards", u.bankCards);
        m.put("countryCode", u.countryCode);
        m.put("straw", u.straw);
        m.put("grain", u.grain);
        m.put("headImg", u.headImg);
        m.put("inviteCode", u.inviteCode == null ? "" : u.inviteCode);
        m.put("nickName", u.nickName);
        m.put("phone", u.phone);
        m.put("sex", u.sex);
        m.put("firmId", u.firmId);
        m.put("firmName", u.firmName);
        m.put("storeId", u.storeId);
        m.put("storeName", u.storeName);
        return new JSONObject(m);
    }

    private static JSONObject status(User u) {
        JSONObject o = new JSONObject();
        o.put("status", u.status);
        return o;
    }

    private static JSONObject customerJson(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.putAll(c);
        o.remove("agentId");
        return o;
    }
}
