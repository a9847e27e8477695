/*
 * Callback held by ChannelProxy.addLogoutListener; its flag is a boxed Boolean and may be null.
 */
package com.fensatia.proxy.callbacks;

public interface ILogoutListener {
    void onLogout(Boolean userChange);
}
