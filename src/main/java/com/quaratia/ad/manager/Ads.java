/*
 * Tags each ad event with the placement it belongs to, held as a plain settable string label.
 */
package com.quaratia.ad.manager;

/**
 * 事件所属的广告位标签
 */
public class Ads {
    private String getPlacementId;

    public String getGetPlacementId() {
        return getPlacementId;
    }

    public void setGetPlacementId(String getPlacementId) {
        this.getPlacementId = getPlacementId;
    }
}
