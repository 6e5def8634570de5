package com.welnorix;

/**
 * The app's callbacks for Chartboost's events.
 */
final class ChartboostHelper {
    static IP_master listener;
}
