/*
 * Abstract base each channel extends: its public methods forward to protected proxyXxx hooks,
 * adding small bits of logic in between. pay wraps the game's listener so orderResultSuccess runs
 * ahead of the game's success callback, exit routes the channel's finish signal to the stored exit
 * listener, and both doIdentify methods are gated by hasIdentify. Activity lifecycle calls pass
 * straight through, while the Application callbacks default to doing nothing.
 */
package com.fensatia.proxy.proxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.fensatia.proxy.GambleSDK;
import com.fensatia.proxy.beans.GamePayParams;
import com.fensatia.proxy.beans.GameRoleInfo;
import com.fensatia.proxy.callbacks.IExitListener;
import com.fensatia.proxy.callbacks.IIdentificationListener;
import com.fensatia.proxy.callbacks.IInitListener;
import com.fensatia.proxy.callbacks.ILoginListener;
import com.fensatia.proxy.callbacks.ILogoutListener;
import com.fensatia.proxy.callbacks.IPayListener;
import com.fensatia.proxy.callbacks.ISubmitRoleInfoListener;
import com.fensatia.proxy.utils.ConfigReaderUtil;
import com.fensatia.proxy.utils.PhoneInfoUtil;

import java.util.Map;

/**
 * 渠道代理基类。GambleSDK 调用公开方法，各渠道实现 proxyXxx 钩子。
 */
public abstract class ChannelProxy {
    /**
     * Single slots: addExitListener and addLogoutListener overwrite them, so only the listener set
     * last is told.
     */
    private IExitListener exitListener;
    private ILogoutListener logoutListener;
    /**
     * While true, both doIdentify methods return without calling the channel; only setHasIdentify
     * changes it.
     */
    private boolean hasIdentify = false;

    public abstract int getChannelID();

    public abstract String getChannelName();

    public abstract String getChannelVersion();

    /**
     * Extra key-value pairs the channel attaches to an order built from these payment params.
     */
    protected abstract Map<String, String> getChannelOrderSpecialParam(GamePayParams gamePayParams);

    protected abstract void proxyInit(Activity activity, IInitListener iInitListener);

    protected abstract void proxyLogin(Activity activity, ILoginListener iLoginListener);

    protected abstract void proxyLogout(Activity activity);

    protected abstract void proxyPay(Activity activity, GamePayParams gamePayParams, IPayListener iPayListener);

    /**
     * @return false when the channel has no exit flow: the exit listener is then told at once
     */
    protected abstract boolean proxyExit(Activity activity, IExitListener iExitListener);

    protected abstract void proxyOnResume();

    protected abstract void proxyOnPause();

    protected abstract void proxyOnNewIntent(Intent intent);

    protected abstract void proxyOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    protected abstract void proxyOnDestroy();

    protected abstract void proxyOnActivityResult(int requestCode, int resultCode, Intent data);

    protected abstract void proxyOnStart();

    protected abstract void proxyOnRestart();

    protected abstract void proxyOnStop();

    protected abstract void proxyOnConfigurationChanged(Configuration newConfig);

    protected abstract void proxyOnWindowFocusChanged(boolean hasFocus);

    protected abstract boolean proxyOnBackPressed();

    protected abstract void proxyDoIdentify();

    protected abstract void proxyDoIdentify(IIdentificationListener identificationListener);

    protected abstract void proxySubmitRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);

    /**
     * 支付成功后调用（先于游戏的支付回调），渠道可在此上报订单
     */
    protected void orderResultSuccess(GamePayParams gamePayParams) {
    }

    /**
     * The Application callbacks are empty by default; a channel overrides only the ones it needs.
     */
    public void onApplicationCreate(Application application) {
    }

    public void onApplicationAttachBaseContext(Application application, Context base) {
    }

    public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void onApplicationTerminate(Application application) {
    }

    /**
     * The listener goes to the channel unwrapped, so the channel alone decides when, and whether,
     * it is called.
     */
    public void init(Activity activity, IInitListener iInitListener) {
        proxyInit(activity, iInitListener);
    }

    public void login(Activity activity, ILoginListener iLoginListener) {
        proxyLogin(activity, iLoginListener);
    }

    /**
     * 登出结果由渠道自己通知 getLogoutListener()
     */
    public void logout(Activity activity) {
        proxyLogout(activity);
    }

    public void pay(Activity activity, final GamePayParams params, final IPayListener iPayListener) {
        proxyPay(activity, params, new IPayListener() {
            @Override
            public void onSuccess(String msg) {
                // Runs before the game's onSuccess, so the channel's order handling is done before
                // the game reacts; a failure skips it entirely.
                orderResultSuccess(params);
                iPayListener.onSuccess(msg);
            }

            @Override
            public void onFail(String msg) {
                iPayListener.onFail(msg);
            }
        });
    }

    public void exit(Activity activity) {
        // The wrapper reads exitListener when the channel signals, not when exit is called, so a
        // listener added after exit still gets told; with none set, the signal is dropped.
        IExitListener listener = new IExitListener() {
            @Override
            public void onExit() {
                if (exitListener != null) {
                    exitListener.onExit();
                }
            }
        };
        // On a true return the channel keeps the wrapper and is responsible for calling it when
        // its own exit flow ends.
        if (!proxyExit(activity, listener)) {
            listener.onExit();
        }
    }

    /**
     * 渠道不回报结果，listener 不会被调用
     */
    public void submitRoleInfo(Activity activity, GameRoleInfo roleInfo, ISubmitRoleInfoListener listener) {
        proxySubmitRoleInfo(activity, roleInfo);
    }

    public void doIdentify() {
        if (!hasIdentify) {
            proxyDoIdentify();
        }
    }

    /**
     * Same hasIdentify gate as the plain overload, with a listener handed on to the channel.
     */
    public void doIdentify(IIdentificationListener identificationListener) {
        if (!hasIdentify) {
            proxyDoIdentify(identificationListener);
        }
    }

    public void setHasIdentify(boolean hasIdentify) {
        this.hasIdentify = hasIdentify;
    }

    public void addExitListener(IExitListener exitListener) {
        // Passing null empties the slot, and exit's wrapper then does nothing.
        this.exitListener = exitListener;
    }

    public void addLogoutListener(ILogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public ILogoutListener getLogoutListener() {
        return logoutListener;
    }

    /**
     * 红包模式：SDK 配置 Gamble_RedBagMode 为 "true"
     */
    public boolean isRedBagMode() {
        // Exact, case-sensitive match: TRUE, yes or a missing key all give false.
        return "true".equals(ConfigReaderUtil.getSDKParam("Gamble_RedBagMode"));
    }

    public String getIMEI() {
        // Goes through the PhoneInfoUtil singleton, so the identifier is worked out on the first
        // call and reused afterwards.
        return PhoneInfoUtil.getInstance(GambleSDK.getInstance().getApplicationContext()).IMEI;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        proxyOnActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        proxyOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onResume() {
        proxyOnResume();
    }

    public void onPause() {
        proxyOnPause();
    }

    public void onStart() {
        proxyOnStart();
    }

    public void onStop() {
        proxyOnStop();
    }

    public void onRestart() {
        proxyOnRestart();
    }

    public void onDestroy() {
        proxyOnDestroy();
    }

    public void onNewIntent(Intent intent) {
        proxyOnNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        proxyOnConfigurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        proxyOnWindowFocusChanged(hasFocus);
    }

    public void onBackPressed() {
        // The channel's boolean answer is dropped; this method returns nothing to its caller.
        proxyOnBackPressed();
    }
}
