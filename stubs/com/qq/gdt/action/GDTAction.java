// Stand-in for the GDT (Tencent ads) SDK: only logs each call.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    private static final String TAG = "GDTAction";

    public static void init(Context context, String appId, String secretKey, ChannelType channel, String channelId) {
        Log.i(TAG, "init(" + context + ", " + appId + ", " + secretKey + ", " + channel + ", " + channelId + ")");
    }

    public static void start() { Log.i(TAG, "start()"); }
    public static void setUserUniqueId(String id) { Log.i(TAG, "setUserUniqueId(" + id + ")"); }
    public static void logAction(String action) { Log.i(TAG, "logAction(" + action + ")"); }
}
