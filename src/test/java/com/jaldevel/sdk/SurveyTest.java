/*
 * Robolectric tests of the survey flow, each on a fresh SurveyHarness. They cover fetching, the
 * confirmation screen, every question template, branching and disqualification, demographics and
 * the upload outcomes. Each test writes a survey for a location, opens it through the harness and
 * drives the views by clicks. It then checks the listener events, the requests the server received
 * and the values left in the SDK preference file. The server is stopped after every test.
 */
package com.jaldevel.sdk;

import static com.jaldevel.sdk.SurveyHarness.current;
import static com.jaldevel.sdk.SurveyHarness.option;
import static com.jaldevel.sdk.SurveyHarness.question;
import static com.jaldevel.sdk.SurveyHarness.survey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowToast;

import stubserver.MainLoop;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    private SurveyHarness sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SurveyHarness();
    }

    @After
    public void tearDown() {
        sdk.server.stop();
    }

    /**
     * Overwrites keys in the answer's settings object from name and value pairs; for example,
     * settings(answer, show_upload_popup, yes) turns the popup on. An odd number of strings throws
     * on the missing value.
     */
    private static JSONObject settings(JSONObject answer, String... pairs) throws Exception {
        for (int i = 0; i < pairs.length; i += 2) {
            answer.getJSONObject("settings").put(pairs[i], pairs[i + 1]);
        }
        return answer;
    }

    /**
     * Like settings, but for fields of the survey object such as testMode, testToken or
     * enforceDemographics.
     */
    private static JSONObject params(JSONObject answer, String... pairs) throws Exception {
        for (int i = 0; i < pairs.length; i += 2) {
            answer.getJSONObject("survey").put(pairs[i], pairs[i + 1]);
        }
        return answer;
    }

    private static int shown(JaldevelActivity activity) {
        // Zero-based index of the child the question flipper shows.
        return ((ViewFlipper) activity.findViewById(R.id.vf)).getDisplayedChild();
    }

    @Test
    public void fetchStoresTheSurveyWithItsMediaAsPending() throws Exception {
        sdk.write("Default", survey(question(1, 1, 4), question(1, 2, 4)));
        sdk.fetch("Default");
        // Exactly two events, in this order, so a successful fetch makes no other listener call.
        assertEquals("[fetchStarted Default, fetchSuccess Default 5 77 2]", sdk.events.toString());
        JSONObject request = sdk.server.received("fetch-survey").get(0);
        assertEquals("Default publisher-1 app-1", request.getString("app_location") + " "
                + request.getString("publisher_key") + " " + request.getString("app_id"));
        // The media file named in the answer is saved in the app directory location_Default.
        assertTrue(new File(sdk.host.getDir("location_Default", Context.MODE_PRIVATE), "img.png").isFile());
        assertEquals("true", sdk.prefs().getString("survey_pending_Default", ""));
        assertEquals("IN", sdk.prefs().getString("country_code", ""));
    }

    @Test
    public void fetchFailsForAnUnknownLocationAndADownServer() throws Exception {
        // Nowhere has no survey file, and the second fetch runs after the server has stopped; both
        // must end in fetchFailed.
        sdk.fetch("Nowhere");
        sdk.write("Default", survey(question(1, 1, 4)));
        sdk.server.stop();
        sdk.fetch("Default");
        assertEquals("[fetchStarted Nowhere, fetchFailed Nowhere, fetchStarted Default, fetchFailed Default]",
                sdk.events.toString());
        // A failed fetch writes no pending flag at all, not even false.
        assertEquals("", sdk.prefs().getString("survey_pending_Default", ""));
    }

    @Test
    public void confirmationAcceptedStartsTheSurveyAndRecordsTheImpression() throws Exception {
        sdk.write("Default", settings(survey(question(1, 1, 4), question(1, 2, 4)), "incentiveConfirmationDisplay", "true"));
        JaldevelActivity activity = sdk.open("Default");
        TextView text = activity.findViewById(R.id.question_text);
        // The confirmation text is built from the question count 2, the reward value 5 and the
        // currency gems.
        assertEquals("Would you like to answer a short survey of 2 questions and earn 5 free gems ?", text.getText().toString());
        // option_one accepts the survey. The impression is sent in the background, so the loop
        // runs until the server has received it before the other checks.
        activity.findViewById(R.id.option_one).performClick();
        MainLoop.idleUntil(() -> !sdk.server.received("upload-survey-impression").isEmpty());
        assertTrue(sdk.events.contains("displayed Default"));
        assertEquals("77", sdk.server.received("upload-survey-impression").get(0).getString("survey_id"));
        // Showing the survey turns its pending flag from true to false.
        assertEquals("false", sdk.prefs().getString("survey_pending_Default", ""));
        assertEquals("Question 1", ((TextView) current(activity).findViewById(R.id.question_text)).getText().toString());
    }

    @Test
    public void confirmationDeclinedReportsAndClosesAsBackDoes() throws Exception {
        sdk.write("Default", settings(survey(question(1, 1, 4)), "incentiveConfirmationDisplay", "true"));
        JaldevelActivity activity = sdk.open("Default");
        // option_two declines: a declined event is recorded without a displayed event, and the
        // activity is finishing at once.
        activity.findViewById(R.id.option_two).performClick();
        assertTrue(sdk.events.contains("declined Default"));
        assertFalse(sdk.events.contains("displayed Default"));
        assertTrue(activity.isFinishing());
        sdk.write("Default", settings(survey(question(1, 1, 4)), "incentiveConfirmationDisplay", "true"));
        JaldevelActivity backed = sdk.open("Default");
        // Back on the confirmation screen must close the activity too; the loop runs until it is
        // finishing.
        backed.onBackPressed();
        MainLoop.idleUntil(backed::isFinishing);
    }

    @Test
    public void everyTemplateRecordsItsAnswer() throws Exception {
        // The range question's extra5 text is what the toast shows when 42 is typed further down;
        // extra2 to extra4 are set alongside it.
        JSONObject range = question(34, 10, 1).put("extra2", "3").put("extra3", "1").put("extra4", "10").put("extra5", "From 1 to 10");
        JSONObject exclusive = question(101, 15, 4).put("extra2", "3");
        // Fifteen questions, one per template, answered in this order below; the expected array at
        // the end lists each one's uploaded response and text.
        sdk.write("Default", survey(question(1, 1, 4), question(4, 2, 4), question(8, 3, 4), question(9, 4, 2),
                question(13, 5, 1), question(14, 6, 7), question(15, 7, 5), question(26, 8, 4), question(27, 9, 1),
                range, question(36, 11, 1).put("extra1", "Done"), question(37, 12, 1).put("extra1", "Done"),
                question(38, 13, 4), question(100, 14, 3), exclusive));
        // Robolectric's media player has no video to seek; a device reports that as an invalid state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        JaldevelActivity a = sdk.open("Default");

        // Each click here answers the question currently on screen, so the clicks must follow the
        // question order; this one picks option 2 of question 1.
        option(a, 2).performClick();
        assertNotNull(((ImageView) current(a).findViewById(R.id.question_image)).getDrawable());
        option(a, 4).performClick();
        option(a, 3).performClick();
        option(a, 1).performClick();

        // The headline question refuses to go on twice, first with no text typed and then with no
        // favourite ticked; its screen is held so the fields can be filled between clicks.
        View headlines = current(a);
        option(a, 1).performClick();
        assertEquals("Please type in atleast one headline in order to continue", ShadowToast.getTextOfLatestToast());
        ((EditText) headlines.findViewWithTag("edit_text_option_1")).setText("Fresh");
        ((EditText) headlines.findViewWithTag("edit_text_option_3")).setText("Bold");
        option(a, 1).performClick();
        assertEquals("You must choose atleast one headline as favorite in order to continue", ShadowToast.getTextOfLatestToast());
        headlines.findViewWithTag("tick_3").performClick();
        option(a, 1).performClick();
        // Accepted: the flipper now shows index 5, the sixth question.
        assertEquals(5, shown(a));

        View submit = current(a).findViewById(R.id.option_submit);
        // Submit stays hidden until options are checked and then becomes visible.
        assertEquals(View.INVISIBLE, submit.getVisibility());
        ((CheckBox) option(a, 2)).setChecked(true);
        ((CheckBox) option(a, 5)).setChecked(true);
        assertEquals(View.VISIBLE, submit.getVisibility());
        // The expected list records this answer as 4#:#1 and opt5#:#opt2, the zero-based indexes
        // and texts of options 5 and 2 joined by #:#.
        submit.performClick();
        ((CheckBox) option(a, 1)).setChecked(true);
        current(a).findViewById(R.id.option_submit).performClick();
        option(a, 2).performClick();
        current(a).findViewById(R.id.option_submit).performClick();

        option(a, 1).performClick();
        // An empty text answer leaves the flipper on index 8; typing Puzzles lets the next click
        // go on.
        assertEquals("an empty answer is refused", 8, shown(a));
        ((EditText) current(a).findViewById(R.id.edit_text_option_one)).setText("Puzzles");
        option(a, 1).performClick();

        ((EditText) current(a).findViewById(R.id.edit_text_option_one)).setText("42");
        option(a, 1).performClick();
        // 42 brings up the range question's toast and the flipper stays on index 9; the expected
        // list records 0|42 for this question once the next click moves on.
        assertEquals("From 1 to 10", ShadowToast.getTextOfLatestToast());
        assertEquals(9, shown(a));
        option(a, 1).performClick();

        // The two rating questions upload rate_image_7 as 6|7 and rate_image_0 as 0|0.
        current(a).findViewWithTag("rate_image_7").performClick();
        current(a).findViewById(R.id.option_submit).performClick();
        current(a).findViewWithTag("rate_image_0").performClick();
        current(a).findViewById(R.id.option_submit).performClick();
        option(a, 4).performClick();
        option(a, 3).performClick();

        // On the last question, checking option 4 after option 1 unchecks option 1, and checking
        // option 2 then unchecks option 4.
        option(a, 1).performClick();
        option(a, 4).performClick();
        assertTrue(((CheckBox) option(a, 4)).isChecked());
        assertFalse(((CheckBox) option(a, 1)).isChecked());
        ((CheckBox) option(a, 2)).setChecked(true);
        assertFalse(((CheckBox) option(a, 4)).isChecked());
        current(a).findViewById(R.id.option_submit).performClick();

        // Waits for the upload to finish before reading what the server received.
        sdk.waitFor("uploadComplete Default 5 gems");
        String[] expected = {"1|opt2", "3|opt4", "2|img.png", "0|img.png", "0|Fresh#-##-#Bold#-##-##-##-#3",
                "4#:#1|opt5#:#opt2", "0|opt1", "1|img.png", "0|Puzzles", "0|42", "6|7", "0|0", "3|opt4", "2|opt3", "1|opt2"};
        JSONArray answers = sdk.uploadedQuestions();
        assertEquals(expected.length, answers.length());
        for (int i = 0; i < expected.length; i++) {
            JSONObject answer = answers.getJSONObject(i);
            // Each answer is compared as qNo, a space, response, a bar and txtResponse; for
            // question 1 that is 1 1|opt2.
            assertEquals("question " + (i + 1), (i + 1) + " " + expected[i],
                    answer.getString("qNo") + " " + answer.getString("response") + "|" + answer.getString("txtResponse"));
        }
    }

    @Test
    public void aLaterVideoQuestionKeepsItsPlayerUntilItIsAnswered() throws Exception {
        // Question 2 uses the video template: its player must exist while it is on screen, and the
        // helper must be gone once it is answered.
        sdk.write("Default", survey(question(1, 1, 4), question(38, 2, 4), question(1, 3, 4)));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        JaldevelActivity a = sdk.open("Default");
        option(a, 1).performClick();
        assertNotNull(a.videoQuestion.player);
        option(a, 1).performClick();
        assertNull(a.videoQuestion);
    }

    private static JSONObject branching() throws Exception {
        // Options 1 and 3 together match key AC, which leads to question 3, and option 2 matches
        // key B.
        JSONObject first = question(14, 1, 7).put("branching_logic", "AC,B")
                .put("next_question_map", new JSONObject().put("AC", "3").put("B", "-2"));
        return survey(first, question(1, 2, 4).put("default_branching", "-1"), question(1, 3, 4));
    }

    private void answerFirst(JaldevelActivity a, int... options) {
        for (int n : options) {
            ((CheckBox) option(a, n)).setChecked(true);
        }
        current(a).findViewById(R.id.option_submit).performClick();
    }

    @Test
    public void branchingKeyLeadsToItsQuestion() throws Exception {
        sdk.write("Default", branching());
        JaldevelActivity a = sdk.open("Default");
        // Options 3 and 1 match AC, so the flipper jumps to index 2, the third question.
        answerFirst(a, 3, 1);
        assertEquals(2, shown(a));
        option(a, 1).performClick();
        sdk.waitFor("complete Default 5 gems true");
    }

    @Test
    public void noMatchingKeyFollowsTheDefaultAndMinusOneEnds() throws Exception {
        sdk.write("Default", branching());
        JaldevelActivity a = sdk.open("Default");
        // Option 4 matches no key, so the survey goes on to question 2, whose default_branching of
        // -1 ends it after two answered questions.
        answerFirst(a, 4);
        assertEquals(1, shown(a));
        option(a, 1).performClick();
        sdk.waitFor("complete Default 5 gems true");
        assertEquals(2, sdk.uploadedQuestions().length());
    }

    @Test
    public void firstListedKeyInTheAnswerDisqualifies() throws Exception {
        sdk.write("Default", branching());
        JaldevelActivity a = sdk.open("Default");
        // Options 1, 2 and 3 contain both AC and B. The test expects a disqualification, a
        // finishing activity, no complete event, and an upload whose response says
        // userDisqualified is true.
        answerFirst(a, 1, 2, 3);
        MainLoop.idleUntil(() -> !sdk.server.received("upload-survey-response").isEmpty() && a.isFinishing());
        assertTrue(sdk.events.contains("disqualified Default"));
        assertFalse(sdk.events.toString().contains("complete"));
        assertTrue(sdk.server.received("upload-survey-response").get(0).getString("survey_response")
                .contains("\"userDisqualified\":\"true\""));
    }

    @Test
    public void demographicsAreAskedLastAndEachMissingChoiceIsRefused() throws Exception {
        // With enforceDemographics set to yes, a demographics screen follows the last question.
        sdk.write("Default", params(survey(question(1, 1, 4)), "enforceDemographics", "yes"));
        JaldevelActivity a = sdk.open("Default");
        option(a, 1).performClick();
        View screen = current(a);
        View submit = screen.findViewById(R.id.option_submit);
        String[] refusals = {"your gender", "your age bracket", "your marital status", "the type of vehichle you own",
                "your education qualification"};
        int[] choices = {R.id.gender_female_dummy_layout, R.id.age_range_tv3, R.id.married_dummy_layout,
                R.id.moto_dummy_layout, R.id.qualification_tv_2};
        // Each submit is refused with the toast for the first choice still missing, and then that
        // choice is made; the sixth submit passes.
        for (int i = 0; i < choices.length; i++) {
            submit.performClick();
            assertEquals("Please select " + refusals[i] + " before moving forward", ShadowToast.getTextOfLatestToast());
            screen.findViewById(choices[i]).performClick();
        }
        submit.performClick();
        sdk.waitFor("uploadComplete Default 5 gems");
        JSONObject upload = sdk.server.received("upload-survey-response").get(0);
        // The five chosen views are uploaded as f, 25, married, twowheeler and High school.
        assertEquals("f 25 married twowheeler High school", upload.getString("gender") + " " + upload.getString("age") + " "
                + upload.getString("marital") + " " + upload.getString("vehicle") + " " + upload.getString("qualification"));
    }

    @Test
    public void completionRewardsCountsAndUploadsWithoutAPopup() throws Exception {
        sdk.write("Default", survey(question(1, 1, 4)));
        JaldevelActivity a = sdk.open("Default");
        option(a, 1).performClick();
        sdk.waitFor("uploadComplete Default 5 gems");
        assertTrue(sdk.events.contains("complete Default 5 gems true"));
        // A completed survey that is not in test mode adds one to user_counter, and the successful
        // upload clears the pending response.
        assertEquals(1, sdk.prefs().getInt("user_counter", 0));
        assertEquals("", sdk.prefs().getString("pending_survey_string", ""));
        MainLoop.idleUntil(a::isFinishing);
    }

    @Test
    public void testModeIsNotCountedAndATestTokenEmptiesThePayload() throws Exception {
        sdk.write("Default", params(survey(question(1, 1, 4)), "testMode", "1", "testToken", "token-1",
                "rewardEnable", "no"));
        option(sdk.open("Default"), 1).performClick();
        // With rewards off, the event carries reward 0 and an empty currency, hence the trailing
        // space in the awaited string.
        sdk.waitFor("uploadComplete Default 0 ");
        assertTrue(sdk.events.contains("complete Default 0  false"));
        // Test mode leaves the counter at zero, and with a test token the uploaded survey_response
        // is empty.
        assertEquals(0, sdk.prefs().getInt("user_counter", 0));
        assertEquals("", sdk.server.received("upload-survey-response").get(0).getString("survey_response"));
    }

    @Test
    public void failedUploadsKeepPendingSurveysAppended() throws Exception {
        // With uploads failing and save_pending_surveys set to yes, two answered surveys build up
        // in pending_survey_string.
        sdk.server.failUploads = true;
        sdk.write("Default", settings(survey(question(1, 1, 4)), "save_pending_surveys", "yes"));
        option(sdk.open("Default"), 1).performClick();
        sdk.waitFor("uploadFailed Default");
        sdk.events.clear();
        option(sdk.open("Default"), 2).performClick();
        sdk.waitFor("uploadFailed Default");
        // The stored value is JSON objects joined by commas, so wrapping it in brackets parses it
        // as an array; responses 0 and 1 come from options 1 and 2.
        JSONArray both = new JSONArray("[" + sdk.prefs().getString("pending_survey_string", "") + "]");
        assertEquals("0 1", both.getJSONObject(0).getJSONArray("questions").getJSONObject(0).getString("response")
                + " " + both.getJSONObject(1).getJSONArray("questions").getJSONObject(0).getString("response"));
    }

    @Test
    public void uploadPopupShowsSuccessAndOkCloses() throws Exception {
        sdk.write("Default", settings(survey(question(1, 1, 4)), "show_upload_popup", "yes"));
        JaldevelActivity a = sdk.open("Default");
        option(a, 1).performClick();
        // The progress dialog shows during the upload. On success a Success ! alert follows, and
        // the activity stays open until OK is pressed.
        assertTrue(a.uploadDialog.isShowing());
        sdk.waitFor("uploadComplete Default 5 gems");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Success !", shadowOf(alert).getTitle().toString());
        assertFalse(a.isFinishing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainLoop.idleUntil(a::isFinishing);
    }

    @Test
    public void uploadPopupFailureRetriesThenQuits() throws Exception {
        sdk.server.failUploads = true;
        sdk.write("Default", settings(survey(question(1, 1, 4)), "show_upload_popup", "yes"));
        JaldevelActivity a = sdk.open("Default");
        option(a, 1).performClick();
        // Each failed attempt hides the progress dialog and shows a Failure ! alert. The positive
        // button retries, making a second upload request, and uploadFailed is only reported after
        // the negative button quits.
        MainLoop.idleUntil(() -> sdk.server.received("upload-survey-response").size() == 1 && !a.uploadDialog.isShowing());
        AlertDialog failure = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Failure !", shadowOf(failure).getTitle().toString());
        failure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainLoop.idleUntil(() -> sdk.server.received("upload-survey-response").size() == 2 && !a.uploadDialog.isShowing());
        assertEquals("Failure !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(sdk.events.contains("uploadFailed Default"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        MainLoop.idleUntil(a::isFinishing);
        assertTrue(sdk.events.contains("uploadFailed Default"));
    }

    @Test
    public void closingByCrossOrBackStoresNothing() throws Exception {
        sdk.write("Default", survey(question(1, 1, 4), question(1, 2, 4)));
        JaldevelActivity crossed = sdk.open("Default");
        crossed.findViewById(R.id.crossButton).performClick();
        // The cross does not finish the activity at once; the loop runs until it does.
        assertFalse(crossed.isFinishing());
        MainLoop.idleUntil(crossed::isFinishing);
        sdk.write("Default", survey(question(1, 1, 4), question(1, 2, 4)));
        JaldevelActivity backed = sdk.open("Default");
        backed.onBackPressed();
        MainLoop.idleUntil(backed::isFinishing);
        // Both ways of closing report closed, report no completion and leave no pending response
        // stored.
        assertEquals(2, sdk.events.stream().filter(e -> e.equals("closed Default")).count());
        assertFalse(sdk.events.toString().contains("complete"));
        assertEquals("", sdk.prefs().getString("pending_survey_string", ""));
    }
}
