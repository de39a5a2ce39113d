/*
 * Reads and writes the app's settings in one private SharedPreferences file named
 * "AppPreferences", fetched from the given Context on each call; the four constants are the keys
 * callers pass in.
 */
package com.eltetix.liveinternetspedmetr;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences under the key names below.
 */
public class AppPreferences {
    public static final String isColor = "isColor";
    public static final String colorCode = "colorBlue";
    public static final String isStats = "isStats";
    public static final String isLock = "isLock";

    /**
     * Android hands back one shared instance per file name within the process, so a value written
     * through one call is seen by the next read.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static String readString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    /**
     * apply() updates memory at once and writes to disk in the background, reporting no success or
     * failure.
     */
    public static void writeBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void writeString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
