/*
 * Gives a host app one entry point for ad mediation and push notifications. A host subclasses it,
 * and the constructor builds an AdManager and a GcmRegistrationActivity that both report back
 * through the abstract callbacks. The host enables networks with the set methods, then calls
 * loadAds to start each enabled SDK and the show methods to display ads. getRegistered either
 * reuses a saved network list or sends an encrypted registration request to the ad server. It also
 * starts GCM registration when none has begun. Most calls delegate to static AdManager fields and
 * helpers, so their state is shared by the whole process rather than held per instance.
 */
package com.welnorix;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.provider.Settings;
import android.util.Patterns;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.jaldevel.sdk.Jaldevel;

import java.util.HashMap;
import java.util.regex.Pattern;

import unnamed.CryptoHelper;

/**
 * Abstract because the host app must supply the ad, survey, video and notification callbacks
 * declared below.
 */
public abstract class IP_master {
    private Activity activity;
    private AdManager adSettings;
    private GcmRegistrationActivity notificationHelper;
    
    /**
     * AdManager is created before GcmRegistrationActivity, and both receive this object as their
     * callback target. Later methods read the static AdManager.activity rather than the activity
     * field.
     */
    public IP_master (Activity activity){
        this.activity = activity;
        adSettings = new AdManager(this.activity, this);
        notificationHelper = new GcmRegistrationActivity(this.activity, this);
    }
    
    
    public void showJaldevel(String jaldevelId){
        AdManager.showJaldevel(jaldevelId);
    }
    
    /* Method that needs to be called to register the user. If a prior registration exists, then it uses the
     * saved network list, else it sends an encrypted registration request to the back end.
     */
    public void getRegistered(){
        // A stored status of "1" (case ignored) counts as registered. Any other value, including
        // the default "0", triggers a fresh registration request.
        if(AdManager.prefs.getString("ip_userRegisteredStatus", "0").equalsIgnoreCase("1"))
            AdManager.networkList = AdManager.prefs.getString("ip_networkList", IP_adUnitIDs.DEFAULT_NETWORK_LIST);
        else{
            HashMap<String, String> params = new HashMap<String, String>();
            // The ANDROID_ID is kept in the static AdManager.deviceId for later requests.
            AdManager.deviceId = Settings.Secure.getString(AdManager.activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            String email = "";
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(AdManager.activity.getApplicationContext()).getAccounts();
            // The last account whose name matches the email pattern wins. With no match,
            // user_email is sent as an empty string.
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    email = account.name;
                }
            }
            // The JSON is assembled by concatenation, so the values go in exactly as they are,
            // with no escaping.
            String message = "{" + 
                    "\"purpose\":\"" + "user registration" + "\"," +
                    "\"app_package_name\":\"" + AdManager.activity.getApplicationContext().getPackageName() + "\"," +
                    "\"app_id\":\"" + IP_adUnitIDs.APP_ID + "\"," +
                    "\"device_id\":\"" + AdManager.deviceId + "\"," +
                    "\"user_email\":\"" + email + "\"," +
                    "\"app_version\":\"" + IP_adUnitIDs.APP_VERSION + "\"" +
                "}";
            // The encrypted payload travels as the single form parameter "q", and the server's
            // reply is handled by a RegistrationCallback bound to this instance's adSettings.
            String encodedmessage = CryptoHelper.encrypt(message, AdManager.aesKey);
            params.put("q", encodedmessage);
            DebugLog.log("DEBUG :: q = " + encodedmessage);
            AdManager.volley.sendRequest(AdManager.SERVER_URL, params, new RegistrationCallback(adSettings));
        }
        // GCM registration is started independently of the branch above, but only while
        // registrationState is 0.
        if(GcmRegistrationActivity.registrationState == 0){
            GcmRegistrationActivity.startRegistration();
        }
    }
    
    
    public Jaldevel getJaldevel(){
        return JaldevelHelper.getJaldevel();
    }
    
    /**
     * Passes the survey name straight to JaldevelHelper and returns its array unchanged.
     */
    public String[] getJaldevelLoadedStatus(String surveyName){
        return JaldevelHelper.getLoadedStatus(surveyName);
    }
    
    /**
     * Each of these setters only ever writes 1; passing false leaves the flag as it was. The flags
     * are read by loadAds, onResume and onPause, so they must be set before loadAds for a network
     * to start.
     */
    public void setJaldevelEnabled(boolean enabled){
        if(enabled){
            adSettings.jaldevelEnabled = 1;
        }
    }
    
    public void setRevmob(boolean enabled){
        if(enabled){
            adSettings.revmobEnabled = 1;
        }
    }
    public void setAdcolony(boolean enabled){
        if(enabled){
            adSettings.adcolonyEnabled = 1;
        }
    }
    public void setChartboost(boolean enabled){
        if(enabled){
            adSettings.chartboostEnabled = 1;
        }
    }
    public void setInMobiEnabled(boolean enabled){
        if(enabled){
            adSettings.inmobiEnabled = 1;
        }
    }
    public void setAdmobEnabled(boolean enabled){
        if(enabled){
            adSettings.admobEnabled = 1;
        }
    }
    
    public static void clockHeartBeat(){
        AdManager.sendHeartbeat();
    }
    public static void inappAlert(String alert){
        AdManager.sendInAppRequest(alert);
    }
    
    public static void setMsgLevel(int msgLevel){
    }
    
    
    
    
    public void setNotificationSmallIcon(int icon){
        GcmRegistrationActivity.setNotificationIcon(icon);
    }
    
    public void sendoutNotification(String functionName, String udKey, String udVal, String title, String message, String type, String img, String icon, String param1, String param2, String param3){
        GcmRegistrationActivity.showNotification(functionName, udKey, udVal, title, message, type, img, icon, param1, param2, param3);
    }
    
    /*
     * functionName  -> String: method name to be forwarded
     * userDefaultKey-> String: key of the data to be forwarded
     * userDefaultVal-> String: data to be forwarded to target activity
     * title         -> String: Title of the Notification
     * message       -> String: Message of the Notification
     * type          -> String passed to sendoutNotification(). One of "IP_NOTIF_NORMAL", "IP_NOTIF_BIG_PICTURE", "IP_NOTIF_HIDDEN"
     */
    public abstract void onReceivingNotification(String functionName, String userDefaultKey, String userDefaultVal, String title, String message, String type, String imageName);
    
    
    /**
     * Callbacks through which the ad and survey helpers report results; adType identifies which
     * network or format raised the event.
     */
    public abstract void onRectangleAdShown(String adType, RelativeLayout parentLayout);
    public abstract void onInterstitialAdShown(String adType);
    public abstract void onAdDissmissed(String adType);
    public abstract void onAdFailedToLoad(String adType);
    public abstract void onAdLoaded(String adType);
    public abstract void onAdClicked(String adType);
    public abstract void onRewardedSurveyCompletion (String adType, int viewAdBool, String surveyName, String rewardString);
    public abstract void onSurveyUploadCompletion(String adType, int status, String method, String data, boolean isUserRegisteredBefore);
    public abstract void onSurveyDisqualification(String adType, int status, String method, String data, boolean isUserRegisteredBefore);
    public abstract void onRewardedVideoCompletion(String adType, int successful);

    /**
     * A fresh AdcolonyHelper is created and initialised with the shared listener before every
     * resume, and again before every pause below.
     */
    public void onResume (){
        if(adSettings.adcolonyEnabled == 1){
            AdcolonyHelper ad = new AdcolonyHelper();
            ad.init(AdManager.activity, adSettings.listener);
            AdcolonyHelper.resume(AdManager.activity);
        }
    }
    public void onPause (){
        if(adSettings.adcolonyEnabled == 1){
            AdcolonyHelper ad = new AdcolonyHelper();
            ad.init(AdManager.activity, adSettings.listener);
            AdcolonyHelper.pause();
        }
    }
    /**
     * Returns whatever AdManager.requestAd produces, unchanged.
     */
    public String showAds (){
        return adSettings.requestAd();
    }
    public void loadAds(){
        // The RevMob session is started first, then restarted with a listener, and the fullscreen
        // ad is created against that same listener. It is stored in static RevMobHelper fields for
        // later display.
        if(adSettings.revmobEnabled == 1){
            RevMobHelper revHelper = new RevMobHelper();
            Activity revmobActivity = AdManager.activity;
            RevMob.start(revmobActivity);
            RevMobHelper.listener = new RevMobEventHandler(revHelper, revmobActivity);
            RevMobHelper.revmob = RevMob.startWithListener(revmobActivity, RevMobHelper.listener);
            RevMobHelper.fullscreen = RevMobHelper.revmob.createFullscreen(revmobActivity, RevMobHelper.listener);
        }
        // The callback and survey listener are placed in static fields before the Jaldevel client
        // is built, so the listener exists when the "Default" survey fetch begins.
        if(adSettings.jaldevelEnabled == 1){
            JaldevelHelper jaldevelHelper = new JaldevelHelper();
            Activity jaldevelActivity = AdManager.activity;
            JaldevelHelper.callback = adSettings.listener;
            JaldevelHelper.surveyListener = new JaldevelSurveyCallbacks(jaldevelHelper);
            JaldevelHelper.jaldevel = new Jaldevel(jaldevelActivity, IP_adUnitIDs.JALDEVEL_PUBLISHER_KEY, IP_adUnitIDs.JALDEVEL_APP_ID, JaldevelHelper.surveyListener);
            JaldevelHelper.jaldevel.fetchSurvey("Default");
        }
        if(adSettings.adcolonyEnabled == 1){
            AdcolonyHelper ad = new AdcolonyHelper();
            ad.init(AdManager.activity, adSettings.listener);
        }
        // Chartboost is started with the app id and signature, given its delegate, and only then
        // sent onCreate for the activity.
        if(adSettings.chartboostEnabled == 1){
            ChartboostHelper helper = new ChartboostHelper();
            Activity chartboostActivity = AdManager.activity;
            ChartboostHelper.listener = adSettings.listener;
            Chartboost.startWithAppId(chartboostActivity, IP_adUnitIDs.CHARTBOOST_APP_ID, IP_adUnitIDs.CHARTBOOST_APP_SIGNATURE);
            Chartboost.setDelegate(new ChartboostEventHandler(helper));
            Chartboost.onCreate(chartboostActivity);
        }
        if(adSettings.inmobiEnabled == 1){
            new InMobiHelper();
        }
        if(adSettings.admobEnabled == 1){
            // 300x250 rectangle banner
            AdManager.admobBanner = new AdView(AdManager.activity);
            // MEDIUM_RECTANGLE is the fixed 300x250 dp size, matching the banner unit id set next.
            AdManager.admobBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
            AdManager.admobBanner.setAdUnitId(IP_adUnitIDs.ADMOB_BANNER_300X250_ID);
            AdRequest bannerRequest = new AdRequest.Builder().addKeyword("game").addKeyword("movie").build();
            AdManager.admobBanner.loadAd(bannerRequest);
            // The tag marks the view with the AdMob banner type constant, and the listener is
            // attached after loadAd has been called.
            AdManager.admobBanner.setTag(IP_adUnitIDs.TYPE_ADMOB_BANNER);
            AdManager.admobBanner.setAdListener(new AdmobBannerListener(adSettings));

            // interstitial
            AdRequest interstitialRequest = new AdRequest.Builder().addKeyword("game").build();
            AdManager.admobInterstitial = new InterstitialAd(AdManager.activity);
            AdManager.admobInterstitial.setAdUnitId(IP_adUnitIDs.ADMOB_INTERSTITIAL_ID);
            AdManager.admobInterstitial.loadAd(interstitialRequest);
            // The same interstitial request object is also handed to the listener, and the
            // listener is attached after loading starts.
            AdManager.admobInterstitial.setAdListener(new AdmobInterstitialListener(adSettings, interstitialRequest));
        }
    }
    
    /*
     *  This method MUST be called at the point where we want this video ad to be served. */
    public void showAdcolonyVideo(){
        AdManager.showAdcolonyInterstitial();
    }
    
    /*
     *  This method MUST be called at the point where we want this video ad to be served. */
    public void showAdColonyRewardedVideo(){
        AdManager.showAdcolonyRewarded();
    }
    public void showChartboostInterstitial(){
        AdManager.showChartboostInterstitial();
    }
    public void showChartboostRewardedVideo(){
        AdManager.showChartboostVideo();
    }
    public void showAdmobInterstitial(){
        AdManager.showAdmobInterstitial();
    }
    public void showAdmobRectangle(){
        // Goes through this instance's adSettings, whereas the other show methods call static
        // AdManager methods.
        adSettings.showAdmobBanner();
    }
}
