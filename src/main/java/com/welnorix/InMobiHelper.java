/*
 * The constructor starts the InMobi SDK, creates the interstitial and starts loading it. It reads
 * AdManager.activity, so an AdManager must be constructed first. The static interstitial is what
 * AdManager checks for readiness and shows, and its events reach the app through
 * AdManager.listener.
 */
package com.welnorix;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

/**
 * Starts InMobi, loads its interstitial and reports the interstitial's events to the app.
 */
final class InMobiHelper implements InMobiInterstitial.Listener {
    static InMobiInterstitial interstitial;

    InMobiHelper() {
        InMobiSdk.init(AdManager.activity, IP_adUnitIDs.INMOBI_ACCOUNT_ID);
        interstitial = new InMobiInterstitial(AdManager.activity, IP_adUnitIDs.INMOBI_PLACEMENT_ID, this);
        // Loading starts only here; nothing in this class loads again after a dismissal.
        interstitial.load();
    }

    @Override
    public void onAdLoaded(InMobiInterstitial ad) {
        AdManager.listener.onAdLoaded(IP_adUnitIDs.TYPE_INMOBI_INTERSTITIAL);
    }

    @Override
    public void onAdDisplayed(InMobiInterstitial ad) {
        AdManager.listener.onInterstitialAdShown(IP_adUnitIDs.TYPE_INMOBI_INTERSTITIAL);
    }

    @Override
    public void onAdDismissed(InMobiInterstitial ad) {
        AdManager.listener.onAdDissmissed(IP_adUnitIDs.TYPE_INMOBI_INTERSTITIAL);
    }
}
