// Stand-in for the ads SDK, not the real SDK: only what AdMobManager calls.
package com.google.android.gms.ads;

/** Ad request. */
public class f {
    /** Request builder. */
    public static class a_2 {
        public f c() {
            return new f();
        }
    }
}
