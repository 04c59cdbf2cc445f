package com.calrenor.norsatia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's one preferences file, with the key names the screens share.
 */
public class SharedPreferenceUtil {

    private static final String FILE_NAME = "norsatia_prefs";

    /** Phone of the last login (String). */
    public static final String LOGIN_PHONE = "login_phone";
    /** Operator code of the last login (String). */
    public static final String OPERATOR_CODE = "operator_code";
    /** Gesture lock on (boolean). */
    public static final String GESTURE_KEY = "gesture_key";
    /** Minutes in the background before the lock asks again (int, default 5). */
    public static final String GESTURE_AGE_KEY = "gesture_age_key";
    /** The saved gesture pattern (String). */
    public static final String GESTURE_PATTERN = "gesture_pattern";
    /** When the app last went to the background, in ms (long). */
    public static final String GESTURE_LEAVE_TIME = "gesture_leave_time";
    /** The user allowed reading the address book (boolean). */
    public static final String ALLOW_OPEN_ADDRESS_BOOK = "allow_open_address_book";
    /** The user refused reading the address book (boolean). */
    public static final String REFUSE_OPEN_ADDRESS_BOOK = "refuse_open_address_book";
    /** Role type chosen for registration (int). */
    public static final String REG_ROLE_TYPE = "reg_role_type";
    /** Name of the selected city (String). */
    public static final String SELECT_CITY = "select_city";
    /** Id of the selected city (long), stored under SELECT_CITY_CODE + "_" + login phone. */
    public static final String SELECT_CITY_CODE = "select_city_code";
    /** The customer list must reload (boolean). */
    public static final String REFRESH_CUSTOMER_LIST = "refresh_customer_list";
    /** Persisted login bean (JSON String). */
    public static final String LOGIN_BEAN = "login_bean";
    /** Persisted user bean (JSON String). */
    public static final String USER_BEAN = "user_bean";

    private final SharedPreferences sp;

    private SharedPreferenceUtil(Context context) {
        Context app = context.getApplicationContext();
        sp = (app != null ? app : context).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** A light wrapper; every instance reads and writes the same file. */
    public static SharedPreferenceUtil getInstance(Context context) {
        return new SharedPreferenceUtil(context);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public void setLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
