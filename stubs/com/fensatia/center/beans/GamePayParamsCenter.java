// Stand-in for the center account SDK's order bean: only keeps the values (price in fen).
package com.fensatia.center.beans;

public class GamePayParamsCenter {
    private String orderID;
    private int totalPrice;
    private String productName;

    public String getOrderID() { return orderID; }
    public void setOrderID(String orderID) { this.orderID = orderID; }
    public int getTotalPrice() { return totalPrice; }
    public void setTotalPrice(int totalPrice) { this.totalPrice = totalPrice; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }

    @Override
    public String toString() {
        return "GamePayParamsCenter{orderID=" + orderID + ", totalPrice=" + totalPrice + ", productName=" + productName + "}";
    }
}
