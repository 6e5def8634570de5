/*
 * Passes the RevMob full-screen ad's received, displayed and dismissed events to
 * AdManager.listener under the revmob_fullscreen type.
 */
package com.welnorix;

import android.app.Activity;

import com.revmob.RevMobAdsListener;

/**
 * Reports the RevMob full-screen ad's events to the app.
 */
final class RevMobEventHandler implements RevMobAdsListener {

    /**
     * Neither argument is used.
     */
    RevMobEventHandler(RevMobHelper revMobHelper, Activity activity) {
    }

    @Override
    public void onRevMobAdReceived() {
        AdManager.listener.onAdLoaded(IP_adUnitIDs.TYPE_REVMOB_FULLSCREEN);
    }

    @Override
    public void onRevMobAdDisplayed() {
        AdManager.listener.onInterstitialAdShown(IP_adUnitIDs.TYPE_REVMOB_FULLSCREEN);
    }

    @Override
    public void onRevMobAdDismissed() {
        AdManager.listener.onAdDissmissed(IP_adUnitIDs.TYPE_REVMOB_FULLSCREEN);
    }
}
