/*
 * Mutable bean of the order that DefaultOrderManagerImpl posts; that class reads every getter and
 * sends the value under a literal key matching the field name, so renaming a field here leaves its
 * key unchanged. All thirteen values are strings and none is checked.
 */
package com.quaratia.gamesdk.model.pay.order;

/**
 * 提交到平台服务器的订单
 */
public class Order {
    private String pushInfo;
    /**
     * The order manager does not read Constants the way the other request builders do, so the
     * caller must copy the app key, channel code and media channel code in here.
     */
    private String appkey;
    private String channelCode;
    private String mediaChannelCode;
    private String goodsName;
    private String goodsCode;
    /**
     * Held as text, so a price such as "6.00" reaches the server exactly as written.
     */
    private String goodsPrice;
    private String expandNotify;
    /**
     * A string count, unlike PayParams.count, which is an int.
     */
    private String goodsNumber;
    private String userId;
    private String groupId;
    /**
     * These role fields are separate from ExtData; the order manager never reads that singleton,
     * so the caller must fill them.
     */
    private String roleId;
    private String roleName;

    public String getPushInfo() { return pushInfo; }
    public void setPushInfo(String pushInfo) { this.pushInfo = pushInfo; }
    public String getAppkey() { return appkey; }
    public void setAppkey(String appkey) { this.appkey = appkey; }
    public String getChannelCode() { return channelCode; }
    public void setChannelCode(String channelCode) { this.channelCode = channelCode; }
    public String getMediaChannelCode() { return mediaChannelCode; }
    public void setMediaChannelCode(String mediaChannelCode) { this.mediaChannelCode = mediaChannelCode; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getGoodsCode() { return goodsCode; }
    public void setGoodsCode(String goodsCode) { this.goodsCode = goodsCode; }
    public String getGoodsPrice() { return goodsPrice; }
    public void setGoodsPrice(String goodsPrice) { this.goodsPrice = goodsPrice; }
    public String getExpandNotify() { return expandNotify; }
    public void setExpandNotify(String expandNotify) { this.expandNotify = expandNotify; }
    public String getGoodsNumber() { return goodsNumber; }
    public void setGoodsNumber(String goodsNumber) { this.goodsNumber = goodsNumber; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
}
