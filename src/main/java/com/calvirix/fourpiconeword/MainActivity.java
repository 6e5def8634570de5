/*
 * Builds a screen holding one vertical layout with a "Show ad" button, then creates the ad object,
 * switches on six networks, registers the user and loads ads. Pressing the button asks that object
 * to show an ad and logs its return value. The activity's resume and pause are passed on to the ad
 * object. The inner subclass logs every ad event and appends each rectangle ad it receives to the
 * same layout as the button, so that layout is built before the ad object is created.
 */
package com.calvirix.fourpiconeword;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welnorix.IP_master;

/**
 * The launcher: starts the ad mediation with every network, registers the user, loads the ads,
 * and shows one when "Show ad" is pressed. Every callback is logged under the tag "IP_master".
 */
public class MainActivity extends Activity {
    /**
     * Shared by the activity and the inner subclass, so every log line from this screen uses one
     * tag.
     */
    static final String TAG = "IP_master";
    /**
     * Root of the screen; rectangle ads are appended here, below the button, in the order they
     * arrive.
     */
    private LinearLayout content;
    /**
     * Assigned after the click listener is set. The listener only reads it when a click happens,
     * and clicks are handled only after onCreate has returned, so it is set by then.
     */
    private IP_master ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        Button showAd = new Button(this);
        showAd.setText("Show ad");
        showAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs whatever showAds returns.
                Log.i(TAG, "showAds: " + ads.showAds());
            }
        });
        content.addView(showAd);
        setContentView(content);

        ads = new AppAds(this);
        ads.setAdmobEnabled(true);
        ads.setChartboost(true);
        ads.setRevmob(true);
        ads.setAdcolony(true);
        ads.setInMobiEnabled(true);
        ads.setJaldevelEnabled(true);
        ads.getRegistered();
        ads.loadAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passed on after the activity has resumed.
        ads.onResume();
    }

    @Override
    protected void onPause() {
        // The ad object pauses before the activity does, the reverse of the order in onResume.
        ads.onPause();
        super.onPause();
    }

    /**
     * Logs each event; a rectangle ad is also shown below the button.
     */
    private class AppAds extends IP_master {
        AppAds(Activity activity) {
            super(activity);
        }

        @Override
        public void onReceivingNotification(String functionName, String userDefaultKey, String userDefaultVal,
                String title, String message, String type, String imageName) {
            // Concatenating a null value prints "null", so missing notification fields still
            // produce a log line.
            Log.i(TAG, "onReceivingNotification: " + functionName + " " + userDefaultKey + "=" + userDefaultVal
                    + " " + title + ": " + message + " (" + type + ", " + imageName + ")");
        }

        @Override
        public void onRectangleAdShown(String adType, RelativeLayout parentLayout) {
            Log.i(TAG, "onRectangleAdShown: " + adType);
            // Each call adds one more child below what is already on screen. Nothing is ever
            // removed.
            content.addView(parentLayout);
        }

        @Override
        public void onInterstitialAdShown(String adType) {
            Log.i(TAG, "onInterstitialAdShown: " + adType);
        }

        @Override
        public void onAdDissmissed(String adType) {
            Log.i(TAG, "onAdDissmissed: " + adType);
        }

        @Override
        public void onAdFailedToLoad(String adType) {
            Log.i(TAG, "onAdFailedToLoad: " + adType);
        }

        @Override
        public void onAdLoaded(String adType) {
            Log.i(TAG, "onAdLoaded: " + adType);
        }

        @Override
        public void onAdClicked(String adType) {
            Log.i(TAG, "onAdClicked: " + adType);
        }

        @Override
        public void onRewardedSurveyCompletion(String adType, int viewAdBool, String surveyName, String rewardString) {
            // viewAdBool is an int and is logged as a number.
            Log.i(TAG, "onRewardedSurveyCompletion: " + adType + " " + viewAdBool + " " + surveyName + " " + rewardString);
        }

        @Override
        public void onSurveyUploadCompletion(String adType, int status, String method, String data, boolean isUserRegisteredBefore) {
            // The data payload and the earlier-registration flag are not logged, here or in
            // onSurveyDisqualification.
            Log.i(TAG, "onSurveyUploadCompletion: " + adType + " " + status + " " + method);
        }

        @Override
        public void onSurveyDisqualification(String adType, int status, String method, String data, boolean isUserRegisteredBefore) {
            Log.i(TAG, "onSurveyDisqualification: " + adType + " " + status + " " + method);
        }

        @Override
        public void onRewardedVideoCompletion(String adType, int successful) {
            Log.i(TAG, "onRewardedVideoCompletion: " + adType + " " + successful);
        }
    }
}
