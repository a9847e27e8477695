// Stand-in for the Baidu conversion SDK: only logs each call.
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import org.json.JSONObject;

public class BaiduAction {
    private static final String TAG = "BaiduAction";

    public static void enableClip(boolean enable) { Log.i(TAG, "enableClip(" + enable + ")"); }
    public static void setPrintLog(boolean print) { Log.i(TAG, "setPrintLog(" + print + ")"); }
    public static void init(Context context, long appId, String appKey) { Log.i(TAG, "init(" + context + ", " + appId + ", " + appKey + ")"); }
    public static void setActivateInterval(Context context, int days) { Log.i(TAG, "setActivateInterval(" + context + ", " + days + ")"); }
    public static void setPrivacyStatus(int status) { Log.i(TAG, "setPrivacyStatus(" + status + ")"); }
    public static void logAction(String action) { Log.i(TAG, "logAction(" + action + ")"); }
    public static void logAction(String action, JSONObject params) { Log.i(TAG, "logAction(" + action + ", " + params + ")"); }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult(" + requestCode + ", " + Arrays.toString(permissions) + ", " + Arrays.toString(grantResults) + ")");
    }
}
