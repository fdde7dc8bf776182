/*
 * Logs under one tag; d and i print only after isDebug(true), while e always prints. The flag is
 * separate from Constants.IS_DEBUG, and only isDebug changes it.
 */
package com.quaratia.gamesdk.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "QuaratiaSDK";
    private static boolean mDebug = false;

    public static void isDebug(boolean debug) {
        mDebug = debug;
    }

    public static void d(String msg) {
        if (mDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (mDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
