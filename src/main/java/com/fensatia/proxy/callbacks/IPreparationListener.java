/*
 * Callback that SdkLifecycleHub.prepare runs once the Application's onCreate has been reported.
 */
package com.fensatia.proxy.callbacks;

public interface IPreparationListener {
    void onSuccess();
}
