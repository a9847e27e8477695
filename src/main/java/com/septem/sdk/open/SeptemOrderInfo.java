/*
 * Mutable order bean the game fills through setters before calling SeptemGame.orderAndPay. Only
 * cpOrderId, productName and price have getters, and those three are the only fields the pay call
 * reads; every other field is written and never read in this class. All values are strings, so
 * price has to parse as a decimal number of yuan.
 */
package com.septem.sdk.open;

/**
 * Order the game sends to pay; price is in yuan as the game writes it ("6" or "6.00").
 */
public class SeptemOrderInfo {

    /**
     * Passed unchanged as the game order ID in GamePayParams.
     */
    private String cpOrderId;
    private String productId;
    /**
     * Sent as the product name and also echoed back in PayResult on success.
     */
    private String productName;
    private String productDesc;
    /**
     * Parsed with Double.parseDouble and multiplied by 100, so "6" and "6.00" both become 600;
     * surrounding spaces are accepted by parseDouble, but a comma as the decimal separator throws.
     */
    private String price;
    /**
     * Written but never read here; the charged amount comes from price alone, not price times
     * buyNum.
     */
    private String buyNum;
    private String currencyName;
    private String ratio;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String vip;
    private String coinNum;
    private String callBack;
    private String addTime;
    private String payNotifyUrl;
    private String extension;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
