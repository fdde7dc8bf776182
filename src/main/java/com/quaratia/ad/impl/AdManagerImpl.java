/*
 * Wraps an ad mediation SDK behind the AdManager interface for four placements: banner,
 * interstitial, full-screen interstitial and rewarded video. adsInit stores the activity and
 * banner container and starts the SDK, and its success callback runs all four loads, so adsLoad,
 * which creates each loader through the xm...Init methods, has to have run by then. Each load
 * keeps the ready ad in a static field and reports through adsListener, and a failed load retries
 * after 1000 ms while that placement's static budget lasts. Show methods run on the UI thread,
 * show the stored ad if there is one, and otherwise start a new load.
 */
package com.quaratia.ad.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.quaratia.ad.manager.AdManager;
import com.quaratia.ad.manager.Ads;
import com.quaratia.ad.manager.AdsError;
import com.quaratia.ad.manager.AdsListener;
import com.quaratia.ad.model.stub.InitCallback;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.List;

public class AdManagerImpl implements AdManager {

    /**
     * Set true only by the SDK init success callback and false on its failure. Every load-error
     * retry checks it, so no retry is scheduled before init succeeds or after it fails.
     */
    private static boolean isInit = false;
    /**
     * Retry budgets, one per placement. They are static and only ever decremented in this class,
     * so each budget is shared by every load of its placement for the life of the process.
     */
    private static int bannerRetries = 5;
    private static int interstitialRetries = 5;
    private static int interstitialRRetries = 5;
    private static int rewardRetries = 5;
    /**
     * Set by adsInit. Loader constructors, request configs and show calls all use it, so adsInit
     * must run before any of them.
     */
    Activity mActivity;
    FrameLayout mBannerContainer;
    /**
     * Each ready-ad field holds the ad from that placement's latest successful load. Null means
     * there is nothing to show, and the show methods then start a load instead.
     */
    public static MMBannerAd mBannerAd;
    public static MMInterstitialAd mmInterstitialAd;
    public static MMFullScreenInterstitialAd mmFullScreenInterstitialAd;
    public static MMRewardVideoAd mmRewardVideoAd;
    public static InitCallback mInitCallback;
    private static volatile AdManagerImpl instance;

    /**
     * Lazily creates the one shared instance. The synchronized method and the inner null check
     * make concurrent first callers receive the same object.
     */
    public static synchronized AdManagerImpl getInstance() {
        if (instance == null) {
            synchronized (AdManagerImpl.class) {
                if (instance == null) {
                    instance = new AdManagerImpl();
                }
            }
        }
        return instance;
    }

    AdsListener adsListener;

    @Override
    public void adsInit(InitCallback initCallback, Activity activity, String aid, String bid, FrameLayout bannerContainer) {
        // Stored before the try block so that the catch below can still report a failure through
        // it.
        mInitCallback = initCallback;
        try {
            mActivity = activity;
            mBannerContainer = bannerContainer;
            // Initialisation finishes asynchronously. Its result arrives through the listener
            // below, with debug and staging both turned off.
            MiMoNewSdk.init(mActivity, aid, bid, new MIMOAdSdkConfig.Builder()
                            .setDebug(false)
                            .setStaging(false)
                            .build(),
                    new IMediationConfigInitListener() {
                        @Override
                        public void onSuccess() {
                            // Success is reported before the loads start. The four loads
                            // dereference the loader fields, so those must already exist from
                            // adsLoad.
                            mInitCallback.onAdInitSuccess("小米初始化");
                            isInit = true;
                            xmBannerLoad();
                            xmInterstitialLoad();
                            xmQuanPingLoad();
                            xmRewardVideoLoad();
                        }

                        @Override
                        public void onFailed(int errCode) {
                            // Only a fixed label reaches the caller. Clearing isInit also turns
                            // off every load-error retry.
                            isInit = false;
                            mInitCallback.onAdInitFailure("小米初始化");
                        }
                    }
            );
        } catch (Exception e) {
            // Covers exceptions thrown synchronously by the init call. Here the caller gets the
            // exception message instead of the fixed label.
            mInitCallback.onAdInitFailure(e.getMessage());
        }
    }

    @Override
    public void adsLoad(String bannerId, String interstitialId, String interstitialRId, String rewardedId) {
        // Each pair creates a placement's loader and then requests an ad. The order inside each
        // pair matters because the load method uses the loader field. Calling adsLoad again
        // replaces all four loaders.
        xmBannerInit(bannerId);
        xmBannerLoad();

        xmInterstitialInit(interstitialId);
        xmInterstitialLoad();

        xmQuanPingrInit(interstitialRId);
        xmQuanPingLoad();

        xmRewardVideoInit(rewardedId);
        xmRewardVideoLoad();
    }


    //横幅广告
    public static MMAdBanner mAdBanner;

    /**
     * Loaders, one per placement. The xm...Init methods create them, and the matching load method
     * calls load on them directly.
     */
    public static MMAdInterstitial mHorInterstitialAd;

    public static MMAdFullScreenInterstitial mHroFullScreenInterstitialAd;

    public static MMAdRewardVideo mAdRewardVideo;

    /**
     * onCreate is called on the new loader before any load request is made through it.
     */
    public void xmBannerInit(String bannerId) {
        mAdBanner = new MMAdBanner(mActivity, bannerId);
        mAdBanner.onCreate();
    }

    /**
     * A fresh Ads tag is made per request, so listener events from this load carry the banner
     * label. The banner renders into mBannerContainer inside mActivity, both taken from adsInit.
     */
    public void xmBannerLoad() {
        Ads tAds = new Ads();
        tAds.setGetPlacementId("小米-横幅");

        MMAdConfig mimoBanner = new MMAdConfig();  //构造广告请求对象
        mimoBanner.supportDeeplink = true;       //true:支持广告的deepLink特性
        // Image and view share the same 300 by 45 size, a 20:3 strip.
        mimoBanner.imageWidth = 300;
        mimoBanner.imageHeight = 45;

        mimoBanner.viewWidth = 300;  // 屏幕上的宽
        mimoBanner.viewHeight = 45;
        // Both values come from adsInit. The banner is drawn into this container when it is shown.
        mimoBanner.setBannerContainer(mBannerContainer);
        mimoBanner.setBannerActivity(mActivity);
        mAdBanner.load(mimoBanner, new MMAdBanner.BannerAdListener() {
            /*
             * 方法名:         onBannerAdLoaded
             * 功能描述:       请求广告成功的回调
             * @param: mAdData 已请求到的广告数据
             * 返回值:         void
             */
            public void onBannerAdLoaded(List<MMBannerAd> mAdData) {
                // Only the first ad in the list is kept. An empty or null list leaves any earlier
                // banner in place, yet ready is still reported.
                if (mAdData != null && mAdData.size() > 0) {
                    mBannerAd = mAdData.get(0);
                }
                adsListener.onAdLoadReady(tAds);
            }

            /*
             * 方法名:         onBannerAdLoadError
             * 功能描述:       请求广告失败回调
             * @param: error 业务返回的错误信息，以此作为错误上报标识
             * 返回值:         void
             */
            public void onBannerAdLoadError(MMAdError error) {
                // The SDK error is converted to the interface's AdsError so listeners never handle
                // SDK types.
                AdsError tAdsError = new AdsError(error.errorCode, error.errorMessage);
                adsListener.onError(tAds,tAdsError);
                // Retries 1000 ms later on the UI thread. For example, with a budget of 5, the
                // sixth failure of this placement in the process gets no retry.
                if (isInit && bannerRetries > 0) {
                    bannerRetries--;
                    // Posting to a Handler on the main Looper runs the retry on the UI thread,
                    // whatever thread delivered the error.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xmBannerLoad();
                        }
                    }, 1000);
                }

            }
        });
    }


    @Override
    public void showBannerAds() {
        // A new tag for each show call. Every event from this show carries the banner label.
        Ads tAds = new Ads();
        tAds.setGetPlacementId("小米-横幅");
        // The show runs on the UI thread, since it touches views inside the activity.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is not cleared after a show or a dismiss, so a later call shows the
                // same banner again unless a newer load has replaced it.
                if (mBannerAd != null) {
                    mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdShow() {
                            adsListener.onAdShow(tAds);
                        }

                        @Override
                        public void onAdClicked() {
                            adsListener.onAdClicked(tAds);
                        }

                        @Override
                        public void onAdDismissed() {
                            adsListener.onAdClose(tAds);
                        }

                        @Override
                        public void onAdRenderFail(int errorCode, String errorMessage) {
                            // Starts a fresh load before reporting the failure. If that load
                            // succeeds, it overwrites mBannerAd.
                            xmBannerLoad();
                            AdsError tAdsError = new AdsError(errorCode, errorMessage);
                            adsListener.onRenderFail(tAds, tAdsError);
                        }
                    });
                } else {
                    //没有加载,继续加载
                    xmBannerLoad();
                }
            }
        });
    }


    /**************************小米插屏***********************/
    public void xmInterstitialInit(String id) {


        // Replaces any earlier interstitial loader and prepares it with onCreate before loading.
        mHorInterstitialAd = new MMAdInterstitial(mActivity, id);
        mHorInterstitialAd.onCreate();

    }

    public void xmInterstitialLoad() {
        Ads tAds = new Ads();
        tAds.setGetPlacementId("小米-插屏");
        MMAdConfig mimoHorInterstitial = new MMAdConfig();  //构造广告请求对象
        mimoHorInterstitial.supportDeeplink = true;       //true:支持广告的deepLink特性
        // A landscape size of 450 by 300, a 3:2 ratio, used for both image and view.
        mimoHorInterstitial.imageHeight = 300;
        mimoHorInterstitial.imageWidth = 450;
        mimoHorInterstitial.viewWidth = 450;  // 屏幕上的宽
        mimoHorInterstitial.viewHeight = 300;
        mimoHorInterstitial.setInsertActivity(mActivity);

        mHorInterstitialAd.load(mimoHorInterstitial, new MMAdInterstitial.InsertAdListener() {
            @Override
            public void onInsertAdLoaded(List<MMInterstitialAd> list) {
                // Unlike the banner, ready is reported only when the list holds an ad. An empty
                // list produces no event and no retry.
                if (list != null && list.size() > 0) {
                    mmInterstitialAd = list.get(0);
                    adsListener.onAdLoadReady(tAds);
                }

            }

            /*
             * 方法名:         onInsertAdLoadError
             * 功能描述:       请求广告失败回调
             * @param: error 业务返回的错误信息，以此作为错误上报标识
             * 返回值:         void
             */
            public void onInsertAdLoadError(MMAdError error) {
                AdsError tAdsError = new AdsError(error.errorCode, error.errorMessage);
                adsListener.onError(tAds,tAdsError);
                // Same retry rule as the banner, but it draws on its own interstitial budget.
                if (isInit && interstitialRetries > 0) {
                    interstitialRetries--;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xmInterstitialLoad();
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    public void showInterstitialAds() {
        Ads tAds = new Ads();
        tAds.setGetPlacementId("小米-插屏");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad is spent once dismissed: the field is cleared and a new one loads.
                if (mmInterstitialAd != null) {
                    mmInterstitialAd.show(new MMInterstitialAd.AdInsertActionListener() {
                        @Override
                        public void onAdShow() {
                            adsListener.onAdShow(tAds);
                        }

                        @Override
                        public void onAdClicked() {
                            adsListener.onAdClicked(tAds);
                        }

                        @Override
                        public void onAdDismissed() {
                            adsListener.onAdClose(tAds);
                            mmInterstitialAd = null;
                            xmInterstitialLoad();
                        }

                        @Override
                        public void onAdRenderFail(int errorCode, String errorMessage) {
                            // A render failure leaves the ad stored and starts no load, so the
                            // next show call tries the same ad again.
                            AdsError tAdsError = new AdsError(errorCode, errorMessage);
                            adsListener.onRenderFail(tAds, tAdsError);
                        }
                    });
                } else {
                    //没有加载,继续加载
                    xmInterstitialLoad();
                }
            }
        });

    }

    /**************************小米-全屏***********************/
    public void xmQuanPingrInit(String interstitialRId) {

        // Creates the full-screen loader and prepares it with onCreate before loading.
        mHroFullScreenInterstitialAd = new MMAdFullScreenInterstitial(mActivity, interstitialRId);
        mHroFullScreenInterstitialAd.onCreate();

    }

    public void xmQuanPingLoad() {
        Ads tAds = new Ads();
        tAds.setGetPlacementId("小米-全屏");
        MMAdConfig mimoQuanPingFullScreen = new MMAdConfig();  //构造广告请求对象
        mimoQuanPingFullScreen.supportDeeplink = true;       //true:支持广告的deepLink特性
        // A portrait size of 540 by 960, a 9:16 ratio, used for both image and view.
        mimoQuanPingFullScreen.imageWidth = 540;
        mimoQuanPingFullScreen.imageHeight = 960;
        mimoQuanPingFullScreen.viewWidth = 540;  // 屏幕上的宽
        mimoQuanPingFullScreen.viewHeight = 960;
        mimoQuanPingFullScreen.setInsertActivity(mActivity);

        mHroFullScreenInterstitialAd.load(mimoQuanPingFullScreen, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                // The SDK hands back a single ad rather than a list, and it is stored as given.
                mmFullScreenInterstitialAd = ad;
                adsListener.onAdLoadReady(tAds);
            }

            /*
             * 方法名:          onFullScreenInterstitialAdLoadError
             * 功能描述:        请求广告失败回调
             * @param: error 业务返回的错误信息，以此作为错误上报标识
             * 返回值:         void
             */
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                AdsError tAdsError = new AdsError(error.errorCode, error.errorMessage);
                adsListener.onError(tAds,tAdsError);
                // Retry after a failure, drawing on the full-screen budget, interstitialRRetries.
                if (isInit && interstitialRRetries > 0) {
                    interstitialRRetries--;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xmQuanPingLoad();
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    public void showInterstitialRAds() {
        Ads tAds = new Ads();
        tAds.setGetPlacementId("小米-全屏");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The interaction listener is attached before showAd, so this show's events reach
                // adsListener.
                if (mmFullScreenInterstitialAd != null) {
                    //设置广告互动监听回调
                    mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            adsListener.onAdShow(tAds);
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            adsListener.onAdClicked(tAds);
                        }

                        // Video completion is not forwarded here. Completion is reported when the
                        // ad closes.
                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            adsListener.onAdClose(tAds);
                            // Closing reports both close and completion, even if the video was
                            // skipped first, in which case onAdsSkipped has already been sent.
                            adsListener.onInterstitialRCompleted(tAds);
                            // Qualified with the class name because the callback parameter shadows
                            // the static field. This clears the spent ad so that the next show
                            // waits for the reload below.
                            AdManagerImpl.mmFullScreenInterstitialAd = null;
                            xmQuanPingLoad();
                        }


                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            adsListener.onAdsSkipped(tAds);
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, String errormsg) {
                            AdsError tAdsError = new AdsError(errorCode, errormsg);
                            adsListener.onRenderFail(tAds, tAdsError);
                        }
                    });

                    //展示广告
                    mmFullScreenInterstitialAd.showAd(mActivity);
                } else {
                    //没有加载,继续加载
                    xmQuanPingLoad();
                }
            }
        });

    }

    /**************************小米-激励***********************/
    public void xmRewardVideoInit(String rewardedId) {
        // Creates the rewarded-video loader and prepares it with onCreate before loading.
        mAdRewardVideo = new MMAdRewardVideo(mActivity, rewardedId);
        mAdRewardVideo.onCreate();
    }

    public void xmRewardVideoLoad() {
        Ads tAds = new Ads();
        tAds.setGetPlacementId("小米-激励");
        MMAdConfig mimoRewardVideo = new MMAdConfig();  //构造广告请求对象
        mimoRewardVideo.supportDeeplink = true;       //true:支持广告的deepLink特性
        // A portrait size of 1080 by 1920, 9:16, used for both image and view.
        mimoRewardVideo.imageHeight = 1920;
        mimoRewardVideo.imageWidth = 1080;
        mimoRewardVideo.viewWidth = 1080;  // 屏幕上的宽
        mimoRewardVideo.viewHeight = 1920;
        // Reward count, reward name and user id travel to the SDK inside the request config.
        mimoRewardVideo.rewardCount = 5;
        mimoRewardVideo.rewardName = "金币";
        mimoRewardVideo.userId = "test1234";

        mimoRewardVideo.setRewardVideoActivity(mActivity);

        mAdRewardVideo.load(mimoRewardVideo, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                mmRewardVideoAd = ad;
                adsListener.onAdLoadReady(tAds);
            }

            /*
             * 方法名:         onRewardVideoAdLoadError
             * 功能描述:       请求广告失败回调
             * @param: error 业务返回的错误信息，以此作为错误上报标识
             * 返回值:         void
             */
            public void onRewardVideoAdLoadError(MMAdError error) {
                AdsError tAdsError = new AdsError(error.errorCode, error.errorMessage);
                adsListener.onError(tAds,tAdsError);

                // Retry after a failure, drawing on the rewarded budget, rewardRetries.
                if (isInit && rewardRetries > 0) {
                    rewardRetries--;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xmRewardVideoLoad();
                        }
                    }, 1000);

                }

            }
        });
    }

    @Override
    public void showRewardedAds() {
        Ads tAds = new Ads();
        tAds.setGetPlacementId("小米-激励");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mmRewardVideoAd != null) {

                    /****广告播放监听***/
                    mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                            adsListener.onAdShow(tAds);
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                            adsListener.onAdClicked(tAds);
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                            // Errors that happen during playback are reported through onError, the
                            // same callback that load failures use.
                            AdsError tAdsError = new AdsError(mmAdError.errorCode, mmAdError.errorMessage);
                            adsListener.onError(tAds, tAdsError);
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                            // Video completion is what signals onRewardedCompleted. The SDK's
                            // separate reward event is handled below.
                            adsListener.onRewardedCompleted(tAds);
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                            adsListener.onAdClose(tAds);
                            // Qualified with the class name because the parameter shadows the
                            // static field. Clearing it means a later show triggers a load until
                            // the reload below succeeds.
                            AdManagerImpl.mmRewardVideoAd = null;
                            xmRewardVideoLoad();
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                            // The reward grant is passed on as onRenderSuccess. The MMAdReward
                            // details are not passed along.
                            adsListener.onRenderSuccess(tAds);
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                            adsListener.onAdsSkipped(tAds);
                        }
                    });

                    /****展示广告***/
                    mmRewardVideoAd.showAd(mActivity);
                } else {
                    // With no stored ad, this call shows nothing and only starts a load. A later
                    // call can show the ad once it is ready.
                    xmRewardVideoLoad();
                }
            }
        });

    }

    @Override
    public void showSplashAds(Context splashContainer) {
        // This SDK path has no splash placement, so the only effect is a console line.
        System.out.println("小米=============小米广告无开屏");
    }

    @Override
    public void setAdManagerListener(AdsListener adManagerListener) {
        // Every load and show callback calls this listener, so it must be set before any of those
        // callbacks fire.
        adsListener = adManagerListener;
    }

    @Override
    public void exit() {
        // Releases the stored banner, interstitial and full-screen ads when they are present. The
        // rewarded ad and the four loaders are not touched, and all the fields keep their
        // references.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        if (mmInterstitialAd != null) {
            mmInterstitialAd.onDestroy();
        }
        if (mmFullScreenInterstitialAd != null) {
            mmFullScreenInterstitialAd.onDestroy();
        }
    }

}
