package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.StubAds;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Stand-in for the Xiaomi ad mediation SDK (not the real SDK): init answers in a later main
 * looper message, failing for an empty app id.
 */
public class MiMoNewSdk {
    public static void init(Context context, final String appId, String appName, MIMOAdSdkConfig config, final IMediationConfigInitListener listener) {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    listener.onFailed(-100);
                } else {
                    listener.onSuccess();
                }
            }
        });
    }
}
