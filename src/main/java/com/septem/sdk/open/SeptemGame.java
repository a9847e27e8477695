/*
 * Adapts GambleSDK to the game's own API: each static method forwards a call, and each GambleSDK
 * callback becomes an onResult code plus, for most events, a typed callback on the shared
 * listener. Two static fields are shared by all methods, the listener and the activity stored by
 * init, so init has to run before login, orderAndPay, submitRoleInfo, logout, exit or
 * onActivityResult, which pass that activity on. onCreate registers the logout and exit listeners,
 * so it has to run before those answers can reach the game.
 */
package com.septem.sdk.open;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.fensatia.proxy.GambleSDK;
import com.fensatia.proxy.beans.GamePayParams;
import com.fensatia.proxy.beans.GameRoleInfo;
import com.fensatia.proxy.callbacks.IExitListener;
import com.fensatia.proxy.callbacks.IInitListener;
import com.fensatia.proxy.callbacks.ILoginListener;
import com.fensatia.proxy.callbacks.ILogoutListener;
import com.fensatia.proxy.callbacks.IPayListener;
import com.fensatia.proxy.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's face of GambleSDK: every call goes on to GambleSDK.getInstance(), every answer to the
 * listener set by setSDKListener (a no-op one until then, so early answers are skipped).
 */
public class SeptemGame {

    private static SDKListener listener = new SDKListener() {
    };
    /**
     * Set only by init; it stays null until init runs, and every call that passes it on reads
     * whatever init stored last.
     */
    private static Activity activity;

    public static void onCreate() {
        GambleSDK.getInstance().addLogoutListener(new ILogoutListener() {
            @Override
            public void onLogout(Boolean userChange) {
                // Code 5 goes out before onLogout; the userChange flag from GambleSDK is not
                // passed on.
                listener.onResult(5, "logout");
                listener.onLogout();
            }
        });
        GambleSDK.getInstance().addExitListener(new IExitListener() {
            @Override
            public void onExit() {
                listener.onResult(11, "exit");
                listener.onExitResult();
            }
        });
    }

    public static void setSDKListener(SDKListener sdkListener) {
        // Replaces the no-op listener outright; passing null would make every later callback throw
        // NullPointerException.
        listener = sdkListener;
    }

    public static void init(Activity act) {
        activity = act;
        // Both outcomes deliver an InitResult carrying the message, so the game tells success from
        // failure only by the onResult code, 1 or 2.
        GambleSDK.getInstance().init(act, new IInitListener() {
            @Override
            public void onSuccess(String msg) {
                listener.onResult(1, msg);
                listener.onInitResult(new InitResult(msg));
            }

            @Override
            public void onFail(String msg) {
                listener.onResult(2, msg);
                listener.onInitResult(new InitResult(msg));
            }
        });
    }

    /** Success message is JSON with uid and sign. */
    public static void login() {
        GambleSDK.getInstance().login(activity, new ILoginListener() {
            @Override
            public void onSuccess(String msg) {
                listener.onResult(3, msg);
                // A message that is not a JSON object, or lacks uid or sign, throws JSONException;
                // that is logged and reported as a failed login, after code 3 has already been
                // sent.
                try {
                    JSONObject json = new JSONObject(msg);
                    // E.g. {"uid":"42","sign":"ab"} gives LoginResult(true, "42", "ab").
                    listener.onAuthResult(new LoginResult(true, json.getString("uid"), json.getString("sign")));
                } catch (JSONException e) {
                    LogUtil.e("Gamble_Common", "login result: " + e);
                    listener.onAuthResult(new LoginResult(false, null, null));
                }
            }

            @Override
            public void onFail(String msg) {
                // Failure sends code 4 and then a LoginResult with suc false and null fields.
                listener.onResult(4, msg);
                listener.onAuthResult(new LoginResult(false, null, null));
            }
        });
    }

    public static void orderAndPay(final SeptemOrderInfo info) {
        GamePayParams params = new GamePayParams();
        params.setGameOrderID(info.getCpOrderId());
        // 元 -> 分
        params.setTotalPrice((int) Math.round(Double.parseDouble(info.getPrice()) * 100));
        params.setProductName(info.getProductName());
        GambleSDK.getInstance().pay(activity, params, new IPayListener() {
            @Override
            public void onSuccess(String msg) {
                // Success reports only the product name taken from info; the channel's message is
                // dropped.
                listener.onPayResult(new PayResult(info.getProductName()));
            }

            @Override
            public void onFail(String msg) {
                // Failure is only logged; the listener hears nothing, so the game gets no answer
                // for a failed pay.
                LogUtil.e("Gamble_Common", "pay fail: " + msg);
            }
        });
    }

    public static void submitRoleInfo(SeptemRoleInfo info) {
        GameRoleInfo role = new GameRoleInfo();
        // Copied field by field; SeptemRoleInfo fields without getters (gender, occupation, power,
        // party master, extension) are not sent.
        role.setSubmitType(info.getDataType());
        role.setServerId(info.getServerID());
        role.setServerName(info.getServerName());
        role.setRoleId(info.getRoleID());
        role.setRoleName(info.getRoleName());
        role.setRoleLevel(info.getRoleLevel());
        role.setVip(info.getVipLv());
        role.setBalance(info.getBalance());
        role.setPartyId(info.getPartyId());
        role.setPartyName(info.getPartyName());
        role.setRoleCreateTime(info.getCreateTime());
        role.setRoleLevelUpTime(info.getUpdateTime());
        // No listener object is passed, so SeptemGame has nothing here that could call
        // onSubmitRole for this report.
        GambleSDK.getInstance().submitRoleInfo(activity, role, null);
    }

    public static void logout() {
        GambleSDK.getInstance().logout(activity);
    }

    public static void exit() {
        // Any exit answer comes back through the IExitListener added in onCreate, as code 11
        // followed by onExitResult.
        GambleSDK.getInstance().exit(activity);
    }

    /**
     * Each lifecycle method forwards straight to the singleton and does nothing else.
     */
    public static void onResume() {
        GambleSDK.getInstance().onResume();
    }

    public static void onPause() {
        GambleSDK.getInstance().onPause();
    }

    public static void onStart() {
        GambleSDK.getInstance().onStart();
    }

    public static void onStop() {
        GambleSDK.getInstance().onStop();
    }

    public static void onRestart() {
        GambleSDK.getInstance().onRestart();
    }

    public static void onDestroy() {
        GambleSDK.getInstance().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        GambleSDK.getInstance().onNewIntent(intent);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        GambleSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public static void onBackPressed() {
        GambleSDK.getInstance().onBackPressed();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the activity stored by init, unlike onRequestPermissionsResult, which forwards its
        // own act argument.
        GambleSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        GambleSDK.getInstance().onRequestPermissionsResult(act, requestCode, permissions, grantResults);
    }
}
