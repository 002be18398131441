// Stand-in for the ads SDK, not the real SDK: only what AdMobManager calls.
package com.google.android.gms.ads;

import android.content.Context;

/** Ad size in dp. */
public class g {
    /** Medium rectangle (MREC). */
    public static final g m = new g(300, 250);
    private static final int BANNER_HEIGHT = 50;

    final int width;
    final int height;

    private g(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Adaptive banner size for the given width in dp, at the standard banner height. */
    public static g a(Context context, int width) {
        // The height is fixed at 50 dp here; the real SDK derives it from the width.
        return new g(width, BANNER_HEIGHT);
    }
}
