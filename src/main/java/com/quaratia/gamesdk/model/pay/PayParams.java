/*
 * Mutable bean of the game's payment request, passed to PayManager.pay and copied field by field
 * into the payRequest record event; nothing is validated, so unset strings stay null and numbers
 * stay zero.
 */
package com.quaratia.gamesdk.model.pay;

/**
 * 游戏传入的支付参数
 */
public class PayParams {
    /**
     * Item quantity, held as an int, unlike the string goodsNumber of Order.
     */
    private int count;
    private String chargePointName;
    private String itemName;
    private double amount;
    /**
     * The game's own order number, distinct from the orderId the server returns through
     * OrderCallback.
     */
    private String orderNo;
    private String goodsId;
    private String callbackUrl;

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public String getChargePointName() { return chargePointName; }
    public void setChargePointName(String chargePointName) { this.chargePointName = chargePointName; }
    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getCallbackUrl() { return callbackUrl; }
    public void setCallbackUrl(String callbackUrl) { this.callbackUrl = callbackUrl; }
}
