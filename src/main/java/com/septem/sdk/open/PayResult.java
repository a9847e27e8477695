/*
 * Carries only the product name of an order whose payment was reported successful.
 */
package com.septem.sdk.open;

public class PayResult {

    private final String productName;

    public PayResult(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }
}
