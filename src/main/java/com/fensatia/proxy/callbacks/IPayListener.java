/*
 * Payment outcome callback; ChannelProxy.pay wraps it so that orderResultSuccess runs first.
 */
package com.fensatia.proxy.callbacks;

public interface IPayListener {
    void onSuccess(String msg);

    void onFail(String msg);
}
