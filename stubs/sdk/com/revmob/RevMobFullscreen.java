// Stand-in for the RevMob SDK (not rebuilt): a full-screen ad that loads on the main looper;
// showing it reports displayed, then dismissed.
package com.revmob;

import android.os.Handler;
import android.os.Looper;

public final class RevMobFullscreen {
    private final RevMobAdsListener listener;
    private boolean loaded;

    RevMobFullscreen(RevMobAdsListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onRevMobAdReceived();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onRevMobAdDisplayed();
            listener.onRevMobAdDismissed();
        }
    }
}
