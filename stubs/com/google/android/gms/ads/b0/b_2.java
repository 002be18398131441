// Stand-in for the ads SDK, not the real SDK: only what AdMobManager calls.
package com.google.android.gms.ads.b0;

/** Initialization status. */
public class b_2 {
}
