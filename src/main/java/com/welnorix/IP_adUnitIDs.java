package com.welnorix;

/**
 * The app's ids at the ad networks and the ad server (placeholders until the app is registered
 * there), and the type names that the callbacks and the network list use.
 */
public final class IP_adUnitIDs {
    public static final String APP_ID = "fourpiconeword-android";
    public static final String APP_VERSION = "1.0";
    public static final String GCM_PROJECT_ID = "000000000000";
    public static final String MESSAGE_KEY = "message";

    public static final String JALDEVEL_PUBLISHER_KEY = "PUBLISHER_KEY_PLACEHOLDER";
    public static final String JALDEVEL_APP_ID = "JALDEVEL_APP_ID_PLACEHOLDER";
    public static final String CHARTBOOST_APP_ID = "CHARTBOOST_APP_ID_PLACEHOLDER";
    public static final String CHARTBOOST_APP_SIGNATURE = "CHARTBOOST_SIGNATURE_PLACEHOLDER";
    public static final String ADMOB_BANNER_300X250_ID = "ADMOB_BANNER_ID_PLACEHOLDER";
    public static final String ADMOB_INTERSTITIAL_ID = "ADMOB_INTERSTITIAL_ID_PLACEHOLDER";
    public static final String ADCOLONY_APP_ID = "ADCOLONY_APP_ID_PLACEHOLDER";
    public static final String ADCOLONY_VIDEO_ZONE_ID = "ADCOLONY_VIDEO_ZONE_PLACEHOLDER";
    public static final String ADCOLONY_REWARDED_ZONE_ID = "ADCOLONY_REWARDED_ZONE_PLACEHOLDER";
    public static final String INMOBI_ACCOUNT_ID = "INMOBI_ACCOUNT_ID_PLACEHOLDER";
    public static final long INMOBI_PLACEMENT_ID = 1L;

    public static final String TYPE_ADMOB_BANNER = "admob_banner";
    public static final String TYPE_ADMOB_INTERSTITIAL = "admob_interstitial";
    public static final String TYPE_CHARTBOOST_INTERSTITIAL = "chartboost_interstitial";
    public static final String TYPE_CHARTBOOST_VIDEO = "chartboost_video";
    public static final String TYPE_ADCOLONY_VIDEO = "adcolony_video";
    public static final String TYPE_ADCOLONY_REWARDED = "adcolony_rewarded";
    public static final String TYPE_REVMOB_FULLSCREEN = "revmob_fullscreen";
    public static final String TYPE_INMOBI_INTERSTITIAL = "inmobi_interstitial";
    public static final String TYPE_JALDEVEL_SURVEY = "jaldevel_survey";

    /**
     * The order in which showAds tries the networks until the ad server sends its own list.
     */
    public static final String DEFAULT_NETWORK_LIST = TYPE_ADMOB_INTERSTITIAL + "," + TYPE_CHARTBOOST_INTERSTITIAL + ","
            + TYPE_ADCOLONY_VIDEO + "," + TYPE_REVMOB_FULLSCREEN + "," + TYPE_INMOBI_INTERSTITIAL + "," + TYPE_JALDEVEL_SURVEY;
}
