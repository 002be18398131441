// Stand-in for the ads SDK, not the real SDK: only what AdMobManager calls.
package com.google.android.gms.ads.c0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.f;

/** Interstitial ad. */
public class a_2 extends FullScreenAd {
    public static void a(Context context, String adUnitId, f request, b_2 loadCallback) {
        load(new a_2(), loadCallback);
    }

    public void d(Activity activity) {
        show(activity, null);
    }
}
