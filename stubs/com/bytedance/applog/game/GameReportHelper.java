// Stand-in for the bytedance AppLog game events: only logs each event with its values.
package com.bytedance.applog.game;

import android.util.Log;

public class GameReportHelper {
    private static final String TAG = "GameReportHelper";

    public static void onEventRegister(String method, boolean success) { Log.i(TAG, "onEventRegister(" + method + ", " + success + ")"); }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency, boolean success, int amount) {
        Log.i(TAG, "onEventPurchase(" + type + ", " + name + ", " + id + ", " + num + ", " + channel + ", " + currency + ", " + success + ", " + amount + ")");
    }
}
