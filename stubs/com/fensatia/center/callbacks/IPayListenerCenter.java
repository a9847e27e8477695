// Stand-in for a center account SDK callback.
package com.fensatia.center.callbacks;

public interface IPayListenerCenter {
    void onSuccess(String result);
    void onFail(String message);
}
