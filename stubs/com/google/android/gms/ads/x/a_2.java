// Stand-in for the ads SDK, not the real SDK: only what AdMobManager calls.
package com.google.android.gms.ads.x;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadCallback;
import com.google.android.gms.ads.f;

/** App open ad. */
public class a_2 extends FullScreenAd {
    public static void a(Context context, String adUnitId, f request, int orientation, a_3 loadCallback) {
        load(new a_2(), loadCallback);
    }

    public void c(Activity activity) {
        show(activity, null);
    }

    /** Load callback of the app open ad. */
    public abstract static class a_3 extends LoadCallback<a_2> {
    }
}
