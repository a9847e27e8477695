/*
 * Entry point: each with call starts a fresh builder, since the builder's constructor is
 * package-private.
 */
package com.fensatia.proxy.utils.permission;

import android.app.Activity;

public class PermissionRequestHelper {
    public static PermissionRequestBuilder with(Activity activity) {
        return new PermissionRequestBuilder(activity);
    }
}
