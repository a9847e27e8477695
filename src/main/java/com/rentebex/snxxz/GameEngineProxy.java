/*
 * Implements IPluginRuntimeProxy without declaring any method of its own; the activity passed in
 * is stored in a final field that nothing in this class reads.
 */
package com.rentebex.snxxz;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The app's runtime proxy handed to the engine plugin; it only keeps the activity.
 */
public class GameEngineProxy implements IPluginRuntimeProxy {

    private final Activity mActivity;

    public GameEngineProxy(Activity activity) {
        mActivity = activity;
    }
}
