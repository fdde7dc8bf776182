package com.xiaomi.ad.mediation.internal.config;

/**
 * Stand-in for the Xiaomi ad mediation SDK (not the real SDK): the init result.
 */
public interface IMediationConfigInitListener {
    void onSuccess();
    void onFailed(int errCode);
}
