/*
 * Lets the game choose which SeptemGame answers to handle; several events call onResult and then a
 * specific method, so overriding both handles one event twice.
 */
package com.septem.sdk.open;

/**
 * The game's callbacks for SeptemGame; every method is empty, so a subclass overrides what it needs.
 */
public abstract class SDKListener {

    public void onInitResult(InitResult result) {
    }

    /** code: 1/2 init success/fail, 3/4 login success/fail, 5 logout, 11 exit. */
    public void onResult(int code, String msg) {
    }

    public void onExitResult() {
    }

    public void onLogout() {
    }

    public void onPayResult(PayResult result) {
    }

    public void onSubmitRole(int code, String msg) {
    }

    public void onAuthResult(LoginResult authResult) {
    }
}
