/*
 * Reports the channel's init outcome, success or failure, each with a message.
 */
package com.fensatia.proxy.callbacks;

public interface IInitListener {
    void onSuccess(String msg);

    void onFail(String msg);
}
