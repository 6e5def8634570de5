// Stand-in for the Chartboost SDK (not rebuilt): once started and created, an interstitial and a
// rewarded video are cached for the default location (reported on the main looper); showing one
// reports it displayed, then completed (rewarded video) and dismissed.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    public static final String LOCATION_DEFAULT = "Default";
    private static String appId;
    private static ChartboostDelegate delegate;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();

    public static void startWithAppId(Activity activity, String id, String signature) {
        if (id == null || signature == null || id.isEmpty() || signature.isEmpty()) {
            throw new IllegalArgumentException("Chartboost needs an app id and signature");
        }
        appId = id;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity) {
        if (appId == null) {
            throw new IllegalStateException("Chartboost is not started");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            interstitials.add(LOCATION_DEFAULT);
            delegate.didCacheInterstitial(LOCATION_DEFAULT);
            rewardedVideos.add(LOCATION_DEFAULT);
            delegate.didCacheRewardedVideo(LOCATION_DEFAULT);
        });
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void showInterstitial(String location) {
        if (interstitials.remove(location)) {
            // Display and dismissal are reported at once, in the same call; with the real
            // Chartboost SDK, dismissal comes later, when the user closes the ad.
            delegate.didDisplayInterstitial(location);
            delegate.didDismissInterstitial(location);
        }
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (rewardedVideos.remove(location)) {
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location);
            delegate.didDismissRewardedVideo(location);
        }
    }
}
