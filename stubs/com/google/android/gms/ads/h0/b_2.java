// Stand-in for the ads SDK, not the real SDK: only what AdMobManager calls.
package com.google.android.gms.ads.h0;

import com.google.android.gms.ads.LoadCallback;

/** Load callback of the rewarded-interstitial ad. */
public abstract class b_2 extends LoadCallback<a_2> {
}
