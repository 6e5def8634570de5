// The start, run the way this host runs the app (Robolectric): starts the stand-in server, creates
// and resumes MainActivity, lets registration, the ads and the survey fetch answer, presses
// "Show ad", then prints the app's callbacks and the texts on screen.
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvirix.fourpiconeword.MainActivity;
import com.jaldevel.sdk.JaldevelActivity;
import com.welnorix.IP_master;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        run();
    }

    /** Runs the start and returns the activity on screen after "Show ad". */
    public static Activity run() throws Exception {
        StubServer server = StubServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-0001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLoop.idleUntil(() -> !server.received("user registration").isEmpty() && callbacks("onAdLoaded") >= 8
                && PreferenceManager.getDefaultSharedPreferences(app).getString("ip_userRegisteredStatus", "0").equals("1")
                && ((IP_master) ReflectionHelpers.getField(main, "ads")).getJaldevelLoadedStatus("Default")[0].equals("true"));
        System.out.println("== Registration ==");
        System.out.println("sent: " + server.received("user registration").get(0));
        System.out.println("network list: " + server.networkList);
        click(main.getWindow().getDecorView(), "Show ad");
        MainLoop.idleUntil(() -> callbacks("showAds") == 1);
        Activity screen = main;
        // Under Robolectric, startActivity only records the intent and launches nothing, unlike a
        // device, so the harness builds the started JaldevelActivity from that intent itself; when
        // nothing or another activity was started, the texts are read from MainActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null && JaldevelActivity.class.getName().equals(next.getComponent().getClassName())) {
            screen = Robolectric.buildActivity(JaldevelActivity.class, next).setup().get();
        }
        System.out.println("== Callbacks (tag IP_master) ==");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IP_master")) {
            System.out.println(item.msg);
        }
        System.out.println("== Texts on screen ==");
        printTexts(screen.getWindow().getDecorView());
        server.stop();
        return screen;
    }

    private static long callbacks(String name) {
        return ShadowLog.getLogsForTag("IP_master").stream().map(item -> item.msg).filter(msg -> msg.startsWith(name)).distinct().count();
    }

    private static void click(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
