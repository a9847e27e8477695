// Stand-in for a center account SDK callback.
package com.fensatia.center.callbacks;

public interface IExitListenerCenter {
    void onExit();
}
