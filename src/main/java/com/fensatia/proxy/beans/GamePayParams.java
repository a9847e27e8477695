/*
 * Plain payment bean that the game fills and ChannelProxy hands to the channel's proxyPay,
 * orderResultSuccess and getChannelOrderSpecialParam.
 */
package com.fensatia.proxy.beans;

/**
 * 游戏支付参数，totalPrice 单位为分
 */
public class GamePayParams {
    private String gameOrderID;
    /**
     * Kept as a whole number of fen with no fraction, so a price of 6.48 yuan is stored as 648.
     */
    private int totalPrice;
    private String productName;

    public String getGameOrderID() {
        return gameOrderID;
    }

    public void setGameOrderID(String gameOrderID) {
        this.gameOrderID = gameOrderID;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        return "GamePayParams{gameOrderID=" + gameOrderID + ", totalPrice=" + totalPrice + ", productName=" + productName + "}";
    }
}
