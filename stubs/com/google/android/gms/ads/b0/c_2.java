// Stand-in for the ads SDK, not the real SDK: only what AdMobManager calls.
package com.google.android.gms.ads.b0;

/** Listener told when initialization is complete. */
public interface c_2 {
    void onInitializationComplete(b_2 initializationStatus);
}
