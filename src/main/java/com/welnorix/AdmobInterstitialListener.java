package com.welnorix;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Reports the AdMob interstitial's events to the app and loads a fresh one when it closes.
 */
final class AdmobInterstitialListener extends AdListener {
    private AdRequest request;

    AdmobInterstitialListener(AdManager adManager, AdRequest request) {
        this.request = request;
    }

    @Override
    public void onAdLoaded() {
        AdManager.listener.onAdLoaded(IP_adUnitIDs.TYPE_ADMOB_INTERSTITIAL);
    }

    @Override
    public void onAdOpened() {
        AdManager.listener.onInterstitialAdShown(IP_adUnitIDs.TYPE_ADMOB_INTERSTITIAL);
    }

    @Override
    public void onAdClosed() {
        AdManager.listener.onAdDissmissed(IP_adUnitIDs.TYPE_ADMOB_INTERSTITIAL);
        AdManager.admobInterstitial.loadAd(request);
    }
}
