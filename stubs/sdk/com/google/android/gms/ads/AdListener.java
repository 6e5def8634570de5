// Stand-in for the Google Mobile Ads SDK (not rebuilt): the events that an ad reports; each
// does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
