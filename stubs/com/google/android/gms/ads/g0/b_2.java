// Stand-in for the ads SDK, not the real SDK: only what AdMobManager calls.
package com.google.android.gms.ads.g0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.r;

/** Rewarded ad. */
public class b_2 extends FullScreenAd {
    public static void a(Context context, String adUnitId, f request, c_2 loadCallback) {
        load(new b_2(), loadCallback);
    }

    /** Shows the ad; the reward, one unit, is earned when it is closed. */
    public void c(Activity activity, r rewardListener) {
        // The reward is always 1 and comes on close here; the real SDK reports the configured
        // reward when it is earned.
        show(activity, () -> rewardListener.a(1));
    }
}
