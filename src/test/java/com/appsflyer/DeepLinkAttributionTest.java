/*
 * Robolectric tests for AppsFlyerLibCore.openDeepLink. With a listener, the link's attribution is
 * expected to be stored as JSON in shared preferences and reported, or reported as a failure when
 * the URI has no query parameters. With no listener, nothing is stored.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkAttributionTest {
    /**
     * Each listener call is appended as text in arrival order, so tests check both content and
     * count.
     */
    private final List<String> calls = new ArrayList<String>();
    private Context context;
    private SharedPreferences prefs;

    private final AppsFlyerConversionListener listener = new AppsFlyerConversionListener() {
        @Override
        public void onAppOpenAttribution(Map<String, String> attributionData) {
            // Serialized with JSONObject so it can be compared as text with the stored preference.
            calls.add("attribution " + new JSONObject(attributionData));
        }

        @Override
        public void onAttributionFailure(String errorMessage) {
            calls.add("failure " + errorMessage);
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The same preferences file the library writes, named by its own constant.
        prefs = context.getSharedPreferences(AppsFlyerLibCore.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Test
    public void foundAttributionIsMergedStoredAndDelivered() throws Exception {
        AppsFlyerLibCore.openDeepLink(context, Uri.parse("game://open?campaign=spring&link=promo"), listener);
        JSONObject stored = new JSONObject(prefs.getString("deeplinkAttribution", null));
        assertEquals("spring", stored.getString("campaign"));
        assertEquals("promo", stored.getString("link"));
        // Exactly two keys, the query parameters, with no extra fields added.
        assertEquals(2, stored.length());
        // The delivered map must serialize to the same text as the stored JSON, so key order
        // matters too.
        assertEquals("attribution " + stored, calls.get(0));
    }

    @Test
    public void missingAttributionIsStoredAndReported() throws Exception {
        AppsFlyerLibCore.openDeepLink(context, Uri.parse("game://open"), listener);
        // Even without attribution, the link itself is stored under link.
        assertEquals("game://open", new JSONObject(prefs.getString("deeplinkAttribution", null)).getString("link"));
        assertEquals(Collections.singletonList("failure no attribution parameters in game://open"), calls);
        // The failure is also logged exactly once under the AppsFlyer tag.
        assertEquals(1, ShadowLog.getLogsForTag("AppsFlyer").size());
    }

    @Test
    public void missingAttributionWithoutListenerStoresNothing() {
        AppsFlyerLibCore.openDeepLink(context, Uri.parse("game://open"), null);
        // Each Robolectric test starts with fresh preferences, so null here means this call wrote
        // nothing.
        assertNull(prefs.getString("deeplinkAttribution", null));
    }
}
