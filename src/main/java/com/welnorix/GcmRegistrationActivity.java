/*
 * Holds the shared static state of notification registration, along with the blocking HTTP upload
 * that GcmRegisterTask uses. Creating an instance records the activity and listener, obtains the
 * GoogleCloudMessaging instance and starts the first registration task. That task then fills the
 * id, URL and body fields before calling uploadRegistration. Incoming notifications are handed to
 * the stored listener, and display requests go to GCMNotificationIntentService.
 */
package com.welnorix;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class GcmRegistrationActivity extends Activity {

    static Activity activity;
    private static IP_master notificationListener;
    /**
     * Base wait before a retry; GcmRegisterTask adds 5000 ms to it before each sleep.
     */
    static int retryDelayMs = 15000;
    public static int registrationState = 0;
    public static GoogleCloudMessaging gcm;
    /**
     * NOTHING_FOUND means no id yet; GcmRegisterTask compares against it.
     */
    static String registrationId = "NOTHING_FOUND";
    static String registrationUrl = "";
    static String requestBody = "";
    public static int notificationIcon = android.R.drawable.star_big_on;
    public static String savedRegistrationId = "NOTHING_FOUND";

    /**
     * Order matters: the static activity and gcm must be set before startRegistration, because the
     * task reads both.
     */
    public GcmRegistrationActivity(Activity currentActivity, IP_master notificationListener) {
        activity = currentActivity;
        GcmRegistrationActivity.notificationListener = notificationListener;
        gcm = GoogleCloudMessaging.getInstance(activity);
        startRegistration();
    }

    public static void startRegistration() {
        // On the pool, so that a retry's wait holds none of the app's other tasks.
        new GcmRegisterTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void setNotificationIcon(int resource) {
        notificationIcon = resource;
    }

    /**
     * Goes to the listener from the most recent constructor call, since all instances share one
     * static field.
     */
    public static void forwardNotification(String functionName, String udKey, String udVal,
                                           String title, String message, String type,
                                           String img) {
        notificationListener.onReceivingNotification(functionName, udKey, udVal, title,
                message, type, img);
    }

    public static boolean showNotification(String functionName, String udKey, String udVal,
                                           String title, String message, String type, String img,
                                           String icon, String param1, String param2,
                                           String param3) {
        // Returns whatever the service's sendNotification reports.
        return GCMNotificationIntentService.sendNotification(functionName, udKey, udVal, title,
                message, type, img, icon, param1, param2, param3);
    }

    /**
     * Posts requestBody as a form to registrationUrl and returns the response body, or null if
     * anything throws. It blocks on network I/O, which is why it is called from GcmRegisterTask's
     * background work.
     */
    static String uploadRegistration() {
        String response = null;
        HttpURLConnection urlConnection = null;
        String url = registrationUrl;
        DebugLog.log("########### DEBUG :: Inside uploading of registration for notification");
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            //send request
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            // Content-Length counts the bytes of the default-charset encoding, while writeBytes
            // sends one byte per char; the two agree because the body is URL-encoded ASCII.
            urlConnection.setRequestProperty("Content-Length",
                    Integer.toString(requestBody.getBytes().length));
            urlConnection.setRequestProperty("Content-Language", "en-US");
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            wr.writeBytes(requestBody);
            wr.flush();
            wr.close();
            //process response
            InputStream in = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuffer out = new StringBuffer();
            int i = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with a carriage return only between them: lines ok and 42 give
                // ok, a carriage return, then 42, with none at the end.
                if (i > 0)
                    out.append('\r');
                i++;
                out.append(line);
            }
            reader.close();
            response = out.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and on failure alike, so the connection is released even when null
            // is returned.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
