/*
 * Reads and writes booleans in a private preferences file named gamble_prefs, through whatever
 * context is passed in.
 */
package com.fensatia.proxy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("gamble_prefs", Context.MODE_PRIVATE);
    }

    /**
     * @return the stored value, false when unset
     */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but getBoolean sees the new value at once.
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
