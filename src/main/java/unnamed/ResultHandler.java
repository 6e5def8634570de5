/*
 * Builds one upload request from values in the SDK preference file, posts it off the main thread,
 * and then calls onSuccess or onFailure on the main thread. upload gathers the publisher key, the
 * app id, the pending survey response and five demographic answers into a map. It turns the map
 * into one encrypted JSON string sent as the single form field q, and posts it through
 * MessageHandler.post. Subclasses supply the two callbacks, as SurveyStore.handleSurveyCompletion
 * does.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the stored survey response with the stored demographics, then reports the result on the
 * main thread. A successful upload clears the stored response.
 */
public abstract class ResultHandler {
    private Context context;

    public ResultHandler(Context context) {
        this.context = context;
    }

    abstract void onSuccess();

    abstract void onFailure();

    public void upload() {
        // Final so that onPostExecute, which runs later on the main thread, can remove the pending
        // response from these same preferences.
        final SharedPreferences prefs = context.getSharedPreferences(SurveyStore.PREFERENCES, Context.MODE_PRIVATE);
        Map map = new HashMap();
        map.put("purpose", "upload-survey-response");
        map.put("publisher_key", prefs.getString("publisher_key", ""));
        map.put("app_id", prefs.getString("app_id", ""));
        map.put("survey_response", prefs.getString("pending_survey_string", ""));
        // A demographic that was never answered is sent as NOT_SET rather than left out, so the
        // request always carries all five keys.
        for (String key : new String[] {"gender", "age", "marital", "vehicle", "qualification"}) {
            map.put(key, prefs.getString(key, "NOT_SET"));
        }
        final Map params = new HashMap();
        params.put("q", CryptoHelper.encrypt(CryptoHelper.toJson(map), "YOUR_REQUEST_KEY"));
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... unused) {
                try {
                    String body = MessageHandler.post(SurveyStore.API_URL, params);
                    // Only a JSON body whose status field is exactly success counts as uploaded; a
                    // non-2xx answer, a body that is not JSON or any other status all become
                    // false.
                    return "success".equals(new JSONObject(body).optString("status"));
                } catch (java.io.IOException | JSONException e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean uploaded) {
                if (uploaded) {
                    // The stored response is removed only after a confirmed upload, so after a
                    // failure it is still there for another attempt.
                    prefs.edit().remove("pending_survey_string").commit();
                    onSuccess();
                } else {
                    onFailure();
                }
            }
        }.execute();
    }
}
