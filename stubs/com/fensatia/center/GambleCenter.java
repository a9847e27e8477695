// Stand-in for the center account SDK (sign-in, billing): logs what it gets and answers
// from it; no UI, no network.
package com.fensatia.center;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fensatia.center.beans.GamePayParamsCenter;
import com.fensatia.center.beans.GameRoleInfoCenter;
import com.fensatia.center.callbacks.IExitListenerCenter;
import com.fensatia.center.callbacks.IInitListenerCenter;
import com.fensatia.center.callbacks.ILoginListenerCenter;
import com.fensatia.center.callbacks.ILogoutListenerCenter;
import com.fensatia.center.callbacks.IPayListenerCenter;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class GambleCenter {
    private static final String TAG = "GambleCenter";
    private static final GambleCenter INSTANCE = new GambleCenter();
    private ILogoutListenerCenter logoutListener;
    private String reyunSwitch = "0";
    private boolean billingPaid;

    public static GambleCenter getInstance() { return INSTANCE; }

    // Test only: nothing in the app or the start calls these two. setReyunSwitch sets what init
    // answers (default "0"); setBillingPaid(true) makes pay answer onSuccess (default onFail).
    public void setReyunSwitch(String reyunSwitch) { this.reyunSwitch = reyunSwitch; }
    public void setBillingPaid(boolean paid) { billingPaid = paid; }

    public void setDebugMode(boolean debug) { Log.i(TAG, "setDebugMode(" + debug + ")"); }
    public void setRedBagMode(boolean redBag) { Log.i(TAG, "setRedBagMode(" + redBag + ")"); }
    public void setDeviceID(String deviceId) { Log.i(TAG, "setDeviceID(" + deviceId + ")"); }
    public void onApplicationAttachBaseContext(Application app, Context base) { Log.i(TAG, "onApplicationAttachBaseContext(" + app + ", " + base + ")"); }
    public void showFloatBall(Activity activity) { Log.i(TAG, "showFloatBall(" + activity + ")"); }
    public void hideFloatBall() { Log.i(TAG, "hideFloatBall()"); }
    public void submitRoleInfo(Activity activity, GameRoleInfoCenter info) { Log.i(TAG, "submitRoleInfo(" + activity + ", " + info + ")"); }

    public void addLogoutListener(Activity activity, ILogoutListenerCenter listener) {
        Log.i(TAG, "addLogoutListener(" + activity + ", " + listener + ")");
        logoutListener = listener;
    }

    public void logout(Activity activity, boolean userChange) {
        Log.i(TAG, "logout(" + activity + ", " + userChange + ")");
        if (logoutListener != null) {
            logoutListener.onLogout(userChange);
        }
    }

    public void init(Activity activity, IInitListenerCenter listener) {
        Log.i(TAG, "init(" + activity + ", " + listener + ")");
        listener.onSuccess(reyunSwitch);
    }

    /** Answers JSON {uid (from the device id), time (s), sign (MD5 of uid+time), isRegister}, all strings. */
    public void login(Activity activity, String deviceId, ILoginListenerCenter listener) {
        Log.i(TAG, "login(" + activity + ", " + deviceId + ", " + listener + ")");
        if (deviceId == null || deviceId.isEmpty()) {
            listener.onFail("login failed: no device id");
            return;
        }
        String uid = String.valueOf((deviceId.hashCode() & 0x7fffffffL) + 1);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        SharedPreferences sp = activity.getSharedPreferences("gamble_center", Context.MODE_PRIVATE);
        String key = "registered_" + deviceId;
        boolean first = !sp.getBoolean(key, false);
        sp.edit().putBoolean(key, true).apply();
        Map<String, String> result = new LinkedHashMap<>();
        result.put("uid", uid);
        result.put("time", time);
        result.put("sign", md5(uid + time));
        result.put("isRegister", String.valueOf(first));
        listener.onSuccess(new JSONObject(result).toString());
    }

    public void exit(Activity activity, IExitListenerCenter listener) {
        Log.i(TAG, "exit(" + activity + ", " + listener + ")");
        listener.onExit();
    }

    public void pay(Activity activity, GamePayParamsCenter params, IPayListenerCenter listener) {
        Log.i(TAG, "pay(" + activity + ", " + params + ", " + listener + ")");
        if (billingPaid) {
            listener.onSuccess(params.getOrderID());
        } else {
            listener.onFail("unpaid: " + params.getOrderID());
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
