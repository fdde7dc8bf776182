/*
 * openDeepLink keeps the listener statically, puts the link under "link", and passes it to
 * aa.resolve with a callback.
 */
package com.appsflyer;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.internal.aa;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK (not the real SDK) around AppsFlyerLibCore$9: it keeps the
 * app's listener, stores values in the SDK's SharedPreferences, and hands a deep link to
 * com.appsflyer.internal.aa with a new AppsFlyerLibCore$9.
 */
public class AppsFlyerLibCore {
    static final String PREFS_NAME = "appsflyer-data";
    static AppsFlyerConversionListener г;

    /**
     * Resolves a deep link that opened the app and reports its attribution to the listener.
     */
    public static void openDeepLink(Context context, Uri deepLink, AppsFlyerConversionListener listener) {
        г = listener;
        Map<String, String> data = new HashMap<String, String>();
        data.put("link", deepLink.toString());
        aa.resolve(deepLink, new AppsFlyerLibCore$9(data, new WeakReference<Context>(context)));
    }

    static void access$27200(Map<String, String> map) {
        if (г != null) {
            г.onAppOpenAttribution(map);
        }
    }

    static void access$28400(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
