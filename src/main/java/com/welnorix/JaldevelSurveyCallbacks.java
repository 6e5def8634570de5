/*
 * Turns survey events into counter updates through WelnoRixAds.incrementCounter, per-vendor state
 * arrays in JaldevelHelper.surveyStates, and calls on JaldevelHelper.callback. Fetch success and
 * display both overwrite the vendor's entry, so the map holds only the latest of those events per
 * vendor. Fetch failure, decline and upload failure leave that entry as it was.
 */
package com.welnorix;

import com.jaldevel.sdk.JaldevelListener;

/**
 * Receives survey lifecycle events from the Jaldevel SDK and records them in shared static state.
 * The constructor argument is not kept.
 */
final class JaldevelSurveyCallbacks implements JaldevelListener {

    JaldevelSurveyCallbacks(JaldevelHelper jaldevelHelper) {
    }

    @Override
    public void jaldevelSurveyFetchStarted(String vendorID) {
        DebugLog.log("##### APPLICATION :: SurveyFetchStarted");
        // The third argument is 0 on fetch start, 1 on display and 2 on completion, so the three
        // events stay apart under the same "cnt_jaldevel" key.
        WelnoRixAds.jaldevelCounter = WelnoRixAds.incrementCounter("cnt_jaldevel", WelnoRixAds.jaldevelCounter, 0);
    }

    @Override
    public void jaldevelSurveyFetchSuccess(String vendorID, boolean surveyAvailable, int surveyScore,
                                         String surveyID, int loi) {
        DebugLog.log("##### APPLICATION :: jaldevelSurveyFetchSuccess");
        // Layout: ready flag, loi, score, survey id and availability, all as strings; a later put
        // for the same vendor replaces the entry.
        String[] state = {"true", "" + loi, "" + surveyScore, surveyID, Boolean.toString(surveyAvailable)};
        JaldevelHelper.surveyStates.put(vendorID, state);
    }

    @Override
    public void jaldevelSurveyFetchFailed(String vendorID, String reason) {
    }

    @Override
    public void jaldevelSurveyDisplayed(String vendorID) {
        DebugLog.log("##### APPLICATION :: jaldevelSurveyDisplayed");
        // Same five-slot layout as on fetch success, reset to a not-ready entry with zero numbers
        // and the id none.
        String[] state = {"false", "0", "0", "none", "false"};
        WelnoRixAds.jaldevelCounter = WelnoRixAds.incrementCounter("cnt_jaldevel", WelnoRixAds.jaldevelCounter, 1);
        JaldevelHelper.surveyStates.put(vendorID, state);
    }

    @Override
    public void jaldevelSurveyConfirmationDeclined(String vendorID) {
    }

    @Override
    public void jaldevelSurveyComplete(String vendor, int amount, String name, String type,
                                     boolean valid) {
        DebugLog.log("##### APPLICATION :: jaldevelSurveyComplete");
        WelnoRixAds.jaldevelCounter = WelnoRixAds.incrementCounter("cnt_jaldevel", WelnoRixAds.jaldevelCounter, 2);
        // A completion also counts toward cnt_welnorix, using the same code 2.
        WelnoRixAds.welnorixCounter = WelnoRixAds.incrementCounter("cnt_welnorix", WelnoRixAds.welnorixCounter, 2);
        // Only a valid completion triggers the reward callback; the counters above move either
        // way.
        if (valid)
            JaldevelHelper.callback.onRewardedSurveyCompletion(IP_adUnitIDs.TYPE_JALDEVEL_SURVEY, amount,
                    name, type);
    }

    @Override
    public void jaldevelSurveyClosed(String vendorID) {
        DebugLog.log("##### APPLICATION :: jaldevelSurveyClosed");
    }

    @Override
    public void jaldevelUserDisqualified(String vendor, int amount, String name, String type,
                                       boolean valid) {
        // Forwarded as is, including invalid ones, with the valid flag passed along.
        JaldevelHelper.callback.onSurveyDisqualification(vendor, amount, name, type, valid);
    }

    @Override
    public void jaldevelUploadComplete(String vendor, int amount, String name, String type,
                                     boolean valid) {
        DebugLog.log("##### APPLICATION :: jaldevelGiveReward :: " + amount + "   " + name);
        // Also forwarded whatever the valid flag is.
        JaldevelHelper.callback.onSurveyUploadCompletion(vendor, amount, name, type, valid);
    }

    @Override
    public void jaldevelUploadFailed(String vendor) {
    }

}
