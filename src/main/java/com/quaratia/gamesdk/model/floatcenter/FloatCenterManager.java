/*
 * Shows or hides a channel's floating panel from one flag.
 */
package com.quaratia.gamesdk.model.floatcenter;

/**
 * 渠道的悬浮框，由接入方实现
 */
public interface FloatCenterManager {
    void showFloatCenter(boolean isShow);
}
