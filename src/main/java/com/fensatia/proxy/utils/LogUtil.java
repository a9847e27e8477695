/*
 * Debug mode here means this module's BuildConfig.DEBUG, fixed at build time, so e and i print
 * nothing in a release build.
 */
package com.fensatia.proxy.utils;

import android.util.Log;

import com.fensatia.proxy.BuildConfig;

/**
 * 仅在调试模式下输出日志
 */
public class LogUtil {
    public static boolean getDebugMode() {
        return BuildConfig.DEBUG;
    }

    public static void e(String tag, String msg) {
        if (getDebugMode()) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (getDebugMode()) {
            Log.i(tag, msg);
        }
    }
}
