// Stand-in for the ads SDK, not the real SDK: only what AdMobManager calls.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** What the full-screen ads share: loading, the content callback and a placeholder to show. */
public abstract class FullScreenAd {
    private l callback;

    /** Hands the loaded ad to its callback on the main thread. */
    protected static <T extends FullScreenAd> void load(T ad, LoadCallback<T> loadCallback) {
        // The load always succeeds here; the real SDK can call onAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void b(l callback) {
        this.callback = callback;
    }

    /** Shows a full-screen placeholder that a tap or back closes; onClose runs before the dismiss callback. */
    protected void show(Activity activity, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText("Ad: tap to close");
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> {
            if (onClose != null) onClose.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (callback != null) callback.onAdShowedFullScreenContent();
    }
}
