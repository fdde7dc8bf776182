/*
 * Robolectric tests that drive the AdManagerImpl singleton through init, load, show and exit,
 * comparing the ordered list of events with expectations. Callbacks are queued on the main looper,
 * so tests drain it with idle() before asserting. initAndLoad clears the list, so each show test
 * sees only its own events. Full-screen ads are expected in a Dialog, and the banner inside the
 * game's container.
 */
package com.quaratia.ad.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaratia.ad.manager.Ads;
import com.quaratia.ad.manager.AdsError;
import com.quaratia.ad.manager.AdsListener;
import com.quaratia.ad.model.stub.InitCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerImplTest {
    /**
     * One ready event per placement, in load order banner, interstitial, full-screen interstitial,
     * rewarded; every full load round emits these four.
     */
    private static final List<String> READY = Arrays.asList("ready 小米-横幅", "ready 小米-插屏", "ready 小米-全屏", "ready 小米-激励");
    /**
     * Every init and listener call as one line of text, in arrival order.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /**
     * The same instance in every test; setUp re-installs the listener, and one test overwrites its
     * static ad fields.
     */
    private final AdManagerImpl ads = AdManagerImpl.getInstance();
    private Activity activity;
    private FrameLayout container;

    private final InitCallback initCallback = new InitCallback() {
        @Override
        public void onAdInitSuccess(String msg) {
            events.add("init ok");
        }

        @Override
        public void onAdInitFailure(String msg) {
            events.add("init failed " + msg);
        }
    };

    private final AdsListener listener = new AdsListener() {
        @Override
        public void onAdLoadReady(Ads ads) {
            // Events read as a kind plus a placement label; errors append the message, while
            // render failures do not.
            events.add("ready " + ads.getGetPlacementId());
        }

        @Override
        public void onAdShow(Ads ads) {
            events.add("show " + ads.getGetPlacementId());
        }

        @Override
        public void onAdClicked(Ads ads) {
            events.add("clicked " + ads.getGetPlacementId());
        }

        @Override
        public void onAdClose(Ads ads) {
            events.add("close " + ads.getGetPlacementId());
        }

        @Override
        public void onAdsSkipped(Ads ads) {
            events.add("skipped " + ads.getGetPlacementId());
        }

        @Override
        public void onInterstitialRCompleted(Ads ads) {
            events.add("interstitialR completed " + ads.getGetPlacementId());
        }

        @Override
        public void onRewardedCompleted(Ads ads) {
            events.add("rewarded completed " + ads.getGetPlacementId());
        }

        @Override
        public void onRenderSuccess(Ads ads) {
            events.add("render success " + ads.getGetPlacementId());
        }

        @Override
        public void onError(Ads ads, AdsError error) {
            events.add("error " + ads.getGetPlacementId() + " " + error.getMessage());
        }

        @Override
        public void onRenderFail(Ads ads, AdsError error) {
            events.add("render fail " + ads.getGetPlacementId());
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can host dialogs and
        // views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        ads.setAdManagerListener(listener);
    }

    private void idle() {
        // Runs every task already due on the main looper; until it runs, posted callbacks have not
        // reached events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void initAndLoad() {
        ads.adsInit(initCallback, activity, "app1", "key1", container);
        ads.adsLoad("b1", "i1", "f1", "r1");
        idle();
        // Drops init and ready events so later assertions start from an empty list.
        events.clear();
    }

    /** shows the ad's dialog, clicks its view, then dismisses it */
    private void clickAndClose() {
        // Expects each full-screen ad to be the most recent Dialog, with its ad view as the first
        // child of the content frame.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Dismissing and then idling lets the close and reload callbacks arrive.
        dialog.dismiss();
        idle();
    }

    @Test
    public void initSuccessLoadsEveryPlacement() {
        ads.adsInit(initCallback, activity, "app1", "key1", container);
        ads.adsLoad("b1", "i1", "f1", "r1");
        idle();
        List<String> expected = new ArrayList<String>(Collections.singletonList("init ok"));
        expected.addAll(READY);
        // Two ready rounds follow init ok: one started by the successful init, one by adsLoad.
        expected.addAll(READY);
        assertEquals(expected, events);
    }

    @Test
    public void initFailureIsReported() {
        // With aid left empty, init is expected to fail; only adsLoad's round of ready events
        // follows, so a failed init starts no load.
        ads.adsInit(initCallback, activity, "", "key1", container);
        ads.adsLoad("b1", "i1", "f1", "r1");
        idle();
        List<String> expected = new ArrayList<String>(Collections.singletonList("init failed 小米初始化"));
        expected.addAll(READY);
        assertEquals(expected, events);
    }

    @Test
    public void loadErrorsRetryFiveTimesAfterInit() {
        ads.adsInit(initCallback, activity, "app1", "key1", container);
        ads.adsLoad("", "i1", "f1", "r1");
        // the adsLoad and the init loads fail, then the banner's five retries 1 s apart
        List<String> errors = Collections.nCopies(7, "error 小米-横幅 empty placement id");
        // Advances the fake clock 10 s, well past the last retry about 5 s in, so no later retry
        // can change the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The other placements load normally, so only error lines are kept.
        events.removeIf(e -> !e.startsWith("error"));
        assertEquals(errors, events);
    }

    @Test
    public void bannerShowsInTheGamesContainer() {
        initAndLoad();
        ads.showBannerAds();
        // No idle() here: the show event and the attached view must both exist as soon as
        // showBannerAds returns.
        assertEquals(Collections.singletonList("show 小米-横幅"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialReportsClickAndClose() {
        initAndLoad();
        ads.showInterstitialAds();
        clickAndClose();
        // After close, the interstitial is expected to reload, giving a fresh ready event.
        assertEquals(Arrays.asList("show 小米-插屏", "clicked 小米-插屏", "close 小米-插屏", "ready 小米-插屏"), events);
    }

    @Test
    public void fullScreenCompletesOnClose() {
        initAndLoad();
        ads.showInterstitialRAds();
        clickAndClose();
        // The full-screen completion comes only on close, after the click.
        assertEquals(Arrays.asList("show 小米-全屏", "clicked 小米-全屏", "close 小米-全屏", "interstitialR completed 小米-全屏",
                "ready 小米-全屏"), events);
    }

    @Test
    public void rewardIsReportedAsRenderSuccess() {
        initAndLoad();
        ads.showRewardedAds();
        clickAndClose();
        // The reward and render-success events come right after show, before any click or close.
        assertEquals(Arrays.asList("show 小米-激励", "rewarded completed 小米-激励", "render success 小米-激励",
                "clicked 小米-激励", "close 小米-激励", "ready 小米-激励"), events);
    }

    @Test
    public void showBeforeLoadLoadsInstead() {
        initAndLoad();
        // Nulling the static ad fields acts as if nothing had loaded, so each show call is
        // expected to load instead of display.
        AdManagerImpl.mBannerAd = null;
        AdManagerImpl.mmInterstitialAd = null;
        AdManagerImpl.mmFullScreenInterstitialAd = null;
        AdManagerImpl.mmRewardVideoAd = null;
        ads.showBannerAds();
        ads.showInterstitialAds();
        ads.showInterstitialRAds();
        ads.showRewardedAds();
        idle();
        assertEquals(READY, events);
        assertEquals(0, container.getChildCount());
        // No banner child and no dialog, so nothing was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashSendsNoEvent() {
        initAndLoad();
        ads.showSplashAds(activity);
        idle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void exitRemovesTheBannerAndClosesInterstitials() {
        initAndLoad();
        ads.showBannerAds();
        ads.showInterstitialAds();
        ads.exit();
        idle();
        assertEquals(0, container.getChildCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Only membership is checked, so other events emitted by exit do not matter.
        assertTrue(events.contains("close 小米-插屏"));
    }
}
