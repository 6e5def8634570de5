/*
 * Plays the app's IP_master subclass in the tests. Its callbacks turn into text lines in events,
 * which tests compare in order or search by prefix. rectangle keeps the layout from the last
 * rectangle ad. device() builds the activity and resets the static counters and survey states
 * before any RecordingAds is made on it.
 */
package com.welnorix;

import android.app.Activity;
import android.provider.Settings;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The app's side of the mediation as a test sees it: every callback is recorded as one line.
 */
class RecordingAds extends IP_master {
    /**
     * Wrapped with Collections.synchronizedList so single adds and reads from different threads
     * stay consistent.
     */
    final List<String> events = Collections.synchronizedList(new ArrayList<>());
    RelativeLayout rectangle;

    RecordingAds(Activity activity) {
        super(activity);
    }

    /** A fresh app process on a device with an id: no counters loaded and no survey fetched yet. */
    static Activity device() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The device id the server sees in every request.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-0001");
        // Nulling the counters makes the next incrementCounter load them from preferences;
        // otherwise these statics would keep values from an earlier test.
        WelnoRixAds.jaldevelCounter = null;
        WelnoRixAds.welnorixCounter = null;
        JaldevelHelper.surveyStates.clear();
        return activity;
    }

    long count(String prefix) {
        // Streaming over a synchronized list needs the list's own lock, as
        // Collections.synchronizedList requires, or an add during the stream could throw
        // ConcurrentModificationException.
        synchronized (events) {
            return events.stream().filter(e -> e.startsWith(prefix)).count();
        }
    }

    @Override
    public void onReceivingNotification(String functionName, String userDefaultKey, String userDefaultVal, String title,
            String message, String type, String imageName) {
        events.add("notification " + functionName + "|" + userDefaultKey + "|" + userDefaultVal + "|" + title + "|"
                + message + "|" + type + "|" + imageName);
    }

    @Override
    public void onRectangleAdShown(String adType, RelativeLayout parentLayout) {
        rectangle = parentLayout;
        events.add("rectangle " + adType);
    }

    @Override
    public void onInterstitialAdShown(String adType) {
        events.add("shown " + adType);
    }

    @Override
    public void onAdDissmissed(String adType) {
        events.add("dismissed " + adType);
    }

    @Override
    public void onAdFailedToLoad(String adType) {
        events.add("failed " + adType);
    }

    @Override
    public void onAdLoaded(String adType) {
        events.add("loaded " + adType);
    }

    @Override
    public void onAdClicked(String adType) {
        events.add("clicked " + adType);
    }

    @Override
    public void onRewardedSurveyCompletion(String adType, int viewAdBool, String surveyName, String rewardString) {
        // The reward string is not recorded, so tests check only type, flag and survey name.
        events.add("surveyRewarded " + adType + " " + viewAdBool + " " + surveyName);
    }

    @Override
    public void onSurveyUploadCompletion(String adType, int status, String method, String data, boolean isUserRegisteredBefore) {
        // data and isUserRegisteredBefore are left out of the line.
        events.add("surveyUploaded " + adType + " " + status + " " + method);
    }

    @Override
    public void onSurveyDisqualification(String adType, int status, String method, String data, boolean isUserRegisteredBefore) {
        events.add("surveyDisqualified " + adType + " " + status + " " + method);
    }

    @Override
    public void onRewardedVideoCompletion(String adType, int successful) {
        events.add("rewardedVideo " + adType + " " + successful);
    }
}
