/*
 * Receives attribution data or a failure message.
 */
package com.appsflyer;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK (not the real SDK): the app's attribution listener.
 */
public interface AppsFlyerConversionListener {
    void onAppOpenAttribution(Map<String, String> attributionData);
    void onAttributionFailure(String errorMessage);
}
