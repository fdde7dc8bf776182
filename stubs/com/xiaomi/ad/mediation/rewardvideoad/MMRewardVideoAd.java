package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.StubAds;

/**
 * Stand-in for the Xiaomi ad mediation SDK (not the real SDK): a loaded reward video, shown as a
 * dialog; the video counts as played, and the reward as earned, as soon as it shows.
 */
public class MMRewardVideoAd {
    private final MMAdConfig mConfig;
    private RewardVideoAdInteractionListener mListener;

    MMRewardVideoAd(MMAdConfig config) {
        mConfig = config;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        final MMRewardVideoAd ad = this;
        StubAds.showDialog(mConfig, activity, Color.rgb(0x8e, 0x24, 0xaa), new Runnable() {
            @Override
            public void run() {
                mListener.onAdClicked(ad);
            }
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onAdClosed(ad);
            }
        });
        mListener.onAdShown(this);
        mListener.onAdVideoComplete(this);
        mListener.onAdReward(this, new MMAdReward());
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);
        void onAdClicked(MMRewardVideoAd ad);
        void onAdError(MMRewardVideoAd ad, MMAdError error);
        void onAdVideoComplete(MMRewardVideoAd ad);
        void onAdClosed(MMRewardVideoAd ad);
        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
