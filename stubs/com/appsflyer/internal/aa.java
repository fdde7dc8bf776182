/*
 * Reports a hierarchical link's query parameters, or a failure when there are none.
 */
package com.appsflyer.internal;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK (not the real SDK): resolves a deep link from its own query
 * parameters in place of the attribution server.
 */
public class aa {

    public interface a_2 {
        void ɩ(Map<String, String> map);
        void ı(String reason);
    }

    public static void resolve(Uri deepLink, a_2 callback) {
        Map<String, String> params = new HashMap<String, String>();
        if (deepLink.isHierarchical()) {
            for (String name : deepLink.getQueryParameterNames()) {
                params.put(name, deepLink.getQueryParameter(name));
            }
        }
        if (params.isEmpty()) {
            callback.ı("no attribution parameters in " + deepLink);
        } else {
            callback.ɩ(params);
        }
    }
}
