/*
 * Exercises the ad mediation layer under Robolectric against a local stub server. Each test starts
 * a StubServer and builds a fresh device activity with a RecordingAds on it. It then drives the
 * public calls and checks the recorded callback lines, the stored preferences and the JSON
 * requests the server received. Replies and SDK callbacks arrive asynchronously, so tests wait
 * with MainLoop.idleUntil on a condition before asserting. Covered are registration and its stored
 * network list, loading and showing each network, surveys and their counters, heartbeat and alert
 * requests, and AdColony pause and resume.
 */
package com.welnorix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.adcolony.sdk.AdColony;
import com.jaldevel.sdk.JaldevelActivity;
import com.jaldevel.sdk.R;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.MainLoop;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdMediationTest {
    private StubServer server;
    private Activity activity;
    private RecordingAds ads;

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown, so requests recorded by one test never show
        // up in the next.
        server = StubServer.start();
        // device() must run before the RecordingAds is built: it sets the device id and clears the
        // static counters and survey states, and constructing RecordingAds already sends a
        // notification registration carrying that id.
        activity = RecordingAds.device();
        ads = new RecordingAds(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends the registration and waits until the stored status becomes "1"; tests that need the
     * server's network list applied call this first.
     */
    private void registered() throws InterruptedException {
        ads.getRegistered();
        MainLoop.idleUntil(() -> AdManager.prefs.getString("ip_userRegisteredStatus", "0").equals("1"));
    }

    @Test
    public void registrationIsSentOnceThenTheStoredListIsUsed() throws Exception {
        // An account on the device gives the registration its user_email value.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("player@example.com", "com.google"));
        // The list the stub server hands back in its registration answer.
        server.networkList = "inmobi_interstitial,admob_interstitial";
        registered();
        JSONObject sent = server.received("user registration").get(0);
        // The five fields are joined into one string so a single assertion checks all of them at
        // once.
        assertEquals("com.calvirix.fourpiconeword fourpiconeword-android device-0001 player@example.com 1.0",
                sent.getString("app_package_name") + " " + sent.getString("app_id") + " " + sent.getString("device_id")
                        + " " + sent.getString("user_email") + " " + sent.getString("app_version"));
        assertEquals("inmobi_interstitial,admob_interstitial", AdManager.networkList);

        // A second instance starts from the default list again, as the next line checks, until
        // getRegistered reads the stored answer.
        RecordingAds again = new RecordingAds(activity);
        assertEquals(IP_adUnitIDs.DEFAULT_NETWORK_LIST, AdManager.networkList);
        again.getRegistered();
        assertEquals("inmobi_interstitial,admob_interstitial", AdManager.networkList);
        // Each construction sends a notification registration. Waiting for both lets the second
        // instance's asynchronous work finish before registration requests are counted, so a count
        // of one shows that no second registration was sent.
        MainLoop.idleUntil(() -> server.notificationRegistrations.size() >= 2);
        assertEquals(1, server.received("user registration").size());
    }

    @Test
    public void anAnswerOtherThanOneLeavesTheUserUnregistered() {
        // A status other than "1" and a reply that is not JSON must both leave the status at "0"
        // and the network list at its default, even though the first reply names a list.
        RegistrationCallback callback = new RegistrationCallback(null);
        callback.deliverResult("{\"status\":\"0\",\"network_list\":\"admob_interstitial\"}");
        callback.deliverResult("Service unavailable");
        assertEquals("0", AdManager.prefs.getString("ip_userRegisteredStatus", "0"));
        assertEquals(IP_adUnitIDs.DEFAULT_NETWORK_LIST, AdManager.networkList);
    }

    /**
     * Enables all six networks and waits for eight loaded lines: two each from AdMob, Chartboost
     * and AdColony, and one each from RevMob and InMobi. Jaldevel reports through its loaded
     * status instead of a line.
     */
    private void loadAll() throws InterruptedException {
        ads.setAdmobEnabled(true);
        ads.setChartboost(true);
        ads.setRevmob(true);
        ads.setAdcolony(true);
        ads.setInMobiEnabled(true);
        ads.setJaldevelEnabled(true);
        ads.loadAds();
        MainLoop.idleUntil(() -> ads.count("loaded ") == 8 && ads.getJaldevelLoadedStatus("Default")[0].equals("true"));
    }

    @Test
    public void loadAdsStartsEveryEnabledNetwork() throws Exception {
        loadAll();
        assertEquals(new HashSet<>(Arrays.asList("loaded admob_banner", "loaded admob_interstitial", "loaded chartboost_interstitial",
                "loaded chartboost_video", "loaded adcolony_video", "loaded adcolony_rewarded", "loaded revmob_fullscreen",
                "loaded inmobi_interstitial")), new HashSet<>(ads.events));
        // The survey fetch goes to the default location with the placeholder publisher key.
        assertEquals("Default", server.received("fetch-survey").get(0).getString("app_location"));
        assertEquals("PUBLISHER_KEY_PLACEHOLDER", server.received("fetch-survey").get(0).getString("publisher_key"));
    }

    @Test
    public void showAdsTakesTheFirstEnabledReadyNetworkInListOrder() throws Exception {
        // AdColony comes first in this list but is not enabled here, so showAds must skip it.
        server.networkList = "adcolony_video,revmob_fullscreen,admob_interstitial,chartboost_interstitial";
        registered();
        ads.setRevmob(true);
        ads.setAdmobEnabled(true);
        ads.setChartboost(true);
        ads.loadAds();
        // Five loaded lines: AdMob banner and interstitial, both Chartboost formats, and RevMob.
        MainLoop.idleUntil(() -> ads.count("loaded ") == 5);
        ads.events.clear();
        assertEquals("revmob_fullscreen", ads.showAds());
        assertEquals("admob_interstitial", ads.showAds());
        assertEquals("chartboost_interstitial", ads.showAds());
        // With nothing enabled and ready left, showAds returns an empty string.
        assertEquals("", ads.showAds());
        assertEquals(Arrays.asList("shown revmob_fullscreen", "dismissed revmob_fullscreen", "shown admob_interstitial",
                "dismissed admob_interstitial", "shown chartboost_interstitial", "dismissed chartboost_interstitial"), ads.events);
        // After its dismissal the AdMob interstitial loads again, while the stub Chartboost caches
        // only once, so only AdMob can be shown a second time.
        MainLoop.idleUntil(() -> ads.count("loaded admob_interstitial") == 1);
        assertEquals("a closed interstitial loads again", "admob_interstitial", ads.showAds());
    }

    @Test
    public void eachShowCallReportsShownDismissedRewardedOrFailed() throws Exception {
        loadAll();
        ads.events.clear();
        // The rectangle call places the shared AdMob banner view as the first child of the layout
        // it hands to onRectangleAdShown.
        ads.showAdmobRectangle();
        assertSame(AdManager.admobBanner, ads.rectangle.getChildAt(0));
        ads.showAdmobInterstitial();
        // Where a format is called twice, the second call finds nothing cached, since the first
        // show used it up and no reload has arrived yet, so it is reported as failed.
        ads.showAdmobInterstitial();
        ads.showChartboostInterstitial();
        ads.showChartboostInterstitial();
        // A rewarded video reports a completion with the value 1 between being shown and being
        // dismissed.
        ads.showChartboostRewardedVideo();
        ads.showAdcolonyVideo();
        ads.showAdColonyRewardedVideo();
        ads.showAdColonyRewardedVideo();
        assertEquals(Arrays.asList("rectangle admob_banner", "shown admob_interstitial", "dismissed admob_interstitial",
                "failed admob_interstitial", "shown chartboost_interstitial", "dismissed chartboost_interstitial",
                "failed chartboost_interstitial", "shown chartboost_video", "rewardedVideo chartboost_video 1",
                "dismissed chartboost_video", "shown adcolony_video", "dismissed adcolony_video", "shown adcolony_rewarded",
                "rewardedVideo adcolony_rewarded 1", "dismissed adcolony_rewarded", "failed adcolony_rewarded"), ads.events);
    }

    /**
     * showJaldevel only starts an activity by intent, so the test takes that intent from the
     * shadow and builds JaldevelActivity from it to be able to click its views.
     */
    private JaldevelActivity openSurvey(String location) {
        ads.showJaldevel(location);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(JaldevelActivity.class, intent).setup().get();
    }

    @Test
    public void surveysAreShownRewardedUploadedAndCounted() throws Exception {
        ads.setJaldevelEnabled(true);
        ads.loadAds();
        MainLoop.idleUntil(() -> ads.getJaldevelLoadedStatus("Default")[0].equals("true"));
        // The full status after loading; its values come from the survey the stub server returns.
        assertArrayEquals(new String[] {"true", "3", "10", "101", "true"}, ads.getJaldevelLoadedStatus("Default"));
        JaldevelActivity survey = openSurvey("Default");
        survey.findViewById(R.id.option_one).performClick();
        // Starting the survey already sets the loaded flag back to "false".
        assertEquals("false", ads.getJaldevelLoadedStatus("Default")[0]);
        // The following steps answer a choice question, a free-text question and a rating
        // question, each read as the flipper's current view after the previous answer moved it on.
        View question = ((ViewFlipper) survey.findViewById(R.id.vf)).getCurrentView();
        ((ViewGroup) question).getChildAt(2).performClick();
        question = ((ViewFlipper) survey.findViewById(R.id.vf)).getCurrentView();
        ((EditText) question.findViewById(R.id.edit_text_option_one)).setText("Crosswords");
        question.findViewById(R.id.option_submit).performClick();
        question = ((ViewFlipper) survey.findViewById(R.id.vf)).getCurrentView();
        question.findViewWithTag("rate_image_9").performClick();
        question.findViewById(R.id.option_submit).performClick();
        MainLoop.idleUntil(() -> ads.count("surveyUploaded") == 1);
        assertTrue(ads.events.contains("surveyRewarded jaldevel_survey 10 coins"));
        assertTrue(ads.events.contains("surveyUploaded Default 10 coins"));
        // Each counter holds three comma-separated values; one completed survey leaves exactly
        // these stored values.
        assertEquals("1,1,1", AdManager.prefs.getString("cnt_jaldevel", ""));
        assertEquals("0,0,1", AdManager.prefs.getString("cnt_welnorix", ""));
    }

    @Test
    public void aDisqualifyingAnswerReachesTheApp() throws Exception {
        ads.setJaldevelEnabled(true);
        ads.loadAds();
        // A second location is fetched separately and its status is tracked under its own name.
        ads.getJaldevel().fetchSurvey("Screening");
        MainLoop.idleUntil(() -> ads.getJaldevelLoadedStatus("Screening")[0].equals("true"));
        JaldevelActivity survey = openSurvey("Screening");
        // The fifth child of the first question is the answer that disqualifies.
        View never = ((ViewGroup) ((ViewFlipper) survey.findViewById(R.id.vf)).getCurrentView()).getChildAt(4);
        never.performClick();
        MainLoop.idleUntil(() -> ads.count("surveyDisqualified") == 1);
        assertTrue(ads.events.contains("surveyDisqualified Screening 3 coins"));
        // A disqualified survey must give no reward.
        assertFalse(ads.events.toString().contains("surveyRewarded"));
    }

    @Test
    public void heartbeatAndInAppAlertReachTheServer() throws Exception {
        // incrementCounter adds one at the given position and returns the new counter. With
        // nothing stored it starts from 0,0,0, so position 1 gives the 0,1,0 sent in the
        // heartbeat.
        WelnoRixAds.jaldevelCounter = WelnoRixAds.incrementCounter("cnt_jaldevel", WelnoRixAds.jaldevelCounter, 1);
        IP_master.clockHeartBeat();
        IP_master.inappAlert("level 12 reached");
        MainLoop.idleUntil(() -> !server.received("heartbeat").isEmpty() && !server.received("in-app alert").isEmpty());
        JSONObject heartbeat = server.received("heartbeat").get(0);
        // welnorix_counter was never incremented here, so it goes out as 0,0,0.
        assertEquals("fourpiconeword-android device-0001 0,1,0 0,0,0", heartbeat.getString("app_id") + " "
                + heartbeat.getString("device_id") + " " + heartbeat.getString("jaldevel_counter") + " "
                + heartbeat.getString("welnorix_counter"));
        assertEquals("level 12 reached", server.received("in-app alert").get(0).getString("alert"));
    }

    @Test
    public void countersLoadTheStoredValuesOnFirstUse() {
        // With the static counter null, the stored value must be loaded first: from 2,3,4,
        // position 2 gives 2,3,5, and position 0 then gives 3,3,5.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("cnt_welnorix", "2,3,4").commit();
        WelnoRixAds.welnorixCounter = WelnoRixAds.incrementCounter("cnt_welnorix", WelnoRixAds.welnorixCounter, 2);
        WelnoRixAds.welnorixCounter = WelnoRixAds.incrementCounter("cnt_welnorix", WelnoRixAds.welnorixCounter, 0);
        assertEquals("3,3,5", AdManager.prefs.getString("cnt_welnorix", ""));
    }

    @Test
    public void adColonyFollowsResumeAndPauseOnlyWhenEnabled() {
        // Pausing first puts the static SDK state into a known starting point.
        AdColony.pause();
        // With AdColony still disabled, onResume must not resume it.
        ads.onResume();
        assertTrue("disabled", AdColony.isPaused());
        ads.setAdcolony(true);
        ads.onResume();
        assertFalse(AdColony.isPaused());
        ads.onPause();
        assertTrue(AdColony.isPaused());
    }
}
