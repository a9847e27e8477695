// Stand-in for the iQiyi (QiLin) tracking SDK: only logs each call.
package com.iqiyi.qilin.trans;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class QiLinTrans {
    private static final String TAG = "QiLinTrans";

    public static void setDebug(TransParam.LogLevel level, boolean debug, String tag) { Log.i(TAG, "setDebug(" + level + ", " + debug + ", " + tag + ")"); }
    public static void init(Context context, String appId, String channelId, String oaid) { Log.i(TAG, "init(" + context + ", " + appId + ", " + channelId + ", " + oaid + ")"); }
    public static void uploadTrans(String event) { Log.i(TAG, "uploadTrans(" + event + ")"); }
    public static void uploadTrans(String event, JSONObject params) { Log.i(TAG, "uploadTrans(" + event + ", " + params + ")"); }
    public static void onResume() { Log.i(TAG, "onResume()"); }
    public static void onDestroy() { Log.i(TAG, "onDestroy()"); }
}
