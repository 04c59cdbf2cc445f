/*
 * Holds app-wide state. On start it sets the static instance, configures Fresco, passes the two
 * base addresses from string resources to HttpConfig, and restores the login and user beans saved
 * as fastjson text in SharedPreferenceUtil. The login and user setters write straight back to
 * those stored keys. The config bean, the sync flag and the reminder list live only in memory, so
 * each launch starts them empty, false or null. A null login means logged out and resets the user,
 * flag and reminders.
 */
package com.calrenor.norsatia;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.bean.ConfigBean;
import com.calrenor.norsatia.bean.LoginBean;
import com.calrenor.norsatia.bean.RemindBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.util.ArrayList;
import java.util.List;

/** The app: server addresses, Fresco, and the logged-in user (kept across restarts). */
public class NorsatiaApplication extends Application {
    /**
     * Null until onCreate runs, so both static getters return null if called before then.
     */
    private static NorsatiaApplication instance;

    private LoginBean loginBean;
    private UserBean userBean = new UserBean();
    private ConfigBean configBean;
    private boolean syncRemind;
    private List<RemindBean> remindList = new ArrayList<>();

    public static Context getGlobalContext() {
        return instance;
    }

    public static NorsatiaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything later in this method or after it can reach the app through the
        // static getters.
        instance = this;
        // Fresco runs with native code turned off, using the Java transcoder and buffer memory
        // chunks instead.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build());
        HttpConfig.setServer(getString(R.string.server_url));
        HttpConfig.setPartner(getString(R.string.partner_url));
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(this);
        loginBean = read(sp.getString(SharedPreferenceUtil.LOGIN_BEAN, ""), LoginBean.class);
        UserBean user = read(sp.getString(SharedPreferenceUtil.USER_BEAN, ""), UserBean.class);
        // The saved user is kept only when both the login and the user parse; otherwise an empty
        // bean is used, so no user data shows while logged out.
        userBean = loginBean == null || user == null ? new UserBean() : user;
    }

    private static <T> T read(String json, Class<T> cls) {
        // Null text, empty text and any parse exception all give null, which the caller treats as
        // nothing saved.
        if (json == null || json.length() == 0) return null;
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /** The logged-in user's data; an empty bean when nobody is logged in. */
    public UserBean getUserBean() {
        if (userBean == null) userBean = new UserBean();
        return userBean;
    }

    public void setUserBean(UserBean bean) {
        userBean = bean == null ? new UserBean() : bean;
        // Saves the bean as JSON on every call; null is stored as an empty bean rather than
        // removed.
        SharedPreferenceUtil.getInstance(this).setString(SharedPreferenceUtil.USER_BEAN, JSON.toJSONString(userBean));
    }

    /** The login (token); null when logged out. */
    public LoginBean getLoginBean() {
        return loginBean;
    }

    /** Keeps the login; null logs out and resets the user bean to empty. */
    public void setLoginBean(LoginBean bean) {
        loginBean = bean;
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(this);
        if (bean == null) {
            sp.remove(SharedPreferenceUtil.LOGIN_BEAN);
            sp.remove(SharedPreferenceUtil.USER_BEAN);
            userBean = new UserBean();
            syncRemind = false;
            remindList = new ArrayList<>();
        } else {
            sp.setString(SharedPreferenceUtil.LOGIN_BEAN, JSON.toJSONString(bean));
        }
    }

    public ConfigBean getConfigBean() {
        return configBean;
    }

    public void setConfigBean(ConfigBean configBean) {
        this.configBean = configBean;
    }

    public boolean isSyncRemind() {
        return syncRemind;
    }

    public void setSyncRemind(boolean syncRemind) {
        this.syncRemind = syncRemind;
    }

    /**
     * Returns the held list itself, so changes made by callers show here until the next set or
     * logout.
     */
    public List<RemindBean> getRemindList() {
        return remindList;
    }

    public void setRemindList(List<RemindBean> remindList) {
        this.remindList = remindList == null ? new ArrayList<>() : remindList;
    }
}
