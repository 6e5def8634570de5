/*
 * Robolectric test of the host app's start path. It launches the app through AppStart and collects
 * the messages logged under the IP_master tag. It then checks that eight distinct networks
 * reported a load, that the survey was shown, and that the survey activity opened on its
 * confirmation question.
 */
package com.calvirix.fourpiconeword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.jaldevel.sdk.JaldevelActivity;
import com.jaldevel.sdk.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.AppStart;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theStartRegistersLoadsEveryNetworkAndShowsTheSurveyFirstInTheServersList() throws Exception {
        Activity screen = AppStart.run();
        List<String> callbacks = ShadowLog.getLogsForTag("IP_master").stream().map(item -> item.msg).collect(Collectors.toList());
        // distinct counts each network's load message once, even if the same message was logged
        // more than once.
        assertEquals(8, callbacks.stream().filter(msg -> msg.startsWith("onAdLoaded: ")).distinct().count());
        assertTrue(callbacks.contains("showAds: jaldevel_survey"));
        assertTrue(screen instanceof JaldevelActivity);
        assertEquals("Would you like to answer a short survey of 3 questions and earn 10 free coins ?",
                ((TextView) screen.findViewById(R.id.question_text)).getText().toString());
    }
}
