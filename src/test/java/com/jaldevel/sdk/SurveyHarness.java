/*
 * Test harness for the survey SDK. The constructor copies an image into a temporary folder, passes
 * the folder to a local server through a system property, starts the server, and creates a host
 * activity with a Jaldevel instance that reports to this harness. question and survey build the
 * JSON the server hands out, write stores it as the location name plus .json, and fetch and open
 * drive the SDK the way an app would. Each listener call is appended to events as a short string,
 * which tests compare against or wait on with waitFor.
 */
package com.jaldevel.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import stubserver.MainLoop;
import stubserver.StubServer;
import unnamed.SurveyStore;

/**
 * Writes surveys for the stand-in server, runs the SDK from a host activity as an app would, and
 * records what the listener is told.
 */
final class SurveyHarness implements JaldevelListener {
    /**
     * Synchronized so that appends and the test's reads stay consistent even if a listener call
     * arrives on another thread.
     */
    final List<String> events = Collections.synchronizedList(new ArrayList<>());
    final File folder;
    final StubServer server;
    final Activity host;
    final Jaldevel jaldevel;

    SurveyHarness() throws Exception {
        folder = Files.createTempDirectory("surveys").toFile();
        Files.copy(Paths.get("src/main/res/drawable/left.png"), new File(folder, "img.png").toPath());
        // The folder path is set only around StubServer.start and cleared straight after, so it
        // does not carry over into harnesses built later.
        System.setProperty("stub.surveys", folder.getPath());
        server = StubServer.start();
        System.clearProperty("stub.surveys");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        jaldevel = new Jaldevel(host, "publisher-1", "app-1", this);
    }

    /** A question with options "opt1".."optN" (image templates use img.png) that go on in order. */
    static JSONObject question(int theme, int number, int options) throws JSONException {
        JSONArray texts = new JSONArray();
        JSONArray next = new JSONArray();
        StringBuilder sequence = new StringBuilder();
        // Themes 8, 9 and 26 get img.png as every option text, the same file the survey lists as
        // media.
        boolean images = theme == 8 || theme == 9 || theme == 26;
        for (int i = 1; i <= options; i++) {
            texts.put(new JSONObject().put("op" + i, images ? "img.png" : "opt" + i));
            next.put(new JSONObject().put("op" + i + "NextQ", ""));
            // Zero-based indexes in order, comma-separated; for 3 options the sequence is 0,1,2.
            sequence.append(i > 1 ? "," : "").append(i - 1);
        }
        JSONObject q = new JSONObject().put("surveyThemeNo", theme).put("questionNo", number)
                .put("question", "Question " + number).put("options", texts).put("optionNextQues", next)
                .put("optsSequence", sequence.toString()).put("image1", "img.png").put("video", "clip.mp4")
                .put("branching_logic", "").put("default_branching", "").put("next_question_map", new JSONObject());
        // Five empty extra fields by default; tests overwrite the ones a template needs with put
        // on the returned object.
        for (int i = 1; i <= 5; i++) {
            q.put("extra" + i, "");
        }
        return q;
    }

    /** A rewarded survey of these questions, with the default settings changed by pairs in settings. */
    static JSONObject survey(JSONObject... questions) throws JSONException {
        JSONObject survey = new JSONObject().put("surveyId", "77").put("surveyType", "test").put("qTextColor", "#000000")
                .put("oTextColor", "#FFFFFF").put("customBtnColor", "#d63903").put("customBgColor", "#FFFFFF")
                .put("rewardEnable", "yes").put("rewardValue", "5").put("rewardCurrency", "gems").put("testToken", "")
                .put("testMode", "0").put("total_no_questions", "" + questions.length).put("enforceDemographics", "no")
                .put("details", new JSONArray(java.util.Arrays.asList(questions)));
        // Default settings: no confirmation screen, no upload popup, no saving of pending surveys,
        // and country IN; SurveyTest.settings changes them per test.
        JSONObject settings = new JSONObject().put("incentiveConfirmationDisplay", "false")
                .put("show_upload_popup", "no").put("save_pending_surveys", "no").put("country_code", "IN");
        // media names the file a fetch downloads along with the survey.
        return new JSONObject().put("survey", survey).put("settings", settings).put("media", new JSONArray().put("img.png"));
    }

    void write(String location, JSONObject answer) throws Exception {
        Files.write(new File(folder, location + ".json").toPath(), answer.toString().getBytes("UTF-8"));
    }

    void fetch(String location) throws Exception {
        int before = events.size();
        jaldevel.fetchSurvey(location);
        // Waits for at least two new events, the started event and then its success or failure.
        MainLoop.idleUntil(() -> events.size() > before + 1);
    }

    /** Fetches the location's survey and opens it as the host app would. */
    JaldevelActivity open(String location) throws Exception {
        fetch(location);
        jaldevel.showSurvey(location);
        // The intent that showSurvey started from the host is taken from the host's shadow and run
        // through a full setup, giving a created and resumed survey activity.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(JaldevelActivity.class, intent).setup().get();
    }

    static View current(Activity activity) {
        return ((ViewFlipper) activity.findViewById(R.id.vf)).getCurrentView();
    }

    /** The option whose tag names "option_N", in the question on screen. */
    static View option(Activity activity, int n) {
        return find(current(activity), "option_" + n);
    }

    private static View find(View view, String name) {
        // Depth-first search for a view whose tag is a String array of at least seven entries with
        // the name at index 6; returns null when no view in the tree matches.
        if (view.getTag() instanceof String[] && ((String[]) view.getTag()).length > 6
                && name.equals(((String[]) view.getTag())[6])) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; this is the same file SurveyStore and ResultHandler use.
        return host.getSharedPreferences(SurveyStore.PREFERENCES, 0);
    }

    /** The questions of the last uploaded response. */
    JSONArray uploadedQuestions() throws Exception {
        List<JSONObject> uploads = server.received("upload-survey-response");
        // Takes the newest upload, parses its survey_response field as JSON and returns that
        // object's questions array.
        return new JSONObject(uploads.get(uploads.size() - 1).getString("survey_response")).getJSONArray("questions");
    }

    void waitFor(String event) throws InterruptedException {
        // Runs the main loop until this exact event string has been recorded.
        MainLoop.idleUntil(() -> events.contains(event));
    }

    @Override
    public void jaldevelSurveyFetchFailed(String adLocation, String message) {
        events.add("fetchFailed " + adLocation);
    }

    @Override
    public void jaldevelSurveyComplete(String adLocation, int rewardValue, String currency, String requestToken, boolean showPopupAlert) {
        // Fields are joined by single spaces, so an empty currency leaves two spaces in a row, as
        // in complete Default 0  false.
        events.add("complete " + adLocation + " " + rewardValue + " " + currency + " " + showPopupAlert);
    }

    @Override
    public void jaldevelUserDisqualified(String adLocation, int rewardValue, String currency, String requestToken, boolean showPopupAlert) {
        events.add("disqualified " + adLocation);
    }

    @Override
    public void jaldevelSurveyFetchSuccess(String adLocation, boolean isRewarded, int rewardValue, String rewardName, int rewardSource) {
        events.add("fetchSuccess " + adLocation + " " + rewardValue + " " + rewardName + " " + rewardSource);
    }

    @Override
    public void jaldevelSurveyFetchStarted(String adLocation) {
        events.add("fetchStarted " + adLocation);
    }

    @Override
    public void jaldevelSurveyDisplayed(String adLocation) {
        events.add("displayed " + adLocation);
    }

    @Override
    public void jaldevelUploadFailed(String adLocation) {
        events.add("uploadFailed " + adLocation);
    }

    @Override
    public void jaldevelUploadComplete(String adLocation, int rewardValue, String currency, String requestToken, boolean showPopupAlert) {
        events.add("uploadComplete " + adLocation + " " + rewardValue + " " + currency);
    }

    @Override
    public void jaldevelSurveyConfirmationDeclined(String adLocation) {
        events.add("declined " + adLocation);
    }

    @Override
    public void jaldevelSurveyClosed(String adLocation) {
        events.add("closed " + adLocation);
    }
}
