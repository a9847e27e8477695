/*
 * Singleton that resolves resource names to ids through GambleSDK's application context, so every
 * lookup uses the host app's package name, not this module's.
 */
package com.fensatia.proxy.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fensatia.proxy.GambleSDK;

/**
 * 按名称查找应用包内的资源 id
 */
public class ResourceUtil {
    private static final ResourceUtil instance = new ResourceUtil();

    private ResourceUtil() {
    }

    public static ResourceUtil getInstance() {
        return instance;
    }

    private int getIdentifier(String name, String type) {
        Context context = GambleSDK.getInstance().getApplicationContext();
        // Returns 0 for an unknown name; getLayout and getId pass that 0 straight back, so callers
        // must check for it.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int getLayout(String name) {
        return getIdentifier(name, "layout");
    }

    public int getId(String name) {
        return getIdentifier(name, "id");
    }

    /**
     * @return the drawable, or null when the app has none by that name
     */
    public Drawable getDrawable(String name) {
        int id = getIdentifier(name, "drawable");
        return id == 0 ? null : GambleSDK.getInstance().getApplicationContext().getDrawable(id);
    }
}
