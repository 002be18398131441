// Stand-in for the ads SDK, not the real SDK: only what AdMobManager calls.
package com.google.android.gms.ads;

/** Told when a full-screen ad has loaded or failed to. */
public abstract class LoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(m loadAdError) {
    }
}
