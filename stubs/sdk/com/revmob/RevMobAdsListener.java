// Stand-in for the RevMob SDK (not rebuilt): the events that a RevMob ad reports.
package com.revmob;

public interface RevMobAdsListener {
    void onRevMobAdReceived();

    void onRevMobAdDisplayed();

    void onRevMobAdDismissed();
}
