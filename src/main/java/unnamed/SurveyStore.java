/*
 * Keeps per-location survey data in the SDK preference file and starts the upload when a survey is
 * finished. saveSurvey writes the survey JSON under survey_ plus the location and marks that
 * location pending. The pending flag is stored as the string true or false, and getSurveyParams
 * reads the saved JSON back as a flat map of strings. handleSurveyCompletion runs a ResultHandler
 * upload and turns its outcome into listener calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.jaldevel.sdk.JaldevelActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps each location's fetched survey and whether it is still pending in the SDK's preference
 * file, and hands a finished survey to the upload without a dialog.
 */
public final class SurveyStore {
    public static final String PREFERENCES = "com.survey.one.library.shared.preference";
    public static final String API_URL = "https://survey-api.example/api_sdk/api.php";
    private SharedPreferences prefs;

    public SurveyStore(Context context) {
        prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void saveSurvey(String location, JSONObject survey) {
        prefs.edit().putString("survey_" + location, survey.toString()).commit();
        // Every save marks the location pending again, so a survey that is fetched again counts as
        // pending even after an earlier one was shown.
        setSurveyPending(location, "true");
    }

    public void setSurveyPending(String location, String pending) {
        prefs.edit().putString("survey_pending_" + location, pending).commit();
    }

    public boolean isSurveyPending(String location) {
        // Any stored value other than the exact string true, and a missing entry, reads as not
        // pending.
        return prefs.getString("survey_pending_" + location, "false").equals("true");
    }

    /**
     * The stored survey's values as strings; nested arrays and objects as their JSON text.
     */
    public Map getSurveyParams(String location) {
        Map params = new HashMap();
        try {
            // A location with nothing saved parses as an empty object and gives an empty map.
            JSONObject survey = new JSONObject(prefs.getString("survey_" + location, "{}"));
            for (Iterator<String> keys = survey.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, survey.get(key).toString());
            }
        } catch (JSONException e) {
            // Only saveSurvey writes this value, always as a JSON object.
            throw new IllegalStateException(e);
        }
        return params;
    }

    public static void handleSurveyCompletion(Activity activity, final String location, final String rewardValue,
            final String rewardCurrency, final String requestToken, final String rewardEnabled, final boolean userDisqualified) {
        new ResultHandler(activity) {
            @Override
            void onSuccess() {
                // For a disqualified user, a successful upload ends here with no listener call at
                // all.
                if (userDisqualified) {
                    return;
                }
                // The case of yes does not matter; with YES and a rewardValue of 5 the listener
                // gets 5. rewardValue must parse as an int, or parseInt throws. Any other flag
                // value reports 0 and an empty currency.
                if (rewardEnabled.equalsIgnoreCase("yes")) {
                    JaldevelActivity.listener.jaldevelUploadComplete(location, Integer.parseInt(rewardValue), rewardCurrency, requestToken, true);
                } else {
                    JaldevelActivity.listener.jaldevelUploadComplete(location, 0, "", requestToken, false);
                }
            }

            @Override
            void onFailure() {
                // A failed upload is reported the same way whether or not the user was
                // disqualified.
                JaldevelActivity.listener.jaldevelUploadFailed(location);
            }
        }.upload();
    }
}
