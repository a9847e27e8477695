/*
 * Callback that ChannelProxy.exit fires once the channel's exit flow ends or is skipped.
 */
package com.fensatia.proxy.callbacks;

public interface IExitListener {
    void onExit();
}
