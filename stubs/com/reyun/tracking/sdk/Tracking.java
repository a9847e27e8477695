// Stand-in for the Reyun tracking SDK: only logs each call.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
    private static final String TAG = "Tracking";

    public static void setDebugMode(boolean debug) { Log.i(TAG, "setDebugMode(" + debug + ")"); }
    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) { Log.i(TAG, "initWithKeyAndChannelId(" + context + ", " + appKey + ", " + channelId + ")"); }
    public static void setRegisterWithAccountID(String accountId) { Log.i(TAG, "setRegisterWithAccountID(" + accountId + ")"); }
    public static void setLoginSuccessBusiness(String accountId) { Log.i(TAG, "setLoginSuccessBusiness(" + accountId + ")"); }
    public static void setPayment(String orderId, String paymentType, String currency, int amount) { Log.i(TAG, "setPayment(" + orderId + ", " + paymentType + ", " + currency + ", " + amount + ")"); }
    public static void exitSdk() { Log.i(TAG, "exitSdk()"); }
}
