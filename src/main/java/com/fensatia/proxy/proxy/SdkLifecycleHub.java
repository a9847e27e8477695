/*
 * Singleton that holds preparation callbacks back until the Application's onCreate is reported:
 * prepare runs a listener at once or queues it, and onApplicationCreate sets created and drains
 * the queue.
 */
package com.fensatia.proxy.proxy;

import android.app.Application;
import android.content.Context;

import com.fensatia.proxy.callbacks.IPreparationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录 Application 生命周期；prepare 的回调在 Application 创建后才执行
 */
public class SdkLifecycleHub {
    private static final SdkLifecycleHub instance = new SdkLifecycleHub();
    private final List<IPreparationListener> waiting = new ArrayList<>();
    private Application application;
    private boolean created = false;

    private SdkLifecycleHub() {
    }

    public static SdkLifecycleHub getInstance() {
        return instance;
    }

    public void onApplicationAttachBaseContext(Application application, Context context) {
        this.application = application;
    }

    public void onApplicationCreate(Application application) {
        this.application = application;
        created = true;
        // Listeners run in the order prepare queued them, on the thread that reports onCreate.
        for (IPreparationListener listener : waiting) {
            listener.onSuccess();
        }
        // Cleared after running, so a second onApplicationCreate call does not repeat them.
        waiting.clear();
    }

    public void prepare(IPreparationListener listener) {
        if (created) {
            listener.onSuccess();
        } else {
            waiting.add(listener);
        }
    }
}
