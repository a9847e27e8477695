/*
 * Login result callback that ChannelProxy.login passes unwrapped to the channel's proxyLogin.
 */
package com.fensatia.proxy.callbacks;

public interface ILoginListener {
    void onSuccess(String msg);

    void onFail(String msg);
}
