/*
 * Registers itself as AdColony's listener for both zones at init. It turns each zone id into a
 * type name and passes AdColony's events on to the app's callbacks. resume and pause pass the
 * activity lifecycle on to AdColony.
 */
package com.welnorix;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyListener;

/**
 * Configures AdColony's video and rewarded zones and reports their events to the app.
 */
final class AdcolonyHelper implements AdColonyListener {
    private IP_master listener;

    void init(Activity activity, IP_master listener) {
        this.listener = listener;
        AdColony.configure(activity, IP_adUnitIDs.ADCOLONY_APP_ID, this,
                IP_adUnitIDs.ADCOLONY_VIDEO_ZONE_ID, IP_adUnitIDs.ADCOLONY_REWARDED_ZONE_ID);
    }

    static void resume(Activity activity) {
        AdColony.resume(activity);
    }

    static void pause() {
        AdColony.pause();
    }

    /**
     * Any zone other than the rewarded one is reported as the video type.
     */
    private static String typeOf(String zoneId) {
        return zoneId.equals(IP_adUnitIDs.ADCOLONY_REWARDED_ZONE_ID) ? IP_adUnitIDs.TYPE_ADCOLONY_REWARDED
                : IP_adUnitIDs.TYPE_ADCOLONY_VIDEO;
    }

    @Override
    public void onZoneReady(String zoneId) {
        listener.onAdLoaded(typeOf(zoneId));
    }

    @Override
    public void onAdStarted(String zoneId) {
        listener.onInterstitialAdShown(typeOf(zoneId));
    }

    @Override
    public void onAdFinished(String zoneId) {
        // A finished rewarded zone reports completion with 1 before the dismissal. A finished
        // video zone reports only the dismissal.
        if (typeOf(zoneId).equals(IP_adUnitIDs.TYPE_ADCOLONY_REWARDED)) {
            listener.onRewardedVideoCompletion(IP_adUnitIDs.TYPE_ADCOLONY_REWARDED, 1);
        }
        listener.onAdDissmissed(typeOf(zoneId));
    }
}
