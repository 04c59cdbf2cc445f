/*
 * Keeps two base addresses in static fields and builds the back end's web page addresses from the
 * first. setServer and setPartner clean their input with trim, and setServer then rebuilds every
 * Html5 field. Until setServer is called, the server is empty and the pages are bare paths such as
 * /h5/wallet.html.
 */
package com.calrenor.norsatia.config;

/**
 * Addresses of the back end and the partner service. Both are settings (strings server_url and
 * partner_url, or set by tests), never fixed in code.
 */
public class HttpConfig {
    private static String server = "";
    private static String partner = "";

    public static String getServer() {
        return server;
    }

    /** Sets the back end's base url and rebuilds the web page addresses on it. */
    public static void setServer(String baseUrl) {
        server = trim(baseUrl);
        // Touching Html5 first runs its static block, which builds with an empty base, and this
        // call then overwrites every field.
        Html5.build(server);
    }

    public static String getPartner() {
        return partner;
    }

    public static void setPartner(String baseUrl) {
        partner = trim(baseUrl);
    }

    private static String trim(String url) {
        // Null becomes empty; otherwise surrounding spaces go and then every trailing slash, so "
        // base// " becomes "base" and the page paths join it with a single slash.
        if (url == null) return "";
        url = url.trim();
        while (url.endsWith("/")) url = url.substring(0, url.length() - 1);
        return url;
    }

    /** Web pages of the back end. */
    public static class Html5 {
        /**
         * Public and static but not final, so each rebuild changes them for every reader, while a
         * value copied before setServer keeps the old base.
         */
        public static String MY_WALLET;
        public static String MY_EXCHANGE;
        public static String MY_WALLET_ACER;
        public static String MY_REAL_NAME;
        public static String MY_UNBIND_BANK;
        public static String MY_BAND_BANK;
        public static String MY_INCOME_DETAIL;
        public static String MY_DOOR_RANKING;
        public static String MY_MEMBER_RANKING;
        public static String MY_STATISTICS;
        public static String MY_FAVORITE_PROPERTY;
        public static String MY_FAQ;
        public static String MY_FAQ_ZH;
        public static String SIGN;
        public static String FEEDBACK;
        public static String SERVICE_CONTRACT;

        static {
            build("");
        }

        static void build(String s) {
            MY_WALLET = s + "/h5/wallet.html";
            MY_EXCHANGE = s + "/h5/exchange.html";
            MY_WALLET_ACER = s + "/h5/wallet_acer.html";
            MY_REAL_NAME = s + "/h5/real_name.html";
            MY_UNBIND_BANK = s + "/h5/unbind_bank.html";
            MY_BAND_BANK = s + "/h5/band_bank.html";
            MY_INCOME_DETAIL = s + "/h5/income_detail.html";
            MY_DOOR_RANKING = s + "/h5/door_ranking.html";
            MY_MEMBER_RANKING = s + "/h5/member_ranking.html";
            MY_STATISTICS = s + "/h5/statistics.html";
            MY_FAVORITE_PROPERTY = s + "/h5/favorite_property.html";
            MY_FAQ = s + "/h5/faq.html";
            MY_FAQ_ZH = s + "/h5/faq_zh.html";
            SIGN = s + "/h5/sign.html";
            FEEDBACK = s + "/h5/feedback.html";
            SERVICE_CONTRACT = s + "/h5/service_contract.html";
        }
    }
}
