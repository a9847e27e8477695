/*
 * Holds the message from the channel's init callback; SeptemGame builds one for both success and
 * failure, so the result alone does not tell them apart.
 */
package com.septem.sdk.open;

public class InitResult {

    private final String extension;

    public InitResult(String extension) {
        this.extension = extension;
    }

    /** The channel's init message. */
    public String getExtension() {
        return extension;
    }

    /** Always true: exit always runs the channel's exit flow. */
    public boolean isSDKExit() {
        return true;
    }
}
