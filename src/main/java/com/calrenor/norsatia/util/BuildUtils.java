/*
 * Reads boolean switches from the manifest's application meta-data; each public method names one
 * key and defers to flag.
 */
package com.calrenor.norsatia.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calrenor.norsatia.NorsatiaApplication;

/**
 * Build switches, read from the application's manifest meta-data (false when absent).
 */
public class BuildUtils {

    public static boolean isAbroad(Context context) {
        return flag(context, "IS_ABROAD");
    }

    public static boolean isCommunistEdition(Context context) {
        return flag(context, "COMMUNIST_EDITION");
    }

    public static boolean isEnabledSign(Context context) {
        return flag(context, "ENABLED_SIGN");
    }

    public static boolean isEnabledWallet(Context context) {
        return flag(context, "ENABLED_WALLET");
    }

    /**
     * Uses the global context, so callers need none; a null global context gives false.
     */
    public static boolean isApkRelease() {
        return flag(NorsatiaApplication.getGlobalContext(), "APK_RELEASE");
    }

    /**
     * A null context, a missing package, no meta-data bundle or an absent key all give false.
     */
    private static boolean flag(Context context, String key) {
        if (context == null) {
            return false;
        }
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return meta != null && meta.getBoolean(key, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
