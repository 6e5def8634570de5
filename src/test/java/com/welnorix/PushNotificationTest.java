/*
 * Tests the push-notification path under Robolectric with a stub server that can serve icon.png
 * and banner.png. Building RecordingAds registers the device for notifications. A received push
 * broadcast starts GCMNotificationIntentService, which posts a system notification and passes the
 * push fields to onReceivingNotification. Direct calls to sendNotification and sendoutNotification
 * cover the big-picture, hidden and missing-image cases, and what was posted is read from the
 * shadow NotificationManager.
 */
package com.welnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MainLoop;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private StubServer server;
    private Activity activity;
    private RecordingAds ads;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Only these image names are known to the server; tests use missing.png as a name it
        // lacks.
        server.notificationImages.add("icon.png");
        server.notificationImages.add("banner.png");
        activity = RecordingAds.device();
        ads = new RecordingAds(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<Notification> posted() {
        // All notifications posted so far, read through the Robolectric shadow of the system
        // service.
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void constructingTheAppsMasterRegistersForNotifications() throws Exception {
        // setUp already built RecordingAds, whose construction starts the registration, so the
        // test only waits for it to reach the server.
        MainLoop.idleUntil(() -> !server.notificationRegistrations.isEmpty() && GcmRegistrationActivity.registrationState == 0);
        Map<String, String> registration = server.notificationRegistrations.get(0);
        // Three fields are joined so one assertion checks app id, registration id and device id
        // together.
        assertEquals("fourpiconeword-android com.calvirix.fourpiconeword:000000000000 device-0001",
                registration.get("app_id") + " " + registration.get("regid") + " " + registration.get("device_id"));
    }

    @Test
    public void aReceivedPushIsPostedAndHandedToTheApp() throws Exception {
        // Action, category and package are set so the broadcast reaches the app's push receiver;
        // the extras are the push fields the service reads.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.calvirix.fourpiconeword")
                .setPackage("com.calvirix.fourpiconeword")
                .putExtra("functionName", "openLevel").putExtra("userDefaultKey", "level").putExtra("userDefaultValue", "7")
                .putExtra("title", "New levels").putExtra("message", "Ten new puzzles").putExtra("notifType", "IP_NOTIF_NORMAL")
                .putExtra("imgName", "banner.png").putExtra("iconName", "icon.png")
                .putExtra("param1", "a").putExtra("param2", "b").putExtra("param3", "c");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        MainLoop.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GCMNotificationIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services without running them, so the test builds the
        // service and calls onHandleIntent itself.
        Robolectric.buildIntentService(GCMNotificationIntentService.class, started).create().get().onHandleIntent(started);

        Notification notification = posted().get(0);
        assertEquals("New levels|Ten new puzzles", notification.extras.getString(Notification.EXTRA_TITLE) + "|"
                + notification.extras.getString(Notification.EXTRA_TEXT));
        // The large icon comes from the downloaded icon.png.
        assertNotNull(notification.getLargeIcon());
        // The app receives function, key, value, title, message, type and image name; the icon
        // name and the three params are not passed on.
        assertEquals("[notification openLevel|level|7|New levels|Ten new puzzles|IP_NOTIF_NORMAL|banner.png]",
                ads.events.toString());
    }

    @Test
    public void bigPictureCarriesThePictureAndHiddenPostsNothing() {
        // sendNotification returns whether the notification was handled; here both image names
        // exist on the server.
        assertTrue(GCMNotificationIntentService.sendNotification("f", "k", "v", "Big", "Look", "IP_NOTIF_BIG_PICTURE",
                "banner.png", "icon.png", "", "", ""));
        assertNotNull(posted().get(0).extras.getParcelable(Notification.EXTRA_PICTURE));
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        assertTrue(GCMNotificationIntentService.sendNotification("f", "k", "v", "Quiet", "Data", "IP_NOTIF_HIDDEN",
                "banner.png", "icon.png", "", "", ""));
        assertTrue(posted().isEmpty());
        // The hidden push posts nothing yet still reaches the app, so the two calls give two
        // events.
        assertEquals(2, ads.events.size());
    }

    @Test
    public void aBigPictureWithoutItsImageIsDropped() {
        // A big picture whose image cannot be fetched returns false, posts nothing and does not
        // reach the app.
        assertFalse(GCMNotificationIntentService.sendNotification("f", "k", "v", "Big", "Look", "IP_NOTIF_BIG_PICTURE",
                "missing.png", "icon.png", "", "", ""));
        assertTrue(posted().isEmpty());
        assertTrue(ads.events.isEmpty());
    }

    @Test
    public void theAppsOwnNotificationUsesTheIconItSetEvenWithoutAnIconImage() {
        // The icon set by the app becomes the small icon, and it also serves as the large icon
        // when the iconName image is not available.
        ads.setNotificationSmallIcon(android.R.drawable.ic_dialog_info);
        ads.sendoutNotification("daily", "bonus", "50", "Daily bonus", "Collect 50 coins", "IP_NOTIF_NORMAL", "",
                "missing.png", "", "", "");
        Notification notification = posted().get(0);
        assertEquals(android.R.drawable.ic_dialog_info, notification.getSmallIcon().getResId());
        assertNotNull("falls back to the set icon", notification.getLargeIcon());
        // An empty image name reaches the app as an empty last field.
        assertEquals("[notification daily|bonus|50|Daily bonus|Collect 50 coins|IP_NOTIF_NORMAL|]", ads.events.toString());
    }
}
