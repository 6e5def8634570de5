// Stand-in for the AdColony SDK (not rebuilt): the events that an AdColony zone reports.
package com.adcolony.sdk;

public interface AdColonyListener {
    void onZoneReady(String zoneId);

    void onAdStarted(String zoneId);

    void onAdFinished(String zoneId);
}
