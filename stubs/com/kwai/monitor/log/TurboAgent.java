// Stand-in for the Kuaishou tracking SDK: only logs each call.
package com.kwai.monitor.log;

import android.content.Context;
import android.util.Log;

public class TurboAgent {
    private static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) { Log.i(TAG, "init(" + config + ")"); }
    public static void onAppActive() { Log.i(TAG, "onAppActive()"); }
    public static void onRegister() { Log.i(TAG, "onRegister()"); }
    public static void onPay(double amount) { Log.i(TAG, "onPay(" + amount + ")"); }
    public static void onOrderSubmit(double amount) { Log.i(TAG, "onOrderSubmit(" + amount + ")"); }
    public static void onOrderPayed(double amount) { Log.i(TAG, "onOrderPayed(" + amount + ")"); }
    public static void onPageResume(Context context) { Log.i(TAG, "onPageResume(" + context + ")"); }
    public static void onPagePause(Context context) { Log.i(TAG, "onPagePause(" + context + ")"); }
}
