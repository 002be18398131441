// Stand-in for the ads SDK, not the real SDK: only what AdMobManager calls.
package com.google.android.gms.ads;

/** Told of the reward the user earned from a rewarded ad. */
public interface r {
    void a(int rewardAmount);
}
