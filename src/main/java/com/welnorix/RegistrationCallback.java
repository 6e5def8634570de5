package com.welnorix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the ad server's answer to the user registration: status "1" registers the user and keeps
 * the server's network list; any other answer leaves the user unregistered.
 */
final class RegistrationCallback implements StringResultCallback {

    RegistrationCallback(AdManager adManager) {
    }

    @Override
    public void deliverResult(String result) {
        try {
            JSONObject answer = new JSONObject(result);
            if (answer.getString("status").equals("1")) {
                AdManager.networkList = answer.getString("network_list");
                AdManager.prefs.edit().putString("ip_userRegisteredStatus", "1")
                        .putString("ip_networkList", AdManager.networkList).commit();
            }
        } catch (JSONException e) {
            DebugLog.log("Registration answer not understood: " + result);
        }
    }
}
