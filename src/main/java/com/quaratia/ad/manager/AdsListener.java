/*
 * Callbacks a game implements to hear ad events; each carries the Ads tag of its placement, and
 * the two failure callbacks also carry an AdsError.
 */
package com.quaratia.ad.manager;

/**
 * 广告事件，由游戏实现
 */
public interface AdsListener {
    void onAdLoadReady(Ads ads);
    void onAdShow(Ads ads);
    void onAdClicked(Ads ads);
    void onAdClose(Ads ads);
    void onAdsSkipped(Ads ads);
    void onInterstitialRCompleted(Ads ads);
    void onRewardedCompleted(Ads ads);
    void onRenderSuccess(Ads ads);
    void onError(Ads ads, AdsError error);
    void onRenderFail(Ads ads, AdsError error);
}
