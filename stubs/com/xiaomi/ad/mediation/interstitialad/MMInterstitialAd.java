package com.xiaomi.ad.mediation.interstitialad;

import android.app.Dialog;
import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.internal.StubAds;

/**
 * Stand-in for the Xiaomi ad mediation SDK (not the real SDK): a loaded interstitial, shown as a
 * dialog in the config's activity.
 */
public class MMInterstitialAd {
    private final MMAdConfig mConfig;
    private Dialog mDialog;

    MMInterstitialAd(MMAdConfig config) {
        mConfig = config;
    }

    public void show(final AdInsertActionListener listener) {
        mDialog = StubAds.showDialog(mConfig, mConfig.getActivity(), Color.rgb(0xfb, 0x8c, 0x00), new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        });
        listener.onAdShow();
    }

    public void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public interface AdInsertActionListener {
        void onAdShow();
        void onAdClicked();
        void onAdDismissed();
        void onAdRenderFail(int code, String message);
    }
}
