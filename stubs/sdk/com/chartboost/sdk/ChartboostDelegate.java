// Stand-in for the Chartboost SDK (not rebuilt): the events that Chartboost reports per location.
package com.chartboost.sdk;

public interface ChartboostDelegate {
    void didCacheInterstitial(String location);

    void didDisplayInterstitial(String location);

    void didDismissInterstitial(String location);

    void didCacheRewardedVideo(String location);

    void didDisplayRewardedVideo(String location);

    void didCompleteRewardedVideo(String location);

    void didDismissRewardedVideo(String location);
}
