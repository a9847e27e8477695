// Stand-in for the GDT (Tencent ads) SDK's event helpers: only log each event.
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {
    private static final String TAG = "ActionUtils";

    public static void onRegister(String method, boolean success) { Log.i(TAG, "onRegister(" + method + ", " + success + ")"); }

    public static void onPurchase(String type, String name, String id, int num, String channel, String currency, int amount, boolean success) {
        Log.i(TAG, "onPurchase(" + type + ", " + name + ", " + id + ", " + num + ", " + channel + ", " + currency + ", " + amount + ", " + success + ")");
    }
}
