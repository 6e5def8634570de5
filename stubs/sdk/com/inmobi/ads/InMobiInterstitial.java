// Stand-in for the InMobi SDK (not rebuilt): an interstitial that loads on the main looper once
// the SDK is initialised; showing it reports displayed, then dismissed.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.sdk.InMobiSdk;

public final class InMobiInterstitial {
    public interface Listener {
        void onAdLoaded(InMobiInterstitial ad);

        void onAdDisplayed(InMobiInterstitial ad);

        void onAdDismissed(InMobiInterstitial ad);
    }

    private final long placementId;
    private final Listener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, Listener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        if (!InMobiSdk.isInitialized()) {
            throw new IllegalStateException("InMobi is not initialised");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (ready) {
            ready = false;
            listener.onAdDisplayed(this);
            listener.onAdDismissed(this);
        }
    }
}
