/*
 * Singleton routing table from request code to Receiver; PermissionRequestBuilder registers itself
 * here, and the host activity's result callbacks must be passed to the two on methods for any
 * registration to fire.
 */
package com.fensatia.proxy.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands permission and activity results to the request registered under their request code.
 * A registration serves one answer and is then dropped; unknown codes are ignored.
 */
public class ActivityResultDispatcher {
    public interface Receiver {
        void onRequestPermissionsResult(String[] permissions, int[] grantResults);

        void onActivityResult();
    }

    private static final ActivityResultDispatcher instance = new ActivityResultDispatcher();
    private final Map<Integer, Receiver> receivers = new HashMap<>();

    public static ActivityResultDispatcher getInstance() {
        return instance;
    }

    public void register(int requestCode, Receiver receiver) {
        // One receiver per code: registering a code that is already waiting replaces the earlier
        // receiver, which then never hears back.
        receivers.put(requestCode, receiver);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Removed before the call, so a receiver may register again from inside its own callback.
        Receiver receiver = receivers.remove(requestCode);
        if (receiver != null) {
            receiver.onRequestPermissionsResult(permissions, grantResults);
        }
    }

    public void onActivityResult(Activity activity, int requestCode) {
        Receiver receiver = receivers.remove(requestCode);
        if (receiver != null) {
            receiver.onActivityResult();
        }
    }
}
