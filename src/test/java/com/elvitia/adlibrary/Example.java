/*
 * Runs a game's use of AdMobManager from start to end and prints what happens: init, both banners
 * shown, then each full-screen ad shown and closed in turn, along with the native calls recorded
 * so far.
 */
package com.elvitia.adlibrary;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Does the game's part: init, banners, each full-screen ad shown and closed. Run: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdMobManager.class)
public class Example {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdMobManager.init(activity);
        // Initialization completes only once the main looper runs its posted callback.
        shadowOf(getMainLooper()).idle();
        AdMobManager.showBannerAd();
        AdMobManager.showRectBannerAd();
        shadowOf(getMainLooper()).idle();
        // The height is in pixels and stays 0 until init has completed.
        System.out.println("banner height: " + AdMobManager.getBannerHeight() + " px");
        String[] names = {"interstitial", "rewarded video", "rewarded interstitial", "app open"};
        Runnable[] shows = {AdMobManager::showInterstitialAd, AdMobManager::showRewardedVideo,
                AdMobManager::showRewardedInterstitial, AdMobManager::showAppOpenAd};
        for (int n = 0; n < shows.length; n++) {
            shows[n].run();
            shadowOf(getMainLooper()).idle();
            // The latest dialog is taken to be the ad just shown.
            Dialog ad = ShadowDialog.getLatestDialog();
            System.out.println(names[n] + " shown: " + (ad != null && ad.isShowing()));
            // Dismissing runs the close callbacks, including the rewards for the rewarded types.
            ad.dismiss();
            shadowOf(getMainLooper()).idle();
            System.out.println(names[n] + " closed; native calls so far: " + ShadowAdMobManager.nativeCalls);
        }
        // Clears the static state so later tests in the same run start fresh.
        new AdMobManager().clearReferences();
    }
}
