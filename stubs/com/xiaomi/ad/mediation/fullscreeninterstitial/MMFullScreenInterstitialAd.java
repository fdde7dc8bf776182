package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.internal.StubAds;

/**
 * Stand-in for the Xiaomi ad mediation SDK (not the real SDK): a loaded full-screen video, shown
 * as a dialog; the video counts as played as soon as it shows.
 */
public class MMFullScreenInterstitialAd {
    private final MMAdConfig mConfig;
    private FullScreenInterstitialAdInteractionListener mListener;
    private Dialog mDialog;

    MMFullScreenInterstitialAd(MMAdConfig config) {
        mConfig = config;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        final MMFullScreenInterstitialAd ad = this;
        mDialog = StubAds.showDialog(mConfig, activity, Color.rgb(0x43, 0xa0, 0x47), new Runnable() {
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
    }

    public void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);
        void onAdClicked(MMFullScreenInterstitialAd ad);
        void onAdVideoComplete(MMFullScreenInterstitialAd ad);
        void onAdClosed(MMFullScreenInterstitialAd ad);
        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage);
    }
}
