/*
 * Callback set for the splash screen's Activity events: every method is given that Activity, so an
 * implementation works on it directly instead of keeping its own reference.
 */
package com.fensatia.proxy.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 渠道代理可实现此接口以接收闪屏页的生命周期
 */
public interface SplashPageProxy {
    void init(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onStop(Activity activity);

    void onPause(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Returns nothing, unlike ChannelProxy's proxyOnBackPressed, which answers with a boolean.
     */
    void onBackPressed(Activity activity);

    void onDestroy(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration newConfig);
}
