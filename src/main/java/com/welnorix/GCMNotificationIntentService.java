/*
 * Receives push messages delivered through Google Cloud Messaging and turns them into status-bar
 * notifications. The wakeful receiver hands each message intent to onHandleIntent on the service's
 * worker thread. It waits about fifteen seconds, copies the payload extras into strings and calls
 * the static sendNotification. That method builds a plain or big-picture notification from
 * downloaded images and then passes the payload on through
 * GcmRegistrationActivity.forwardNotification. It depends on the static
 * GcmRegistrationActivity.activity and notificationIcon being set beforehand, because they supply
 * the context, resources and small icon.
 */
package com.welnorix;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GCMBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a partial wake lock for this service while the
 * service does its work. When the service is finished, it calls {@code completeWakefulIntent()} to release the wake lock.
 */
public class GCMNotificationIntentService extends IntentService {
    /**
     * Every notification is posted under this one id, so a new message replaces whichever
     * notification from this service is still showing.
     */
    public static final int    NOTIFICATION_ID = 1;
    /**
     * Static and shared across calls; it is fetched again from the activity each time a
     * notification is actually shown.
     */
    private static NotificationManager notificationManager;
    public static final String TAG = "GCMNotificationIntentService";

    public GCMNotificationIntentService() {
        super("GcmIntentService");
    }

    /**
     * Returns false only when the NotificationManager lookup throws or, for big-picture messages,
     * when the picture cannot be downloaded; in those cases forwardNotification is never reached.
     * Every other path, including hidden and unrecognised types, forwards the payload and returns
     * true.
     */
    public static boolean sendNotification(String functionName, String udKey, String udVal, String title, String message, String type, String img, String icon, String param1, String param2, String param3){
        Bitmap image = null, iconImage = null;
        // Names are URI-encoded and appended to a fixed base path, so an image name of "a b.png"
        // becomes ".../notif_ads/a%20b.png".
        String imageUrl = "http://www.adserver.example/api/notif_ads/" + Uri.encode(img), iconpath = "http://www.adserver.example/api/notif_ads/" + Uri.encode(icon);
        int smallIcon = GcmRegistrationActivity.notificationIcon;

        if(iconpath!=null && !iconpath.equals("")){
            iconImage = Utils.downloadBitmap(iconpath);
        }
        if(iconImage == null){
            DebugLog.log("We got null as icon image. Aborting to show any notification");
            // A failed icon download falls back to the bitmap of the app's own small-icon
            // resource. The notification is still shown with that large icon.
            iconImage = BitmapFactory.decodeResource(GcmRegistrationActivity.activity.getResources(), GcmRegistrationActivity.notificationIcon);
        }
        // The type match is exact and case-sensitive; a value such as "ip_notif_normal" shows
        // nothing yet still reaches the forward call below.
        if(type.equals("IP_NOTIF_NORMAL")){
            try {
                notificationManager = (NotificationManager) GcmRegistrationActivity.activity.getSystemService(Context.NOTIFICATION_SERVICE);
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }

            // Tapping reopens the class of the current GcmRegistrationActivity.activity; request
            // code 0 and flags 0 are used for both notification styles.
            PendingIntent intent = PendingIntent.getActivity(GcmRegistrationActivity.activity, 0, new Intent(GcmRegistrationActivity.activity, GcmRegistrationActivity.activity.getClass()), 0);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(GcmRegistrationActivity.activity)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setSmallIcon(smallIcon)
                    .setLargeIcon(iconImage)
                    .setContentIntent(intent)
                    .setContentText(message);
            notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
            
        } else if(type.equals("IP_NOTIF_HIDDEN")){
            // hidden notifications are only forwarded, nothing is shown
        } else if(type.equals("IP_NOTIF_BIG_PICTURE")){
            if(imageUrl!=null && !imageUrl.equals("")){
                image = Utils.downloadBitmap(imageUrl);
            }
            // Unlike the icon, the big picture has no fallback, so a failed download ends the call
            // before any notification or forward happens.
            if(image == null){
                DebugLog.log("We got null as image. Aborting to show any notification");
                return false;
            }
            try {
                notificationManager = (NotificationManager) GcmRegistrationActivity.activity.getSystemService(Context.NOTIFICATION_SERVICE);
            } catch (Exception e){
                e.printStackTrace();
                return false;
            }

            PendingIntent intent = PendingIntent.getActivity(GcmRegistrationActivity.activity, 0, new Intent(GcmRegistrationActivity.activity, GcmRegistrationActivity.activity.getClass()), 0);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(GcmRegistrationActivity.activity)
                            .setAutoCancel(true)
                            .setContentTitle(title)
                            .setLargeIcon(iconImage)
                            .setSmallIcon(smallIcon)
                            .setContentIntent(intent)
                            .setContentText(message);
            // The expanded view shows the downloaded picture with the same title as the collapsed
            // view.
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.bigPicture(image);
            style.setBigContentTitle(title);
            mBuilder.setStyle(style);
            notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        }
        // Only img is forwarded; icon and param1 to param3 do not reach the callback.
        GcmRegistrationActivity.forwardNotification(functionName, udKey, udVal, title, message, type, img);
        return true;
    }

    /**
     * Only MESSAGE_TYPE_MESSAGE leads to a notification; send-error and deleted messages, and
     * intents with empty extras, fall straight through to releasing the wake lock.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            /*
             * Filter messages based on message type; only regular messages are handled.
             **/
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                /*
                 * This loop represents the service doing some work.
                 */
                for (int i = 0; i < 3; i++) {
                    // Three passes of 5000 ms each delay the notification by about 15 seconds. An
                    // interrupt ends only the current sleep and the loop continues. This runs on
                    // the IntentService worker thread, not the UI thread.
                    DebugLog.log("Working... " + (i + 1) + "/5 @ " + SystemClock.elapsedRealtime());
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                    }
                }
                // Each extra is turned into text by string concatenation, so a missing key arrives
                // as the text "null" instead of a Java null. For that reason sendNotification can
                // call type.equals without a null check.
                DebugLog.log("Completed work @ " + SystemClock.elapsedRealtime());
                // Post notification of received message.

                sendNotification(
                        "" + extras.get("functionName"),
                        "" + extras.get("userDefaultKey"),
                        "" + extras.get("userDefaultValue"),
                        "" + extras.get("title"),
                        "" + extras.get(IP_adUnitIDs.MESSAGE_KEY),
                        "" + extras.get("notifType"),
                        "" + extras.get("imgName"),
                        "" + extras.get("iconName"),
                        "" + extras.get("param1"),
                        "" + extras.get("param2"),
                        "" + extras.get("param3")
                );
                DebugLog.log("Received: " + extras.toString());
                // getString yields null when the key is absent or not a String, and the log line
                // then shows "null".
                DebugLog.log("################## MESSAGE RECEIVED :: " + extras.getString(IP_adUnitIDs.MESSAGE_KEY));
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GCMBroadcastReceiver.completeWakefulIntent(intent);
    }
}
