/*
 * Passes each Chartboost delegate event to the static ChartboostHelper.listener. Interstitial
 * events become chartboost_interstitial and rewarded-video events become chartboost_video. The
 * location argument is ignored, and the listener has to be set before Chartboost sends its first
 * event.
 */
package com.welnorix;

import com.chartboost.sdk.ChartboostDelegate;

/**
 * Reports Chartboost's interstitial and rewarded video events to the app.
 */
final class ChartboostEventHandler implements ChartboostDelegate {

    /**
     * The argument is not kept; all callbacks go through the static listener.
     */
    ChartboostEventHandler(ChartboostHelper chartboostHelper) {
    }

    @Override
    public void didCacheInterstitial(String location) {
        ChartboostHelper.listener.onAdLoaded(IP_adUnitIDs.TYPE_CHARTBOOST_INTERSTITIAL);
    }

    @Override
    public void didDisplayInterstitial(String location) {
        ChartboostHelper.listener.onInterstitialAdShown(IP_adUnitIDs.TYPE_CHARTBOOST_INTERSTITIAL);
    }

    @Override
    public void didDismissInterstitial(String location) {
        ChartboostHelper.listener.onAdDissmissed(IP_adUnitIDs.TYPE_CHARTBOOST_INTERSTITIAL);
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        ChartboostHelper.listener.onAdLoaded(IP_adUnitIDs.TYPE_CHARTBOOST_VIDEO);
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        ChartboostHelper.listener.onInterstitialAdShown(IP_adUnitIDs.TYPE_CHARTBOOST_VIDEO);
    }

    @Override
    public void didCompleteRewardedVideo(String location) {
        // Completion is always reported with 1.
        ChartboostHelper.listener.onRewardedVideoCompletion(IP_adUnitIDs.TYPE_CHARTBOOST_VIDEO, 1);
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        ChartboostHelper.listener.onAdDissmissed(IP_adUnitIDs.TYPE_CHARTBOOST_VIDEO);
    }
}
