// Stand-in for the bytedance AppLog SDK: only logs each call.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    private static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) { Log.i(TAG, "init(" + context + ", " + config + ")"); }
    public static void setEncryptAndCompress(boolean enable) { Log.i(TAG, "setEncryptAndCompress(" + enable + ")"); }
    public static void setUserUniqueID(String id) { Log.i(TAG, "setUserUniqueID(" + id + ")"); }
    public static void onResume(Context context) { Log.i(TAG, "onResume(" + context + ")"); }
    public static void onActivityPause() { Log.i(TAG, "onActivityPause()"); }
}
