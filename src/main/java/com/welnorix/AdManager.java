/*
 * Holds the mediation's shared static state, set by the constructor: activity, preferences,
 * request queue, device id, network order, the app's callback object and the AdMob ads. The
 * per-network enable flags belong to each instance. requestAd walks the comma-separated order and
 * shows the first enabled network whose ad is ready. The static show wrappers report
 * onAdFailedToLoad when the named ad is not ready. Heartbeats and in-app alerts go as a map of
 * purpose, app id and device id. That map is encrypted as JSON under "q" and posted to the server,
 * and the reply is only logged.
 */
package com.welnorix;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColony;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import unnamed.CryptoHelper;

/**
 * The mediation state: which networks are enabled, the ad server's network order, and showing an
 * ad from whichever network has one ready.
 */
public class AdManager {
    static final String SERVER_URL = "http://www.adserver.example/api/api_V1/api.php";
    /**
     * Static fields are overwritten by every new AdManager, so the most recently constructed one
     * wins.
     */
    static Activity activity;
    static SharedPreferences prefs;
    static VolleyController volley;
    /**
     * The ad server's AES key; 16 characters.
     */
    static String aesKey = "WeluwFzhUkpYsr50";
    static String deviceId;
    /**
     * RegistrationCallback replaces this with the server's list when registration answers status
     * "1".
     */
    static String networkList = IP_adUnitIDs.DEFAULT_NETWORK_LIST;
    static IP_master listener;
    static AdView admobBanner;
    static InterstitialAd admobInterstitial;

    /**
     * A flag counts as enabled only when it equals exactly 1. Any other value disables that
     * network.
     */
    int admobEnabled = 0;
    int chartboostEnabled = 0;
    int revmobEnabled = 0;
    int adcolonyEnabled = 0;
    int inmobiEnabled = 0;
    int jaldevelEnabled = 0;

    AdManager(Activity activity, IP_master listener) {
        AdManager.activity = activity;
        AdManager.listener = listener;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        volley = new VolleyController(activity.getApplicationContext());
        deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Each construction resets the order to the default and drops any list a previous
        // registration set.
        networkList = IP_adUnitIDs.DEFAULT_NETWORK_LIST;
    }

    /**
     * Walks the network list and shows the first enabled network with an ad ready; returns its
     * name, or "" when none has one.
     */
    String requestAd() {
        // Entries are trimmed, so "a, b" works. For example, with
        // "revmob_fullscreen,admob_interstitial" and only AdMob enabled and loaded, revmob is
        // skipped and "admob_interstitial" is returned.
        for (String network : networkList.split(",")) {
            String type = network.trim();
            // isEnabled returns false for types it does not list, such as chartboost_video or
            // adcolony_rewarded, so those entries in the order are always skipped here.
            if (isEnabled(type) && showIfReady(type)) {
                return type;
            }
        }
        return "";
    }

    private boolean isEnabled(String type) {
        // Maps a type name to its flag. Unknown names map to 0.
        int enabled = type.equals(IP_adUnitIDs.TYPE_ADMOB_INTERSTITIAL) ? admobEnabled
                : type.equals(IP_adUnitIDs.TYPE_CHARTBOOST_INTERSTITIAL) ? chartboostEnabled
                : type.equals(IP_adUnitIDs.TYPE_ADCOLONY_VIDEO) ? adcolonyEnabled
                : type.equals(IP_adUnitIDs.TYPE_REVMOB_FULLSCREEN) ? revmobEnabled
                : type.equals(IP_adUnitIDs.TYPE_INMOBI_INTERSTITIAL) ? inmobiEnabled
                : type.equals(IP_adUnitIDs.TYPE_JALDEVEL_SURVEY) ? jaldevelEnabled : 0;
        return enabled == 1;
    }

    private static boolean showIfReady(String type) {
        // Each branch needs both a matching type and a ready ad. Only the branch that shows falls
        // through to return true.
        if (type.equals(IP_adUnitIDs.TYPE_ADMOB_INTERSTITIAL) && admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if (type.equals(IP_adUnitIDs.TYPE_CHARTBOOST_INTERSTITIAL) && Chartboost.hasInterstitial(Chartboost.LOCATION_DEFAULT)) {
            Chartboost.showInterstitial(Chartboost.LOCATION_DEFAULT);
        } else if (type.equals(IP_adUnitIDs.TYPE_CHARTBOOST_VIDEO) && Chartboost.hasRewardedVideo(Chartboost.LOCATION_DEFAULT)) {
            Chartboost.showRewardedVideo(Chartboost.LOCATION_DEFAULT);
        } else if (type.equals(IP_adUnitIDs.TYPE_ADCOLONY_VIDEO) && AdColony.isReady(IP_adUnitIDs.ADCOLONY_VIDEO_ZONE_ID)) {
            AdColony.show(IP_adUnitIDs.ADCOLONY_VIDEO_ZONE_ID);
        } else if (type.equals(IP_adUnitIDs.TYPE_ADCOLONY_REWARDED) && AdColony.isReady(IP_adUnitIDs.ADCOLONY_REWARDED_ZONE_ID)) {
            AdColony.show(IP_adUnitIDs.ADCOLONY_REWARDED_ZONE_ID);
        } else if (type.equals(IP_adUnitIDs.TYPE_REVMOB_FULLSCREEN) && RevMobHelper.fullscreen != null && RevMobHelper.fullscreen.isLoaded()) {
            RevMobHelper.fullscreen.show();
        } else if (type.equals(IP_adUnitIDs.TYPE_INMOBI_INTERSTITIAL) && InMobiHelper.interstitial != null && InMobiHelper.interstitial.isReady()) {
            InMobiHelper.interstitial.show();
        } else if (type.equals(IP_adUnitIDs.TYPE_JALDEVEL_SURVEY) && JaldevelHelper.getLoadedStatus("Default")[0].equals("true")) {
            showJaldevel("Default");
        } else {
            return false;
        }
        return true;
    }

    private static void show(String type) {
        // A type that is not ready is reported under its own name, so the app can tell which
        // network failed.
        if (!showIfReady(type)) {
            listener.onAdFailedToLoad(type);
        }
    }

    /**
     * Shows the survey fetched for the location when one is loaded.
     */
    static void showJaldevel(String location) {
        // Checks again that the SDK exists and that the location is loaded before opening the
        // survey.
        if (JaldevelHelper.jaldevel != null && JaldevelHelper.getLoadedStatus(location)[0].equals("true")) {
            JaldevelHelper.jaldevel.showSurvey(location);
        }
    }

    void showAdmobBanner() {
        // A banner that was never created is reported as a failed load.
        if (admobBanner == null) {
            listener.onAdFailedToLoad(IP_adUnitIDs.TYPE_ADMOB_BANNER);
            return;
        }
        // A view can have only one parent, so the banner is detached before being added to the new
        // layout, otherwise addView throws.
        if (admobBanner.getParent() != null) {
            ((ViewGroup) admobBanner.getParent()).removeView(admobBanner);
        }
        // A fresh wrapper on every call; the app's callback decides where it goes.
        RelativeLayout layout = new RelativeLayout(activity);
        layout.addView(admobBanner);
        listener.onRectangleAdShown(IP_adUnitIDs.TYPE_ADMOB_BANNER, layout);
    }

    static void showAdmobInterstitial() {
        show(IP_adUnitIDs.TYPE_ADMOB_INTERSTITIAL);
    }

    static void showChartboostInterstitial() {
        show(IP_adUnitIDs.TYPE_CHARTBOOST_INTERSTITIAL);
    }

    static void showChartboostVideo() {
        show(IP_adUnitIDs.TYPE_CHARTBOOST_VIDEO);
    }

    static void showAdcolonyInterstitial() {
        show(IP_adUnitIDs.TYPE_ADCOLONY_VIDEO);
    }

    static void showAdcolonyRewarded() {
        show(IP_adUnitIDs.TYPE_ADCOLONY_REWARDED);
    }

    static void sendHeartbeat() {
        Map map = deviceMessage("heartbeat");
        // Counters never stored are sent as "0,0,0".
        map.put("jaldevel_counter", prefs.getString("cnt_jaldevel", "0,0,0"));
        map.put("welnorix_counter", prefs.getString("cnt_welnorix", "0,0,0"));
        send(map);
    }

    static void sendInAppRequest(String alert) {
        Map map = deviceMessage("in-app alert");
        map.put("alert", alert);
        send(map);
    }

    private static Map deviceMessage(String purpose) {
        Map map = new HashMap();
        map.put("purpose", purpose);
        map.put("app_id", IP_adUnitIDs.APP_ID);
        map.put("device_id", deviceId);
        return map;
    }

    private static void send(Map map) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("q", CryptoHelper.encrypt(CryptoHelper.toJson(map), aesKey));
        // The server's reply is only logged; nothing depends on it.
        volley.sendRequest(SERVER_URL, params, result -> DebugLog.log("##### SERVER :: " + result));
    }
}
