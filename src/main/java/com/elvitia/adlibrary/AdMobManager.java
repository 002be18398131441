package com.elvitia.adlibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.b0.c_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.g0.b_2;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;
import com.google.android.gms.ads.x.a_2;

import java.lang.ref.WeakReference;
import java.util.Date;

public class AdMobManager {

    private static boolean isShowingAd;
    public static long loadTime = 0L;
    private static WeakReference<Activity> adActivity;
    private static Handler mHandler;
    private static com.google.android.gms.ads.c0.a_2 mInterstitialAd; // Interstitial
    private static b_2 mRewardedAd; // Rewarded video
    private static com.google.android.gms.ads.h0.a_2 mRewardedInterstitialAd; // Rewarded interstitial
    private static i bannerAdView; // Banners
    private static i rectBannerAdView; // Rectangle banner (MREC)
    private static a_2 mAppOpenAd; // App open

    private static g getAdSize() {
        Display display = adActivity.get().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Width in dp. For example, 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        // Adaptive banner size for the full screen width in dp.
        return g.a(adActivity.get(), adWidth);
    }

    /**
     * Gets banner height in pixels.
     * @return Returns height of banner ad in pixels.
     */
    public static int getBannerHeight() {
        if (bannerAdView != null) {
            // The height is 0 until the view has been laid out, and it stays 0 while the view is
            // GONE.
            return bannerAdView.getHeight();
        }
        // 0 also means no banner has been created, for example before init completes.
        return 0;
    }

    /**
     * Hides banner ad.
     */
    public static void hideBannerAd() {
        if (bannerAdView != null && (adActivity != null && !adActivity.get().isFinishing())) {
            if (mHandler != null) {
                // Posted to the main thread because views must only be changed there.
                mHandler.post(() -> bannerAdView.setVisibility(View.GONE));
            }
        }
    }

    /**
     * Hides rectangle ad.
     */
    public static void hideRectBannerAd() {
        if (rectBannerAdView != null && (adActivity != null && !adActivity.get().isFinishing())) {
            if (mHandler != null) {
                mHandler.post(() -> rectBannerAdView.setVisibility(View.GONE));
            }
        }
    }

    /**
     * Initializes AdMob manager and loads all possible ads.
     * @param activity activity that hosts the ads
     */
    public static void init(Activity activity) {
        // A weak reference lets the activity be collected while this static manager still exists.
        adActivity = new WeakReference<>(activity);
        // All view and show work is posted to the main looper, so the public methods may be called
        // from any thread.
        mHandler = new Handler(Looper.getMainLooper());

        // Init Mobile Ads
        o.a(adActivity.get(), new c_2() {
            @Override
            public void onInitializationComplete(@NonNull com.google.android.gms.ads.b0.b_2 initializationStatus) {
                // Once Mobile Ads initialization complete - load some ads
                loadBannerAd(); // Load banner ad
                // Banner, MREC and the full-screen formats load independently. A failure in one
                // does not stop the others.
                loadRectBannerAd(); // Load mrec banner ad
                loadInterstitial(); // Load interstitial ad
                loadRewardedAd(); // Load rewarded video ad
                loadRewardedInterstitial(); // Load rewarded interstitial ad
                loadAppOpenAd(); // Load app open ad
            }
        });
    }

    private static void loadAppOpenAd() {
        if (adActivity == null || adActivity.get().isFinishing())
            return;

        int orientation = adActivity.get().getResources().getConfiguration().orientation;
        f request = new f.a_2().c();
        a_2.a(adActivity.get(), adActivity.get().getString(R.string.app_open_ad_id),
            request, orientation, new a_2.a_3() {
            @Override
            public void onAdLoaded(@NonNull a_2 ad) {
                // Called when an app open ad has loaded.
                mAppOpenAd = ad;
                // Taken on each load and read by wasLoadTimeLessThanNHoursAgo, so an ad kept more
                // than two hours is not shown but replaced.
                loadTime = (new Date()).getTime();
                mAppOpenAd.b(new l() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Drop the used ad and load a new one.
                        mAppOpenAd = null;
                        // Clear the flag before reloading. Otherwise showAppOpenAd would refuse
                        // every later ad.
                        isShowingAd = false;
                        loadAppOpenAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        isShowingAd = true;
                    }
                });
            }

            // On failure mAppOpenAd keeps its previous value and no retry is scheduled.
            @Override
            public void onAdFailedToLoad(@NonNull m loadAdError) {
                // Called when an app open ad has failed to load.
            }
        });
    }

    private static void loadBannerAd() {
        if (adActivity == null || adActivity.get().isFinishing())
            return;

        // Create a new ad view.
        bannerAdView = new i(adActivity.get());
        g adSize = getAdSize();
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdUnitId(adActivity.get().getString(R.string.banner_id));
        // Create an ad request.
        f adRequest = new f.a_2().c();

        // Start loading the ad in the background.
        bannerAdView.b(adRequest);

        RelativeLayout layout = new RelativeLayout(adActivity.get());
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // RelativeLayout.TRUE pins the child to the top of the layout.
        mainParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(bannerAdView, mainParams);
        // addContentView lays this container over the existing content without replacing it. Each
        // call adds another layer.
        adActivity.get().addContentView(layout, mainParams);
    }

    private static void loadInterstitial() {
        if (adActivity == null || adActivity.get().isFinishing())
            return;

        f adRequest = new f.a_2().c();
        com.google.android.gms.ads.c0.a_2.a(adActivity.get(), adActivity.get().getString(R.string.interstitial_id),
                adRequest, new com.google.android.gms.ads.c0.b_2() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.c0.a_2 interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.b(new l() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        loadInterstitial();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull m loadAdError) {
                // A failed load leaves no interstitial and schedules no retry. It can only load
                // again after a successful show.
                mInterstitialAd = null;
            }
        });
    }

    private static void loadRectBannerAd() {
        if (adActivity == null || adActivity.get().isFinishing())
            return;

        // Create a new ad view.
        rectBannerAdView = new i(adActivity.get());
        // The MREC has a fixed size, unlike the banner, which takes the screen width from
        // getAdSize.
        rectBannerAdView.setAdSize(g.m);
        rectBannerAdView.setAdUnitId(adActivity.get().getString(R.string.rect_banner_id));
        // Create an ad request.
        f adRequest = new f.a_2().c();

        // Start loading the ad in the background.
        rectBannerAdView.b(adRequest);

        RelativeLayout layout = new RelativeLayout(adActivity.get());
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mainParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(rectBannerAdView, mainParams);
        // Like the banner, it is pinned to the top, so when both are visible they overlap.
        adActivity.get().addContentView(layout, mainParams);

        // The MREC is added hidden and becomes visible only through showRectBannerAd.
        hideRectBannerAd();
    }

    private static void loadRewardedAd() {
        if (adActivity == null || adActivity.get().isFinishing())
            return;

        f adRequestRewarded = new f.a_2().c();
        b_2.a(adActivity.get(), adActivity.get().getString(R.string.rewarded_id), adRequestRewarded,
                new com.google.android.gms.ads.g0.c_2() {
            @Override
            public void onAdLoaded(@NonNull b_2 rewardedAd) {
                mRewardedAd = rewardedAd;
                mRewardedAd.b(new l() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mRewardedAd = null;
                        // rewardClosed is called before the reload starts, so the native side
                        // hears about the close even if the new load fails.
                        rewardClosed();
                        loadRewardedAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull m loadAdError) {
                // As with the interstitial, a failed rewarded load is not retried.
                mRewardedAd = null;
            }
        });
    }

    private static void loadRewardedInterstitial() {
        if (adActivity == null || adActivity.get().isFinishing())
            return;

        f adRequest = new f.a_2().c();
        com.google.android.gms.ads.h0.a_2.a(adActivity.get(), adActivity.get().getString(R.string.rewarded_interstitial_id),
                adRequest, new com.google.android.gms.ads.h0.b_2() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.h0.a_2 rewardedInterstitialAd) {
                mRewardedInterstitialAd = rewardedInterstitialAd;
                mRewardedInterstitialAd.b(new l() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mRewardedInterstitialAd = null;
                        // Reload right after dismissal, so the next showRewardedInterstitial has
                        // an ad once the load completes.
                        loadRewardedInterstitial();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }
                });
            }

            // On failure mRewardedInterstitialAd keeps its previous value and no retry is
            // scheduled.
            @Override
            public void onAdFailedToLoad(@NonNull m loadAdError) {
            }
        });
    }


    /**
     * Implemented in native code. The library holding it must be loaded before a rewarded ad is
     * dismissed.
     */
    public static native void rewardClosed();

    /**
     * Native call made when the user earns the reward of a rewarded video.
     */
    public static native void rewardCompleted();

    /**
     * Shows loaded app open ad.
     */
    public static void showAppOpenAd() {
        // This is checked on the calling thread. The ad can still become null before the posted
        // action runs, so the action checks it again.
        if (mAppOpenAd != null && (adActivity != null && !adActivity.get().isFinishing())) {
            if (mHandler == null)
                return;

            // The checks inside run on the main thread at post time. isShowingAd is set by the
            // show callback, so a second call posted before the first ad appears can still pass
            // this test.
            mHandler.post(() -> {
                // Show the ad if one isn't already showing.
                if (mAppOpenAd != null && !isShowingAd) {
                    if (wasLoadTimeLessThanNHoursAgo()) {
                        // The ad is not cleared here. It is cleared on dismissal, which also
                        // triggers the next load.
                        mAppOpenAd.c(adActivity.get());
                    } else {
                        // The ad is over two hours old: drop it and load a new one for the next call.
                        mAppOpenAd = null;
                        loadAppOpenAd();
                    }
                }
            });
        }
    }

    /**
     * Shows loaded banner ad.
     */
    public static void showBannerAd() {
        if (bannerAdView != null && (adActivity != null && !adActivity.get().isFinishing())) {
            if (mHandler != null) {
                mHandler.post(() -> bannerAdView.setVisibility(View.VISIBLE));
            }
        }
    }

    /**
     * Shows loaded interstitial.
     */
    public static void showInterstitialAd() {
        if (mInterstitialAd != null && (adActivity != null && !adActivity.get().isFinishing())) {
            if (mHandler == null)
                return;

            // The posted action reads mInterstitialAd again when it runs, not the value checked
            // above: a second call posted before the first ad showed finds it null and does nothing.
            mHandler.post(() -> {
                if (mInterstitialAd != null)
                    mInterstitialAd.d(adActivity.get());
            });
        }
    }

    /**
     * Shows loaded MREC.
     */
    public static void showRectBannerAd() {
        if (rectBannerAdView != null && (adActivity != null && !adActivity.get().isFinishing())) {
            if (mHandler != null) {
                mHandler.post(() -> rectBannerAdView.setVisibility(View.VISIBLE));
            }
        }
    }

    /**
     * Shows loaded rewarded interstitial.
     */
    public static void showRewardedInterstitial() {
        if (mRewardedInterstitialAd != null && (adActivity != null && !adActivity.get().isFinishing())) {
            if (mHandler != null) {
                // The reward callback is empty here, so no native call is made for a rewarded
                // interstitial.
                mHandler.post(() -> mRewardedInterstitialAd.c(adActivity.get(), rewardItem -> {
                    // The reward is not handled.
                }));
            }
        }
    }

    /**
     * Shows loaded rewarded video.
     */
    public static void showRewardedVideo() {
        if (mRewardedAd != null && (adActivity != null && !adActivity.get().isFinishing())) {
            if (mHandler != null) {
                // rewardCompleted fires only from the reward callback. rewardClosed fires
                // separately on dismissal, so the native side may get both calls, or only the
                // close.
                mHandler.post(() -> mRewardedAd.c(adActivity.get(), rewardItem -> {
                    // Handle the reward.
                    rewardCompleted();
                }));
            }
        }
    }

    private static boolean wasLoadTimeLessThanNHoursAgo() {
        // The window is two hours, or 1000 * 60 * 60 * 2 = 7,200,000 ms. While loadTime is still 0
        // (no app open ad loaded yet), the difference is the whole epoch time, so this returns
        // false.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 1000 * 60 * 60;
        return dateDifference < (numMilliSecondsPerHour * 2);
    }

    /**
     * Clear Link to android objects
     */
    public void clearReferences() {
        if (mHandler != null) {
            // Drops pending show and hide actions so none of them runs after the fields below are
            // nulled.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // After this, every show and hide method returns early until init is called again.
        adActivity = null;
        mInterstitialAd = null;
        mRewardedAd = null;
        mRewardedInterstitialAd = null;
        bannerAdView = null;
        rectBannerAdView = null;
        mAppOpenAd = null;
    }
}
