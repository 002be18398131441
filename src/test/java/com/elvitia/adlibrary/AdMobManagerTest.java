/*
 * Robolectric tests that drive AdMobManager's static API on a freshly built Activity and check
 * what reaches the screen: two banner containers in the content view, and full-screen ads seen as
 * newly shown Dialogs. Each step is followed by idling the main looper, so that posted
 * initialization, load and dismiss callbacks run before the assertions. setUp and closeAds reset
 * the static manager state and the recorded native calls, so no test inherits ads or calls from
 * another. The show helpers compare the latest dialog before and after a call.
 */
package com.elvitia.adlibrary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdMobManager.class, qualifiers = "xxhdpi")
public class AdMobManagerTest {
    /**
     * 2 × 60 × 60 × 1000 = 7,200,000 ms, the age the app-open tests push loadTime back by.
     */
    private static final long TWO_HOURS = 2 * 60 * 60 * 1000L;
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        // AdMobManager keeps static state, so it is cleared before each test; an instance is
        // created only to reach clearReferences.
        new AdMobManager().clearReferences();
        // This static list would otherwise keep calls from earlier tests, and the rewarded test
        // compares the whole list.
        ShadowAdMobManager.nativeCalls.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    @After
    public void closeAds() {
        // Dismissing runs each dialog's dismiss listener, and idling lets the work it posts finish
        // before the state is cleared.
        for (Dialog ad : ShadowDialog.getShownDialogs()) {
            ad.dismiss();
        }
        idle();
        new AdMobManager().clearReferences();
    }

    private static void idle() {
        // Runs every task queued on the main looper, where the initialization and load callbacks
        // are posted.
        shadowOf(getMainLooper()).idle();
    }

    private void init() {
        AdMobManager.init(activity);
        idle();
    }

    private View banner() {
        // Child 0 of the content view holds the top banner; its first child is the banner view.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private View rectBanner() {
        // Child 1 holds the rectangle banner.
        return ((ViewGroup) content.getChildAt(1)).getChildAt(0);
    }

    /** Runs a show call and returns the ad it put on screen, or null. */
    private static Dialog show(Runnable showCall) {
        Dialog before = ShadowDialog.getLatestDialog();
        showCall.run();
        idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        // A show counts only if the latest dialog changed and is showing, so an ad that was
        // already open is never taken for a new one.
        return latest != before && latest.isShowing() ? latest : null;
    }

    private static Dialog assertShows(Runnable showCall) {
        Dialog ad = show(showCall);
        assertNotNull(ad);
        return ad;
    }

    private static void assertShowsNothing(Runnable showCall) {
        assertNull(show(showCall));
    }

    private static void close(Dialog ad) {
        ad.dismiss();
        idle();
    }

    @Test
    public void initAddsBothBannersOnTopAndLoadsEveryFullScreenAd() {
        init();
        assertEquals(2, content.getChildCount());
        assertEquals(View.VISIBLE, banner().getVisibility());
        assertEquals(View.GONE, rectBanner().getVisibility());
        // Each full-screen type must be showable right after init, with no separate load call.
        for (Runnable showCall : Arrays.<Runnable>asList(AdMobManager::showInterstitialAd,
                AdMobManager::showRewardedVideo, AdMobManager::showRewardedInterstitial, AdMobManager::showAppOpenAd)) {
            assertShows(showCall);
        }
    }

    @Test
    public void bannerHeightIsScreenWideAdaptiveSizeInPixelsAndHideShowToggleIt() {
        assertEquals(0, AdMobManager.getBannerHeight());
        init();
        float density = activity.getResources().getDisplayMetrics().density;
        // At xxhdpi the density is 3, so the expected height is round(50 × 3) = 150 px.
        assertEquals(Math.round(50 * density), AdMobManager.getBannerHeight());
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner().getWidth());
        AdMobManager.hideBannerAd();
        idle();
        assertEquals(View.GONE, banner().getVisibility());
        AdMobManager.showBannerAd();
        idle();
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void rectBannerShowsAtFixedSizeAndHides() {
        init();
        AdMobManager.showRectBannerAd();
        idle();
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(View.VISIBLE, rectBanner().getVisibility());
        // 300 × 250 dp becomes 900 × 750 px at density 3.
        assertEquals(Math.round(300 * density), rectBanner().getWidth());
        assertEquals(Math.round(250 * density), rectBanner().getHeight());
        AdMobManager.hideRectBannerAd();
        idle();
        assertEquals(View.GONE, rectBanner().getVisibility());
    }

    @Test
    public void interstitialShowsOnlyAfterInitAndTheNextOneLoads() {
        // Nothing has loaded before init, so no dialog appears.
        assertShowsNothing(AdMobManager::showInterstitialAd);
        init();
        close(assertShows(AdMobManager::showInterstitialAd));
        // Two calls before the looper idles must still end with a new, showing ad.
        close(assertShows(() -> {
            AdMobManager.showInterstitialAd();
            AdMobManager.showInterstitialAd();
        }));
        assertShows(AdMobManager::showInterstitialAd);
    }

    @Test
    public void rewardedVideoCallsNativeRewardThenCloseAndTheNextOneLoads() {
        init();
        close(assertShows(AdMobManager::showRewardedVideo));
        // The reward is granted before the close is reported, so the order is rewardCompleted and
        // then rewardClosed.
        assertEquals(Arrays.asList("rewardCompleted", "rewardClosed"), ShadowAdMobManager.nativeCalls);
        assertShows(AdMobManager::showRewardedVideo);
    }

    @Test
    public void rewardedInterstitialMakesNoNativeCallAndTheNextOneLoads() {
        init();
        close(assertShows(AdMobManager::showRewardedInterstitial));
        assertEquals(Collections.emptyList(), ShadowAdMobManager.nativeCalls);
        assertShows(AdMobManager::showRewardedInterstitial);
    }

    @Test
    public void appOpenShowsOnceAtATimeAndTheNextOneLoadsWithANewLoadTime() {
        init();
        Dialog ad = assertShows(AdMobManager::showAppOpenAd);
        // A second request while the first app-open ad is up shows nothing.
        assertShowsNothing(AdMobManager::showAppOpenAd);
        // The load time is aged before the close, so the next show passes only if the reload on
        // close sets a fresh loadTime.
        AdMobManager.loadTime -= TWO_HOURS;
        close(ad);
        assertShows(AdMobManager::showAppOpenAd);
    }

    @Test
    public void appOpenLoadedOverTwoHoursAgoIsNotShownButReplaced() {
        init();
        // Aged 7,201,000 ms, just over two hours: the first call shows nothing and the next one
        // expects a freshly loaded ad.
        AdMobManager.loadTime -= TWO_HOURS + 1000;
        assertShowsNothing(AdMobManager::showAppOpenAd);
        assertShows(AdMobManager::showAppOpenAd);
    }

    @Test
    public void clearReferencesDropsPendingActionsAndEveryAdUntilInitAgain() {
        init();
        AdMobManager.hideBannerAd();
        // Clearing while the hide is still queued means idling must not apply it, so the banner
        // stays visible.
        new AdMobManager().clearReferences();
        idle();
        assertEquals(View.VISIBLE, banner().getVisibility());
        assertEquals(0, AdMobManager.getBannerHeight());
        List<Runnable> calls = Arrays.asList(AdMobManager::showBannerAd, AdMobManager::hideBannerAd,
                AdMobManager::showRectBannerAd, AdMobManager::hideRectBannerAd, AdMobManager::showInterstitialAd,
                AdMobManager::showRewardedVideo, AdMobManager::showRewardedInterstitial, AdMobManager::showAppOpenAd);
        for (Runnable call : calls) {
            // Each call after clearing must put no ad on screen.
            assertShowsNothing(call);
        }
        assertEquals(View.VISIBLE, banner().getVisibility());
        // A new init restores loading and showing.
        init();
        assertShows(AdMobManager::showInterstitialAd);
    }
}
