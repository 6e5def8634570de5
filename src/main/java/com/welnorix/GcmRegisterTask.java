/*
 * Runs one device-registration attempt in the background. It asks GoogleCloudMessaging for a
 * registration id, then posts that id to the ad network through
 * GcmRegistrationActivity.uploadRegistration. All of its state lives in GcmRegistrationActivity's
 * static fields, and registrationUrl and requestBody must be set before the upload reads them. If
 * registrationId holds an id, that id is saved and sent; failing that, a previously saved id is
 * resent. With neither, the task sleeps and starts a new task, so attempts repeat until an id is
 * obtained or the sleep is interrupted.
 */
package com.welnorix;

import android.os.AsyncTask;
import android.provider.Settings;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class GcmRegisterTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // On IOException the field keeps its earlier value, which is NOTHING_FOUND until some
            // attempt succeeds, so the check below falls through to the saved id or to a retry.
            GcmRegistrationActivity.registrationId =
                    GcmRegistrationActivity.gcm.register(IP_adUnitIDs.GCM_PROJECT_ID);
            DebugLog.log("############## DEBUG :: REG ID :: " + GcmRegistrationActivity.registrationId);
        } catch (IOException e) {
            DebugLog.log("############## DEBUG :: REG ID EXCEPTION :: ");
            e.printStackTrace();
        }
        //got registration id, upload it if new or already registered
        if (!GcmRegistrationActivity.registrationId.equals("NOTHING_FOUND")) {
            // Saving first lets a later attempt that gets no id resend this one through the else
            // branch.
            GcmRegistrationActivity.savedRegistrationId = GcmRegistrationActivity.registrationId;
            GcmRegistrationActivity.registrationUrl =
                    "https://www.adnetwork.example/api/action/do-register-for-notification.php";
            try {
                String androidId = Settings.Secure.getString(GcmRegistrationActivity.activity
                        .getApplicationContext()
                        .getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // Each value is URL-encoded, so the body is plain ASCII; if encoding throws,
                // requestBody keeps whatever an earlier attempt left in it.
                GcmRegistrationActivity.requestBody =
                        "app_id=" + URLEncoder.encode(IP_adUnitIDs.APP_ID, "UTF-8") +
                                "&regid=" +
                                URLEncoder.encode(GcmRegistrationActivity.savedRegistrationId, "UTF-8") +
                                "&device_id=" +
                                URLEncoder.encode(androidId, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String response = GcmRegistrationActivity.uploadRegistration();
            DebugLog.log("######## DEBUG :: NOTIFICATION REGISTRATION REQUEST  :: " +
                    GcmRegistrationActivity.requestBody);
            DebugLog.log("######## DEBUG :: NOTIFICATION REGISTRATION RESPONSE :: " + response);
            //response may be an error, hence it is not checked
            GcmRegistrationActivity.registrationState = 0;
        } else {
            //use old registration id
            if (!GcmRegistrationActivity.savedRegistrationId.equals("NOTHING_FOUND")) {
                // Same request as above, built from the id kept by an earlier attempt.
                GcmRegistrationActivity.registrationUrl =
                        "https://www.adnetwork.example/api/action/do-register-for-notification.php";
                try {
                    String androidId = Settings.Secure.getString(GcmRegistrationActivity.activity
                            .getApplicationContext()
                            .getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    GcmRegistrationActivity.requestBody =
                            "app_id=" + URLEncoder.encode(IP_adUnitIDs.APP_ID, "UTF-8") +
                                    "&regid=" +
                                    URLEncoder.encode(GcmRegistrationActivity.savedRegistrationId, "UTF-8") +
                                    "&device_id=" +
                                    URLEncoder.encode(androidId, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String response = GcmRegistrationActivity.uploadRegistration();
                DebugLog.log("######## DEBUG :: NOTIFICATION REGISTRATION REQUEST  :: " +
                        GcmRegistrationActivity.requestBody);
                DebugLog.log("######## DEBUG :: NOTIFICATION REGISTRATION RESPONSE :: " + response);
                //response may be an error, hence it is not checked
                GcmRegistrationActivity.registrationState = 0;
            } else {
                //calling method periodically until registration id is obtained
                try {
                    // State 1 marks a pending retry; it goes back to 0 once an upload is made or
                    // the wait is interrupted.
                    GcmRegistrationActivity.registrationState = 1;
                    // The delay grows by 5000 ms per retry from its initial 15000: the first wait
                    // is 20000 ms, the second 25000 ms, and so on, since nothing here resets it.
                    GcmRegistrationActivity.retryDelayMs += 5000;
                    Thread.sleep(GcmRegistrationActivity.retryDelayMs);
                    // Queues a new task rather than looping here, so this task ends right after
                    // its sleep.
                    GcmRegistrationActivity.startRegistration();
                } catch (InterruptedException e) {
                    GcmRegistrationActivity.registrationState = 0;
                }
            }
        }
        return null;
    }

}
