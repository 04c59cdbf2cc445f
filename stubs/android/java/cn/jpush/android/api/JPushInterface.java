/*
 * Stand-in for the JPush push client (cn.jpush.android.api.JPushInterface), a host service that the
 * app hands the user's alias to. Maven Central serves only JPush's server-side Java SDK, so this
 * keeps the members the app calls and the last alias in memory.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The alias last set, null after deleteAlias. */
    public static volatile String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
