/*
 * Entry interface a game calls for ads: adsInit with ids and a banner container, adsLoad with four
 * placement ids, then the show methods, with results arriving on the AdsListener set here.
 */
package com.quaratia.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.quaratia.ad.model.stub.InitCallback;

/**
 * 游戏调用的广告入口
 */
public interface AdManager {
    void adsInit(InitCallback initCallback, Activity activity, String aid, String bid, FrameLayout bannerContainer);
    void adsLoad(String bannerId, String interstitialId, String interstitialRId, String rewardedId);
    void showBannerAds();
    void showInterstitialAds();
    void showInterstitialRAds();
    void showRewardedAds();
    void showSplashAds(Context splashContainer);
    void setAdManagerListener(AdsListener adManagerListener);
    void exit();
}
