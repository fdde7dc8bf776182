/*
 * Merges key-value results into a held attribution map, stores the map as JSON through a context,
 * then passes it to AppsFlyerLibCore; on failure it stores the unmerged map and reports the
 * message to the static listener.
 */
package com.appsflyer;

import android.content.Context;

import com.appsflyer.internal.aa;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLibCore$9 implements aa.a_2 {
    private Map attributionData;
    private WeakReference<Context> weakContext;

    AppsFlyerLibCore$9(Map map, WeakReference weakReference) {
        this.attributionData = map;
        this.weakContext = weakReference;
    }

    @Override
    public final void ɩ(Map<String, String> map) {
        for (String str : map.keySet()) {
            // Incoming values overwrite existing keys, and the held map itself is changed, so the
            // caller that passed it in sees the merged entries.
            this.attributionData.put(str, map.get(str));
        }
        storeDeeplinkAttribution(this.attributionData);
        AppsFlyerLibCore.access$27200(this.attributionData);
    }

    @Override
    public final void ı(String str) {
        // Without a listener, nothing is stored and the failure message is dropped.
        if (AppsFlyerLibCore.г != null) {
            storeDeeplinkAttribution(this.attributionData);
            AFLogger.afDebugLog("Calling onAttributionFailure with:\n" + str);
            AppsFlyerLibCore.г.onAttributionFailure(str);
        }
    }

    // Persists the attribution map as JSON under "deeplinkAttribution" while the context is still alive
    private void storeDeeplinkAttribution(Map<String, String> map) {
        if (this.weakContext.get() != null) {
            AppsFlyerLibCore.access$28400(this.weakContext.get(), "deeplinkAttribution", new JSONObject(map).toString());
        }
    }
}
