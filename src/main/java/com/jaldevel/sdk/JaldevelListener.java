package com.jaldevel.sdk;

/**
 * Callbacks for the survey lifecycle, keyed by ad location. The completion, disqualification and
 * upload-complete callbacks share one shape: reward value, currency, request token and whether to
 * show a popup alert. On upload success, a rewarded survey passes the parsed reward value, its
 * currency and true. An unrewarded survey passes 0, an empty currency and false. Disqualified
 * users get no upload-complete call.
 */
public interface JaldevelListener {

    /**
     * Called when fetching of survey fails.
     *
     * @param adLocation The ad location where the failure occurred.
     * @param message    The error message for the failure.
     */
    public void jaldevelSurveyFetchFailed(String adLocation,
                                               String message);

    /**
     * Called when a survey has completed.
     *
     * @param adLocation The ad location where the survey occurred.
     */
    public void jaldevelSurveyComplete(String adLocation, int rewardValue, String currency, String requestToken, boolean showPopupAlert);

    /**
     * Called when the user has been disqualified from the survey.
     *
     * @param adLocation The ad location where the survey occurred.
     */
    public void jaldevelUserDisqualified(String adLocation, int rewardValue, String currency, String requestToken, boolean showPopupAlert);

    /**
     * Called when a fetch has completed successfully.
     *
     * @param adLocation   The ad location where the fetch completed.
     * @param rewardValue  The value of the available reward.
     * @param rewardName   The name of the reward.
     * @param rewardSource The source of the reward.
     */
    public void jaldevelSurveyFetchSuccess(String adLocation, boolean isRewarded,
                                                int rewardValue, String rewardName, int rewardSource);

    /**
     * Called when a fetch has started for a new ad location.
     *
     * @param adLocation The ad location where the fetch has started.
     */
    public void jaldevelSurveyFetchStarted(String adLocation);
    
    /**
     * Called when the survey is displayed.
     *
     * @param adLocation The ad location where displayed.
     */
    public void jaldevelSurveyDisplayed(String adLocation);
    
    /**
     * Called when the upload fails.
     *
     * @param adLocation The ad location where upload failed.
     */
    public void jaldevelUploadFailed(String adLocation);
    
    /**
     * Called when the upload has completed.
     *
     * @param adLocation The ad location where upload completed.
     */
    public void jaldevelUploadComplete(String adLocation, int rewardValue, String currency, String requestToken, boolean showPopupAlert);

    /**
     * Called when the survey confirmation is declined.
     *
     * @param adLocation The ad location where survey confirmation declined.
     */
    public void jaldevelSurveyConfirmationDeclined(String adLocation);
    
    /**
     * Called when the survey is closed.
     *
     * @param adLocation The ad location where the UI Activity is closed.
     */
    public void jaldevelSurveyClosed(String adLocation);
    
}
