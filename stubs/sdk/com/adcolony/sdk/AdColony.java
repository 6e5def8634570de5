// Stand-in for the AdColony SDK (not rebuilt): configuring readies each zone's video (reported on
// the main looper); showing one reports it started, then finished; pause and resume are kept.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class AdColony {
    private static AdColonyListener listener;
    private static final Set<String> readyZones = new HashSet<>();
    private static boolean paused;

    public static void configure(Activity activity, String appId, AdColonyListener adListener, String... zoneIds) {
        listener = adListener;
        for (String zoneId : zoneIds) {
            readyZones.add(zoneId);
            new Handler(Looper.getMainLooper()).post(() -> listener.onZoneReady(zoneId));
        }
    }

    public static boolean isReady(String zoneId) {
        return readyZones.contains(zoneId);
    }

    public static void show(String zoneId) {
        if (readyZones.remove(zoneId)) {
            listener.onAdStarted(zoneId);
            listener.onAdFinished(zoneId);
        }
    }

    public static void resume(Activity activity) {
        paused = false;
    }

    public static void pause() {
        paused = true;
    }

    public static boolean isPaused() {
        return paused;
    }
}
