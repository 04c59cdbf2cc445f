package com.calrenor.norsatia.util;

import android.content.Context;

import com.calrenor.norsatia.bean.LoginBean;

import cn.jpush.android.api.JPushInterface;

/** Hands the logged-in user's alias to the push client ("user_" + id; cleared for no user). */
public class JpushUtils {
    private static final JpushUtils INSTANCE = new JpushUtils();
    private int sequence;

    public static JpushUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void setJpushAlias(Context context, LoginBean bean) {
        sequence++;
        if (bean == null || bean.getId() == null) {
            JPushInterface.deleteAlias(context, sequence);
        } else {
            JPushInterface.setAlias(context, sequence, "user_" + bean.getId());
        }
    }
}
