/*
 * Fetches one survey per location and shows it. The constructor saves the publisher key and app id
 * in preferences. fetchSurvey runs download on a background task: it posts an encrypted request,
 * copies the returned settings into those preferences, saves every listed media file into the
 * location's private folder and stores the survey as pending. The outcome reaches the listener on
 * the main thread. showSurvey passes the pending survey and its collaborators to JaldevelActivity
 * through static fields, which are set before that activity is started.
 */
package com.jaldevel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CryptoHelper;
import unnamed.MessageHandler;
import unnamed.SurveyStore;

/**
 * The survey SDK's entry point: fetches a location's survey with its media and shows it in
 * JaldevelActivity, reporting through the listener.
 */
public class Jaldevel {
    /**
     * Each media name is URL-encoded and appended to this base.
     */
    private static final String MEDIA_URL = "https://survey-api.example/api_sdk/media/";
    private Activity host;
    private JaldevelListener listener;
    /**
     * Same preferences file as SurveyStore.PREFERENCES, so the server's settings and the keys
     * share one file.
     */
    private SharedPreferences prefs;
    private SurveyStore store;

    public Jaldevel(Activity host, String publisherKey, String appId, JaldevelListener listener) {
        this.host = host;
        this.listener = listener;
        this.prefs = host.getSharedPreferences(SurveyStore.PREFERENCES, Context.MODE_PRIVATE);
        // commit writes synchronously, so download can read the keys as soon as a fetch starts.
        this.prefs.edit().putString("publisher_key", publisherKey).putString("app_id", appId).commit();
        this.store = new SurveyStore(host);
    }

    public void fetchSurvey(final String location) {
        // Reported on the caller's thread, before any network work.
        listener.jaldevelSurveyFetchStarted(location);
        // The result is either the survey JSONObject or an error message String, and onPostExecute
        // tells them apart by type.
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... unused) {
                try {
                    return download(location);
                } catch (IOException | JSONException e) {
                    // getMessage can be null. toString never is, so the failure callback always
                    // receives some text.
                    return e.getMessage() == null ? e.toString() : e.getMessage();
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof JSONObject) {
                    JSONObject survey = (JSONObject) result;
                    // rewardValue and total_no_questions default to 0 and surveyId to "" when
                    // missing. The second argument is always true.
                    listener.jaldevelSurveyFetchSuccess(location, true, survey.optInt("rewardValue", 0),
                            survey.optString("surveyId"), survey.optInt("total_no_questions", 0));
                } else {
                    listener.jaldevelSurveyFetchFailed(location, (String) result);
                }
            }
        }.execute();
    }

    /**
     * Runs off the main thread: asks the server for the location's survey, keeps its settings,
     * saves its media in the location's folder and stores it as pending. Returns the survey.
     */
    private JSONObject download(String location) throws IOException, JSONException {
        Map map = new HashMap();
        map.put("purpose", "fetch-survey");
        map.put("app_location", location);
        // An empty string is sent when the constructor never stored a key.
        map.put("publisher_key", prefs.getString("publisher_key", ""));
        map.put("app_id", prefs.getString("app_id", ""));
        Map params = new HashMap();
        // The whole request travels as one encrypted JSON parameter named "q".
        params.put("q", CryptoHelper.encrypt(CryptoHelper.toJson(map), "YOUR_REQUEST_KEY"));
        JSONObject answer = new JSONObject(MessageHandler.post(SurveyStore.API_URL, params));
        // optString gives "" for a missing status, so any answer other than "success" fails. For
        // example, location "home" without a server message fails with "no survey for home".
        if (!answer.optString("status").equals("success")) {
            throw new IOException(answer.optString("message", "no survey for " + location));
        }
        // A missing "settings" object throws JSONException, which fetchSurvey reports as a
        // failure.
        JSONObject settings = answer.getJSONObject("settings");
        SharedPreferences.Editor editor = prefs.edit();
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, settings.getString(key));
        }
        // Settings are committed before any media is fetched, so they stay saved even if a later
        // download fails.
        editor.commit();
        // Private directory per location, created when absent, so surveys for different locations
        // keep separate media.
        File folder = host.getDir("location_" + location, Context.MODE_PRIVATE);
        JSONArray media = answer.optJSONArray("media");
        // The null check sits in the loop condition, so an answer without "media" downloads
        // nothing.
        for (int i = 0; media != null && i < media.length(); i++) {
            String name = media.getString(i);
            HttpURLConnection connection = (HttpURLConnection) new URL(MEDIA_URL + Uri.encode(name)).openConnection();
            try {
                // The name is encoded for the URL but used unchanged as the file name. An existing
                // file with that name is overwritten.
                FileOutputStream out = new FileOutputStream(new File(folder, name));
                out.write(MessageHandler.read(connection));
                out.close();
            } finally {
                // Runs even when the read or write throws.
                connection.disconnect();
            }
        }
        JSONObject survey = answer.getJSONObject("survey");
        // Reached only when every media download succeeded, so a failed fetch stores nothing as
        // pending.
        store.saveSurvey(location, survey);
        return survey;
    }

    /**
     * Opens the location's survey when one is pending; otherwise does nothing.
     */
    public void showSurvey(String location) {
        // Without a pending survey for this location the call is silently ignored.
        if (!store.isSurveyPending(location)) {
            return;
        }
        // The activity's inputs are passed through static fields, all assigned before
        // startActivity.
        JaldevelActivity.surveyParams = store.getSurveyParams(location);
        JaldevelActivity.hostActivity = host;
        JaldevelActivity.listener = listener;
        JaldevelActivity.appLocation = location;
        JaldevelActivity.surveyStore = store;
        host.startActivity(new Intent(host, JaldevelActivity.class));
    }
}
