/*
 * Sends every message to the Android debug log.
 */
package com.appsflyer;

import android.util.Log;

/**
 * Stand-in for the AppsFlyer SDK (not the real SDK): its debug log.
 */
public class AFLogger {
    public static void afDebugLog(String msg) {
        Log.d("AppsFlyer", msg);
    }
}
