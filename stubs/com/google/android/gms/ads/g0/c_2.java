// Stand-in for the ads SDK, not the real SDK: only what AdMobManager calls.
package com.google.android.gms.ads.g0;

import com.google.android.gms.ads.LoadCallback;

/** Load callback of the rewarded ad. */
public abstract class c_2 extends LoadCallback<b_2> {
}
