/*
 * Forwards each Application lifecycle event to the GambleSDK singleton, always after the matching
 * super call.
 */
package com.rentebex.snxxz;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.fensatia.proxy.GambleSDK;

public class GameApplication extends Application {


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the SDK receives the base context earliest.
        GambleSDK.getInstance().onApplicationAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GambleSDK.getInstance().onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GambleSDK.getInstance().onApplicationCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        GambleSDK.getInstance().onApplicationTerminate(this);
    }

}
