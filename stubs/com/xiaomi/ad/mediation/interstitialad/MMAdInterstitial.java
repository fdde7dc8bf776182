package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.StubAds;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi ad mediation SDK (not the real SDK): an interstitial placement.
 */
public class MMAdInterstitial {
    private final String mPlacementId;

    public MMAdInterstitial(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final InsertAdListener listener) {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                MMAdError error = StubAds.loadError(mPlacementId);
                if (error != null) {
                    listener.onInsertAdLoadError(error);
                } else {
                    listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd(config)));
                }
            }
        });
    }

    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> ads);
        void onInsertAdLoadError(MMAdError error);
    }
}
