/*
 * Runs an in-app survey inside an Android activity. It builds one view per question from the JSON
 * held in the static surveyParams map, stacks those views in a ViewFlipper, and moves between them
 * using each question's branching rules. onCreate calls setupSurvey, then either shows a reward
 * confirmation screen (handled by startSurvey or declineSurvey) or calls showSurvey directly. Each
 * answer passes through showNextQuestion, collectAnswers, resolveNextQuestionId and recordAnswer,
 * and is appended to questionsJson. finishSurvey, optionally after the demographics screen, closes
 * surveyJson and hands it to closeSurvey, which stores it in shared preferences and notifies the
 * static listener. hostActivity, surveyParams, appLocation, listener and surveyStore must all be
 * set before the activity starts, because onCreate and showSurvey read them.
 */
package com.jaldevel.sdk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.io.File;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MessageHandler;
import unnamed.CheckBoxCountListener;
import unnamed.SubmitVisibilityWatcher;
import unnamed.RatingDecrementClickListener;
import unnamed.RatingClickListener;
import unnamed.ShowNextQuestionListener;
import unnamed.CheckBoxSelectListener;
import unnamed.CheckedContainerClickListener;
import unnamed.ScrollEndListener;
import unnamed.LoadingAnimationListener;
import unnamed.EmptyMessageHandler;
import unnamed.VideoOverlayAnimationListener;
import unnamed.RemoveViewAnimationListener;
import unnamed.UploadResultHandler;
import unnamed.CloseDialogListener;
import unnamed.QuitDialogListener;
import unnamed.RetryDialogListener;
import unnamed.VideoQuestionHelper;
import unnamed.CryptoHelper;
import unnamed.FlipAnimation;
import unnamed.SurveyStore;
import unnamed.DisplayHelper;
import unnamed.TouchOverlayListener;

/**
 * The public static accessors here take the activity as an argument. They expose private state,
 * such as transitioning and mainLayout, to code outside this class without making those fields
 * public.
 */
public class JaldevelActivity extends Activity  {
	
	/**
	 * Set to true as soon as closeSurvey starts the exit animation. Other code reads and writes it
	 * through isTransitioning and setTransitioning.
	 */
	private boolean transitioning = false;
	
	// Animation durations.
	private int animDuration = 1000;
    
	// Rotation angle for the flip animations.
    private int flipAngle = 90;

	/**
	 * Full-screen layer added as the last child of mainLayout. RelativeLayout draws later children
	 * on top, so this layer sits above the question views and its TouchOverlayListener sees
	 * touches first.
	 */
	private RelativeLayout touchOverlay;
	
	/**
	 * Assigned in setupSurvey. It must be set before getQuestionView or addDemographicScreen
	 * inflate anything, or those calls fail.
	 */
	private LayoutInflater inflater;
	
	/**
	 * Created hidden and made non-cancellable in onCreate. closeSurvey shows it only while an
	 * upload started by uploadResponse is running.
	 */
	public ProgressDialog uploadDialog;
	
	/**
	 * Display rotation captured once in onCreate. It decides the initial value of portrait.
	 */
	private int rotation;
	
	/**
	 * Supplies the SharedPreferences instance in onCreate, so it must be non-null before this
	 * activity is launched.
	 */
	public static Activity hostActivity;
	
	public static int displayMode;
	
	// Main layout for the survey screens.
	private RelativeLayout mainLayout;
	
	// Holder for the questions view flipper.
	private ViewFlipper questionFlipper;
	
	/**
	 * Set to this inside setupSurvey and used as the Context for toasts, dialogs and dynamically
	 * created widgets. It stays null until setupSurvey has run.
	 */
	public Activity activity;
	
	/**
	 * Every value is cast to String when read. The keys read are qTextColor, oTextColor,
	 * customBtnColor, customBgColor, rewardEnable, rewardValue, rewardCurrency, testToken,
	 * surveyId, surveyType, total_no_questions, details, enforceDemographics and testMode, and
	 * each must be present before setupSurvey runs.
	 */
	public static Map surveyParams = new HashMap();
	
	/**
	 * Array parsed from the details parameter. Entry i is expected to be the question whose
	 * questionNo is i+1, because resolveNextQuestionId is called with questionNo-1.
	 */
	private JSONArray questions;
	
	/**
	 * Opened in setupSurvey as a JSON object text with a trailing comma and no closing brace.
	 * finishSurvey appends the questions array and the closing fields. crossButtonClicked and test
	 * mode set it back to the empty string.
	 */
	private String surveyJson = "";
	
	/**
	 * Accumulates one JSON object per recorded answer, each followed by a comma. finishSurvey
	 * removes the final comma and wraps the list as the questions array.
	 */
	private String questionsJson = "";
	
	/**
	 * Three percent of the screen width, applied left and right to the flipper and the attribution
	 * label. For example, a width of 1080 gives 1080*3/100 = 32 pixels.
	 */
	private int horizontalPadding;
	
	/**
	 * Selects the template_port_* or template_land_* layouts. Changing it in
	 * onConfigurationChanged affects only views built after the change.
	 */
	private boolean portrait = false;
	
	/**
	 * True when the testToken parameter is non-empty. In that case finishSurvey empties
	 * surveyJson, so an empty string is stored instead of the answers.
	 */
	private boolean testMode = false;
	
	/**
	 * Start of the whole survey in epoch milliseconds, set in showSurvey. finishSurvey uses it to
	 * compute surveyTime.
	 */
	private long surveyStartTime;
	
	/**
	 * Start of the current question. recordAnswer measures qTime from it and then resets it, so
	 * each question's time runs from the previous answer.
	 */
	private long questionStartTime;
	
	/**
	 * Encrypted survey id plus timestamp with line breaks removed. It goes into surveyJson and is
	 * passed to every completion and disqualification callback.
	 */
	public String requestToken;
	
	/**
	 * Wraps the application context. It is used only to open locationDir.
	 */
	private ContextWrapper contextWrapper;
	
	/**
	 * Private app directory named after appLocation. Context.getDir creates it if it does not
	 * exist. Question images and the video are loaded from it by file name.
	 */
	private File locationDir;
	
	/**
	 * Compared with "yes" case-insensitively. When it matches, rewardValue must parse as an int,
	 * because closeSurvey passes Integer.parseInt(rewardValue) to the listener.
	 */
	public String rewardEnabled;
	
	public String rewardValue;
	
	public String rewardCurrency;
	
	/**
	 * Static, so the value survives across instances. setupSurvey rewrites it from
	 * enforceDemographics every time it runs.
	 */
	private static boolean demographicsEnforced;
	
	/**
	 * Always equal to demographicsEnforced after setupSurvey. recordAnswer uses it to decide
	 * whether the demographics screen is inserted before finishing.
	 */
	private static boolean demographicsRequired;
	
	/**
	 * Receives display, close, decline, completion and disqualification events. It must be set
	 * before the activity starts, because showSurvey calls it immediately.
	 */
	public static JaldevelListener listener;
	
	/**
	 * The literal "NOT_SET" marks an unanswered field, and the same rule holds for the four fields
	 * below. finishSurveyAfterDemographicsScreen refuses to finish while any of them still holds
	 * that value.
	 */
	private String genderChoice = "NOT_SET";
	
	private String ageChoice = "NOT_SET";
	
	private String qualificationChoice = "NOT_SET";
	
	private String maritalChoice = "NOT_SET";
	
	private String vehicleChoice = "NOT_SET";
	
	/**
	 * Backing store for counters, demographics, pending survey text and display switches. It is
	 * opened through hostActivity rather than this activity.
	 */
	public SharedPreferences prefs;
	
	/**
	 * Key that separates surveys by placement. It names locationDir, goes into every upload and is
	 * passed to each listener callback.
	 */
	public static String appLocation;
	
	/**
	 * Color strings go to Color.parseColor, so they must be a valid color format. setupSurvey
	 * overwrites all four fields from surveyParams.
	 */
	private String questionTextColor = "#000000";
	
	private String optionTextColor = "";
	
	private String buttonColor = "";
	
	private String backgroundColor = "";
	
	/**
	 * Number of the favourite headline chosen with a tick. Zero means none is chosen, and
	 * showNextQuestion blocks template 13 until it is non-zero.
	 */
	private int selectedHeadline = 0;
	
	/**
	 * Sorted option letters of the most recent non-headline answer. It is rebuilt on each call to
	 * showNextQuestion.
	 */
	private String [] selectedOptions;
	
	/**
	 * Shared store set from outside. showSurvey uses it to clear the pending flag for appLocation.
	 */
	public static SurveyStore surveyStore;
	
	/**
	 * Reset to false at each answer and set to true only when a branch resolves to "-2".
	 * closeSurvey reads it to choose which listener callback to fire.
	 */
	public boolean userDisqualified = false;
	
	/**
	 * Template numbers matched against surveyThemeNo in the question JSON and at index 4 of option
	 * tags. Numbers not listed here fall to the default branch of every switch that uses them.
	 */
	private static final int NO_TEMPLATE = 0;
	private static final int GENERIC_1 = 1;
	private static final int GENERIC_2 = 2;
	private static final int GENERIC_3 = 3;
	private static final int GENERIC_4 = 4;
	private static final int GENERIC_5 = 5;
	private static final int GENERIC_6 = 6;
	private static final int GENERIC_7 = 7;
	private static final int GENERIC_8 = 8;
	private static final int GENERIC_9 = 9;
	private static final int GENERIC_12 = 12;
	private static final int GENERIC_13 = 13;
	private static final int GENERIC_14 = 14;
	private static final int GENERIC_15 = 15;
	private static final int GENERIC_16 = 16;
	private static final int GENERIC_17 = 17;
	private static final int GENERIC_19 = 19;
	private static final int GENERIC_20 = 20;
	private static final int GENERIC_22 = 22;
	private static final int GENERIC_23 = 23;
	private static final int GENERIC_24 = 24;
	private static final int GENERIC_25 = 25;
	private static final int GENERIC_26 = 26;
	private static final int GENERIC_27 = 27;
	private static final int GENERIC_33 = 33;
	private static final int GENERIC_34 = 34;
	private static final int GENERIC_35 = 35;
	private static final int GENERIC_36 = 36;
	private static final int GENERIC_37 = 37;
	private static final int GENERIC_38 = 38;
	private static final int GENERIC_100 = 100;
	private static final int GENERIC_101 = 101;
	
	/**
	 * Holds the helper for the most recent video question built. Another video question would
	 * replace it. It is released on back, on the cross button, on destroy, or after its own
	 * question is answered in sequence.
	 */
	public VideoQuestionHelper videoQuestion;
	
	/**
	 * Builds the whole survey at once, then either asks for reward confirmation or starts the
	 * entry animation. The order matters: the main layout is set before setupSurvey looks views up
	 * by id, and setupSurvey runs before the confirmation text reads the question count.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// hostActivity must already be assigned, because the preferences are taken from its
		// context rather than from this activity.
		prefs = hostActivity.getSharedPreferences(SurveyStore.PREFERENCES, Context.MODE_PRIVATE);
		// The overlay is sized to the full screen from DisplayHelper's width and height. It gets
		// its touch listener and parent only after the survey has been set up.
		touchOverlay = new RelativeLayout(this);
    	ViewGroup.LayoutParams params = DisplayHelper.createLayoutParams(0, 0, DisplayHelper.screenWidth, DisplayHelper.screenHeight);
    	touchOverlay.setLayoutParams(params);
		// The dialog cannot be dismissed by back or outside touches and starts hidden. Only
		// closeSurvey shows it while an upload runs.
		uploadDialog = new ProgressDialog(this);
		uploadDialog.setCancelable(false);
		uploadDialog.setCanceledOnTouchOutside(false);
		uploadDialog.hide();
		
		DisplayHelper.init(this);
		setContentView(R.layout.jaldevel_sdk_main);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Padding is computed here because setupSurvey, called below, applies it to the flipper
		// and the label.
		horizontalPadding = (DisplayHelper.screenWidth *3)/100;
		contextWrapper = new ContextWrapper(getApplicationContext());
		// For example, appLocation "home" opens the private directory for the name
		// "location_home". Assets for that placement are expected there.
		locationDir = contextWrapper.getDir("location_"+JaldevelActivity.appLocation, Context.MODE_PRIVATE);
		rotation = getWindowManager().getDefaultDisplay().getRotation();
		// Rotations 0 and 180 are treated as portrait. The flag picks the layout set for every
		// question built afterwards.
		if ((rotation == Surface.ROTATION_0) || (rotation == Surface.ROTATION_180)){
			portrait = true;
		}
		// After this call the flipper holds one child per successfully parsed question. That is
		// the count shown in the confirmation text.
		setupSurvey();
		// The switch defaults to "true", so the confirmation screen appears whenever rewards are
		// enabled, unless a host has stored something else.
		String incentiveConfirmation = prefs.getString("incentiveConfirmationDisplay", "true");
		// Replacing the content view here detaches the survey layout. The questions are then built
		// again by startSurvey if the user accepts.
		if (rewardEnabled.equalsIgnoreCase("yes") && incentiveConfirmation.equalsIgnoreCase("true")){
			View v;
			
			if (portrait){
				v = inflater.inflate(R.layout.template_port_confirm_reward, null);
			}
			else{
				v = inflater.inflate(R.layout.template_port_confirm_reward_landscape, null);
			}			
			((TextView)v.findViewById(R.id.question_text)).setText("Would you like to answer a short survey of "+questionFlipper.getChildCount()+" questions and earn " 
			+ rewardValue + " free " + rewardCurrency + " ?");
			((TextView)v.findViewById(R.id.question_text)).setTextSize((DisplayHelper.baseTextSize)*1.2f);
			((TextView)v.findViewById(R.id.question_text)).setTypeface(DisplayHelper.typeface);
			((TextView)v.findViewById(R.id.option_one)).setTextSize((DisplayHelper.baseTextSize)*1.2f);
			((TextView)v.findViewById(R.id.option_one)).setTypeface(DisplayHelper.typeface);
			((TextView)v.findViewById(R.id.option_two)).setTextSize((DisplayHelper.baseTextSize)*1.2f);
			((TextView)v.findViewById(R.id.option_two)).setTypeface(DisplayHelper.typeface);
			// The confirmation view fills the screen using the same DisplayHelper dimensions as
			// the overlay.
			setContentView(v, DisplayHelper.createLayoutParams(0, 0, DisplayHelper.screenWidth, DisplayHelper.screenHeight));
		}
		else{
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | 
    				WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
			// mainLayout is non-null after setupSurvey, so showSurvey runs its body even though
			// performed is false.
			showSurvey(false);
		}
		// In the confirmation path, this overlay is added to the layout that was just replaced.
		// startSurvey builds a new layout without adding an overlay.
		touchOverlay.setOnTouchListener(new TouchOverlayListener(this));
		mainLayout.addView(touchOverlay);
	}
	
	
	/**
	 * Returns the next question id as a string. "" means go on in order, "-1" means finish, "-2"
	 * means disqualify, and any other number is a 1-based question number. presentId is
	 * zero-based, and sortedAttempts is the concatenated sorted option letters.
	 */
	private String resolveNextQuestionId(int presentId, String sortedAttempts) {
		String nextQuestionId = "-1";
		try {
			// Any missing key, including default_branching, throws here and is caught below, so
			// the method then returns "-1" and the survey finishes.
			JSONObject currentQuestion = questions.getJSONObject(presentId);
			String branchingLogic = currentQuestion.getString("branching_logic");
			String defaultBranching = currentQuestion.getString("default_branching");
			// An empty branching_logic skips the map lookup and uses default_branching directly.
			if (!branchingLogic.equalsIgnoreCase("")){
				JSONObject nextQuestionMap = currentQuestion.getJSONObject("next_question_map");
				
				// Keys are tried in their listed order, and the first one found as a substring of
				// sortedAttempts wins. For example, with logic "B,AC" and attempts "ABC", "ABC"
				// contains "B", so next_question_map["B"] is used. "AC" would not match "ABC",
				// because the letters are not adjacent.
				String[] branchingLogicArray = branchingLogic.split(",");
				boolean foundBranch = false;
				for (int i = 0; i < branchingLogicArray.length; i++){
					if (sortedAttempts.contains(branchingLogicArray[i])){
						nextQuestionId = nextQuestionMap.getString(branchingLogicArray[i]);
						foundBranch = true;
						break;
					}
				}
				// No key matched, so the default target applies, just as it does when no branching
				// logic exists.
				if (!foundBranch){
					nextQuestionId = defaultBranching;
				}
			}
			else{
				nextQuestionId = defaultBranching;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		return nextQuestionId;
	}
	
	
	/**
	 * Reads the survey parameters, builds the encrypted request token and the opening of
	 * surveyJson, sizes the fixed widgets, and inflates every question into the flipper. It must
	 * run after a layout containing vf and mainLayoutContainer has been set as the content view.
	 */
	private void setupSurvey(){
		questionFlipper = (ViewFlipper)findViewById(R.id.vf);
		questionFlipper.setInAnimation(this, R.anim.in_from_right);
		questionFlipper.setOutAnimation(this, R.anim.out_to_left);
		questionFlipper.setPadding(horizontalPadding, 0, horizontalPadding, 0);
		// The listener is attached to the flipper's in-animation, so it is notified on every
		// question change that animates in.
		Animation anim = questionFlipper.getInAnimation();
		anim.setAnimationListener(new LoadingAnimationListener(this));
		activity = this;
		questionTextColor 	= (String)surveyParams.get("qTextColor");
		optionTextColor  	= (String)surveyParams.get("oTextColor");
		buttonColor      	= (String)surveyParams.get("customBtnColor");
		backgroundColor  	= (String)surveyParams.get("customBgColor");
		rewardEnabled 	 	= (String)surveyParams.get("rewardEnable");
		rewardValue 	 	= (String)surveyParams.get("rewardValue");
		rewardCurrency   	= (String)surveyParams.get("rewardCurrency");
		
		// Only the emptiness of testToken matters here. Its content is never used in this method.
		if (((String)surveyParams.get("testToken")).equalsIgnoreCase("")){
			testMode = false;
		}
		else{
			testMode = true;
		}
		
		String surveyId = (String)surveyParams.get("surveyId");

        String surveyType = (String)surveyParams.get("surveyType");

        Date date = new Date();
		// The plain text is the survey id, "_00_", and Timestamp.toString of the current time, for
		// example "42_00_" followed by a date and time with fractional seconds. The result is then
		// encrypted.
		requestToken = CryptoHelper.encrypt((String)surveyParams.get("surveyId")+"_00_"+new Timestamp(date.getTime()), "YOUR_TOKEN_KEY__");
		// Any run of carriage returns or line feeds in the encrypted text is removed, so the token
		// can sit inside the JSON string built below.
		requestToken = requestToken.replaceAll("(\\r|\\n)+", "");
		
		// These statics are class-wide, so every CustomButton and CustomCheckBox created later,
		// including the dynamic options of templates 100 and 101, picks up these colors.
		CustomButton.backgroundColor = buttonColor;
		CustomButton.textColor = optionTextColor;
		CustomCheckBox.textColor = "#000000";
		
		// Values are concatenated straight into the text. The object is left open with a trailing
		// comma, because finishSurvey appends the questions array, userDisqualified, surveyTime
		// and the closing brace.
		surveyJson = "{ " +
                "   \"surveyID\"        :   \"" + surveyId + "\"," +
                "   \"app_location\"    :   \"" + JaldevelActivity.appLocation + "\"," +
                "   \"requestTokenId\"  :   \"" + requestToken + "\"," +
                "   \"rewardValue\"     :   \"" + rewardValue + "\"," +
                "   \"rewardCurrency\"  :   \"" + rewardCurrency + "\"," +
                "   \"surveyCadre\"     :   \"" + surveyType + "\"," +
                "";
		
		mainLayout = (RelativeLayout)findViewById(R.id.mainLayoutContainer);
		mainLayout.setBackgroundColor(Color.parseColor(backgroundColor));
		ImageView cross = (ImageView)findViewById(R.id.crossButton);
		ViewGroup.LayoutParams params = cross.getLayoutParams();
		// The cross button is made square at 5 percent of the screen height. For example, 1920
		// gives a 96 by 96 button.
		params.height = (DisplayHelper.screenHeight*5)/100;
        params.width = params.height;
        cross.setLayoutParams(params);
		params = questionFlipper.getLayoutParams();
		// The flipper takes 90 percent of the height and the attribution label below takes 5
		// percent, leaving room for the cross button row.
		params.height = (DisplayHelper.screenHeight * 90)/100;
		questionFlipper.setLayoutParams(params);
		TextView attribution = (TextView)findViewById(R.id.label_powered_by_jaldevel);
		attribution.setPadding(horizontalPadding, 0, horizontalPadding, 0);
		params = attribution.getLayoutParams();
		params.height = (DisplayHelper.screenHeight * 5)/100;
		attribution.setLayoutParams(params);
		attribution.setTextSize(1.0f * DisplayHelper.baseTextSize);
		
		// The inflater is needed by getQuestionView in the loop below, so it is fetched before the
		// questions are built.
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Integer.parseInt((String) surveyParams.get("total_no_questions"));
		try {
			// If details is not valid JSON, questions is set to null and the stack trace is
			// printed.
			questions = new JSONArray((String) surveyParams.get("details"));
		} catch (JSONException e2) {
			questions = null;
			e2.printStackTrace();
		}
		// Views are appended in array order, so flipper child i shows question i. If one object
		// fails to parse, it is skipped and every later question shifts down one index.
		for (int i = 0; i < questions.length(); i++){
			try {
				JSONObject questionObject = questions.getJSONObject(i);
				View question = getQuestionView(questionObject);
				questionFlipper.addView(question);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		// Only "yes", in any case, enables the demographics screen. Any other value disables it.
		if (((String)surveyParams.get("enforceDemographics")).equalsIgnoreCase("yes")){
			demographicsEnforced = true;
		}
		else{
			demographicsEnforced = false;
		}
		if (demographicsEnforced ){
			demographicsRequired = true;
		}
		else{
			demographicsRequired = false;
		}
	}
	
	/**
	 * Records one answer as JSON and, when finish is true, ends the survey. In the stored object,
	 * "response" receives the option index string and "txtResponse" receives the option text or
	 * typed answer, because showNextQuestion passes them in that order. "imgResponse" is always
	 * "-".
	 */
	private void recordAnswer(int questionNo, String surveyThemeNo, String optsSequence, String qResponse, String textResponse, boolean finish){
		// For example, if the previous answer came at t=10000 ms and this one at t=14500 ms, qTime
		// is 4500. The clock then restarts for the next question.
		long qTime = System.currentTimeMillis() - questionStartTime;
		questionStartTime = System.currentTimeMillis();
		Map questionMap = new HashMap();
		questionMap.put( "qNo", questionNo+"");
		questionMap.put( "qTime", qTime+"");
		questionMap.put( "themeNo", surveyThemeNo);
		questionMap.put( "optsSequence", optsSequence);
		questionMap.put( "response", qResponse);
		questionMap.put( "txtResponse", textResponse);
		questionMap.put( "imgResponse", "-");
		
		String questionJsonObject = CryptoHelper.toJson(questionMap);
		
		// A trailing comma is kept after every object, and finishSurvey removes the last one.
		questionsJson += questionJsonObject+",";
		// With demographics required, finishing waits until finishSurveyAfterDemographicsScreen
		// passes its checks and calls finishSurvey.
		if (finish){
			if (demographicsRequired){
				questionFlipper.addView(addDemographicScreen());
				questionFlipper.setDisplayedChild(questionFlipper.getChildCount()-1);
			}
			else{
				finishSurvey();
			}
		}
	}
	
	/**
	 * Walks the view tree depth first and sets DisplayHelper's typeface on every TextView leaf.
	 * Buttons, check boxes and edit texts are included, since they extend TextView. Any exception
	 * stops the walk silently.
	 */
	private void applyTypeface(final Context context, View v){
		try {
		    if (v instanceof ViewGroup){
		        ViewGroup vg = (ViewGroup)v;
		        for (int i = 0; i < vg.getChildCount(); i++) {
		            View child = vg.getChildAt(i);
		            applyTypeface(context, child);
		        }
		    }
		    else if (v instanceof TextView ){
		        ((TextView) v).setTypeface(DisplayHelper.typeface);
		    }
		} catch (Exception e) {
		}
	}
	
	/**
	 * Looks up the file by name inside locationDir. BitmapFactory.decodeFile returns null when the
	 * file is missing or cannot be decoded, which leaves the image view empty.
	 */
	private void loadImage(View v, String imageName){
		String imagePath = locationDir.getPath()+File.separatorChar+imageName;
		Bitmap boxMap = BitmapFactory.decodeFile(imagePath);
		((ImageView)v).setImageBitmap(boxMap);
	}
	
	/**
	 * Unchecks every CustomCheckBox among the direct children of v. Nested boxes are not reached.
	 */
	public static void clearCheckedBoxes(final JaldevelActivity activity, ViewGroup v){
		int count = v.getChildCount();
		for (int i = 0; i < count; i++){
			if (v.getChildAt(i) instanceof CustomCheckBox){
				CustomCheckBox c = (CustomCheckBox)v.getChildAt(i);
				if (c.isChecked()){
					c.setChecked(false);
				}
			}
		}
	}
	
	/**
	 * When c is not the exclusive option, the first exclusive CustomCheckBox among v's direct
	 * children is unchecked and the scan stops. Checking the exclusive box itself changes nothing
	 * here.
	 */
	public static void handleExclusiveOption(final JaldevelActivity activity, CheckBox c, ViewGroup v){
		if ((c.getContentDescription() == null) || (!c.getContentDescription().equals("exclusive_option"))){
			int count = v.getChildCount();
			for (int i = 0; i < count; i++){
				if (v.getChildAt(i) instanceof CustomCheckBox){
					CustomCheckBox c1 = (CustomCheckBox)v.getChildAt(i);
					if (c1.getContentDescription() != null){
						if (c1.getContentDescription().equals("exclusive_option")){
							if (c1.isChecked()){
								c1.setChecked(false);
							}
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Starts the survey clock, reports the impression, clears the pending flag and plays the entry
	 * animation. The impression request is built as a map, turned into JSON, encrypted, and sent
	 * as the single parameter "q" to SurveyStore.API_URL.
	 */
	private void showSurvey(boolean performed){
		surveyStartTime = System.currentTimeMillis();
		questionStartTime = System.currentTimeMillis();
		// After setupSurvey, mainLayout is non-null, so the flag mainly documents whether the user
		// accepted the confirmation screen.
		if ((mainLayout != null) || performed){
			listener.jaldevelSurveyDisplayed(JaldevelActivity.appLocation);
			Map map = new HashMap();
	 		// country_code defaults to "NOT_SET", and publisher_key and app_id default to empty
	 		// strings, when the host has not stored them.
	 		map.put( "purpose", "upload-survey-impression");
	        map.put( "app_location", JaldevelActivity.appLocation);
	        map.put( "survey_id", surveyParams.get("surveyId") + "");
	        map.put( "publisher_key", prefs.getString("publisher_key", ""));
	        map.put( "app_id", prefs.getString("app_id", ""));
	        map.put( "country_code", prefs.getString("country_code", "NOT_SET"));
	        String jsonString = CryptoHelper.toJson(map);
	        String wrapper = CryptoHelper.encrypt(jsonString, "YOUR_REQUEST_KEY");
	        MessageHandler task = new EmptyMessageHandler(this);
	        // The same map object is cleared and reused to carry only the encrypted wrapper.
	        map.clear();
	        map.put( "q", wrapper);
	        task.requestParams = map;
	        task.execute(SurveyStore.API_URL);
			// Pending is cleared as soon as the survey is shown, not when it is completed.
			surveyStore.setSurveyPending(JaldevelActivity.appLocation, "false");
	    	AnimationSet anim = new AnimationSet(false);
	    	// The layout slides in from 110 percent of the width to the left of the screen. For
	    	// example, a width of 1080 starts it at -1188 pixels. At the same time it flips from
	    	// flipAngle to zero, pivoting near the right edge at mid-height.
	    	TranslateAnimation trans = new TranslateAnimation(-((DisplayHelper.screenWidth *110)/100), 0, 0, 0);
	    	trans.setDuration(animDuration);
		    FlipAnimation flip = new FlipAnimation(flipAngle, 0,
	 				(DisplayHelper.screenWidth *90)/100, (DisplayHelper.screenHeight *50)/100, 0, false);
	        flip.setDuration(animDuration);
	    	anim.addAnimation(flip);
	    	anim.addAnimation(trans);
	    	mainLayout.startAnimation(anim);
	    	anim.setAnimationListener(new VideoOverlayAnimationListener(this));
		}
	}
	
	
	
	/**
	 * Returns true only on the first out-of-range submission for this field. It marks the field
	 * with the content description "Warning Shown", so a second submission of the same
	 * out-of-range value returns false and is accepted. For example, with min 1 and max 100,
	 * entering 150 first shows the toast, and submitting 150 again goes through.
	 */
	private boolean validateRange(EditText et, float min, float max, String errorMessage){
		float value = 0f;
		boolean validationError = false;
		try{
			value = Float.parseFloat(et.getText().toString().trim());
			boolean showWarning = false;
			// The marker lives on the view itself, so it persists across submissions of the same
			// question.
			if (et.getContentDescription() != null){
				if (et.getContentDescription().equals("Warning Shown")){
					showWarning = true;
				}
			}
			// Text that is not a number throws in parseFloat above, and the empty catch makes the
			// method return false.
			if (((value > max) || (value < min)) && (!showWarning)){
				et.setContentDescription("Warning Shown");
				Toast toast = Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.BOTTOM|Gravity.CENTER, 0, (DisplayHelper.screenHeight *15)/100);
				toast.show();
				validationError = true;
			}
		}
		catch(Exception e){
			
		}
		return validationError;
	}

	// Accessors for the transition guard flag.
	public static boolean isTransitioning(JaldevelActivity activity) {
		return activity.transitioning;
	}

	/**
	 * Writes the flag and returns the value just stored.
	 */
	public static boolean setTransitioning(JaldevelActivity activity, boolean transitioning) {
		activity.transitioning = transitioning;
		return activity.transitioning;
	}
	
	/**
	 * Reads the answer for the clicked option or submit view according to the template number at
	 * tag index 4. It returns {text, indices}: element 0 holds option text or typed input, and
	 * element 1 holds the option indices. Multiple picks are joined with "#:#". "error" in element
	 * 0 tells showNextQuestion to stay on the question.
	 */
	private String [] collectAnswers(View clickedOption){
		// For each template, option selection mechanism will be different
		String[] questionDetails = (String[])clickedOption.getTag();
		String [] ret = {"", ""};
		
		ViewGroup parent = (ViewGroup)clickedOption.getParent();
		final int childCount = parent.getChildCount();
		String qRes = "";
		String txtRes = "";
		// The tag comes from getQuestionView or buildTagArray, so index 4 is always the template
		// number as a string.
		switch(Integer.parseInt(questionDetails[4])){
			case GENERIC_1:
			case GENERIC_2:
			case GENERIC_3:
			case GENERIC_4:
			case GENERIC_5:
			case GENERIC_6:
			case GENERIC_7:
			case GENERIC_8:
			case GENERIC_9:
			case GENERIC_12:
			case GENERIC_19:
			case GENERIC_20:
			case GENERIC_22:
			case GENERIC_23:
			case GENERIC_24:
			case GENERIC_25:
			case GENERIC_36:
			case GENERIC_37:
			case GENERIC_38:
			case GENERIC_100: {
				// Single-tap templates answer with the tapped view's own tag: element 0 is its
				// option text and element 1 its sequence index.
				try{
					String [] optionTag = (String[])clickedOption.getTag();
					qRes = optionTag[0];
					txtRes = optionTag[1];
				}
				catch(Exception e){
					e.printStackTrace();
					qRes = "error";
					txtRes = "0";
				}
			} break;
			case GENERIC_14:
			case GENERIC_15:
			case GENERIC_16:
			case GENERIC_17: {
				try{
					// In templates 14 to 17, the first and last children are skipped, and every
					// child in between is cast to CheckBox. Each checked box is prepended. For
					// example, ticking "Red" (index 0) and then "Blue" (index 2) in layout order
					// gives "Blue#:#Red" and "2#:#0".
					for (int i = 1; i < childCount-1; i++){
						CheckBox c = (CheckBox)parent.getChildAt(i);
						if (c.isChecked()){
							qRes = ((String[])c.getTag())[0].trim()+ "#:#" +qRes;
							txtRes = ((String[])c.getTag())[1].trim()+ "#:#" +txtRes;
						}
					}
					// Removes the final three-character "#:#". When nothing is checked, the string
					// is empty, substring throws, and the catch turns the result into "error".
					qRes = qRes.substring(0, qRes.length()-3);
					txtRes = txtRes.substring(0, txtRes.length()-3);
				}
				catch(Exception e){
					e.printStackTrace();
					qRes = "error";
					txtRes = "0";
				}
			} break;
			case GENERIC_26: {
				try{
					// Template 26 checks every CheckBox child, wherever it sits among the parent's
					// children, and joins the picks the same way.
					for(int i = 0; i < childCount; i++){
						if (parent.getChildAt(i) instanceof CheckBox){
							CheckBox c = (CheckBox)parent.getChildAt(i);
							if (c.isChecked()){
								String [] checkedTag = (String[])c.getTag();
								qRes = checkedTag[0]+"#:#"+qRes;
								txtRes = checkedTag[1]+"#:#"+txtRes;
							}
						}
					}
					qRes = qRes.substring(0, qRes.length()-3);
					txtRes = txtRes.substring(0, txtRes.length()-3);
				}
				catch(Exception e){
					e.printStackTrace();
					qRes = "error";
					txtRes = "0";
				}
			} break;
			case GENERIC_27:
			case GENERIC_33:
			case GENERIC_34:
			case GENERIC_35: {
				try{
					// Typed-answer templates always report index "0", which showNextQuestion turns
					// into the letter A for branching.
					EditText answerField = (EditText)parent.findViewById(R.id.edit_text_option_one);
					/*
					 * Make sure it is a non-empty answer. A single non whitespace is counted.
					 * Templates 34 and 35 also check that the value lies within the allowed range.
					 */
					if (answerField.getText().toString().trim().equals("")){
						qRes = "error";
						txtRes = "0";
					}
					else if ((Integer.parseInt(questionDetails[4]) == GENERIC_34) || (Integer.parseInt(questionDetails[4]) == GENERIC_35)){
						if (validateRange(answerField, Float.parseFloat(questionDetails[9]), 
								Float.parseFloat(questionDetails[10]), questionDetails[11])){
							qRes = "error";
							txtRes = "";
						}
						else{
							qRes = answerField.getText().toString().trim();
							txtRes = "0";
						}
					}
					else{
						qRes = answerField.getText().toString().trim();
						txtRes = "0";
					}
				}
				catch(Exception e){
					e.printStackTrace();
					qRes = "error";
					txtRes = "0";
				}
			}
			break;
			// Template 101 reads the dynamically added boxes inside option_container. Selection
			// order again comes out reversed.
			case GENERIC_101: {
				try{
					ViewGroup container = (ViewGroup)parent.findViewById(R.id.option_container);
					int optionCount = container.getChildCount();
					for (int i = 0; i < optionCount; i++){
						CheckBox c = (CheckBox)container.getChildAt(i);
						if (c.isChecked()){
							qRes = ((String[])c.getTag())[0].trim()+ "#:#" +qRes;
							txtRes = ((String[])c.getTag())[1].trim()+ "#:#" +txtRes;
						}
					}
					qRes = qRes.substring(0, qRes.length()-3);
					txtRes = txtRes.substring(0, txtRes.length()-3);
				}
				catch(Exception e){
					e.printStackTrace();
					qRes = "error";
					txtRes = "0";
				}
			} break;
			// Template 0 and any unknown number always return "error", so such a question cannot
			// be answered.
			case NO_TEMPLATE:
			default: {
				qRes = "error";
				txtRes = "0";
			} break;
		}
		ret[0] = qRes;
		ret[1] = txtRes;
		return ret;
	}
	
	// -------------------- HELPER METHODS FOR PREPARING SECONDARY TAG ARRAYS FOR CHECKBOXES ------------------------- // 
	private static String [] buildTagArray(String op1Text, String op1Sequence, int questionNo, int surveyThemeNo, JSONArray optionToQuestionMap){
		String [] tagArray = new String[10];
		tagArray[0] = op1Text;
		tagArray[1] = "0";
		tagArray[2] = op1Sequence;
		tagArray[3] = questionNo+"";
		tagArray[4] = surveyThemeNo+"";
		String optionNextQ = "-1";
		try {
			optionNextQ = optionToQuestionMap.getJSONObject(0).getString("op1NextQ");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		tagArray[5] = optionNextQ;
		return tagArray;
	}
	

	public static RelativeLayout getMainLayout(final JaldevelActivity activity){
		return activity.mainLayout;
	}
	
	/**
	 * Completes and stores the survey. At least one answer must already be in questionsJson, since
	 * the trailing comma is removed by cutting the last character. Test-mode output is blanked
	 * before closeSurvey stores it.
	 */
	private void finishSurvey() {
		// The window stops taking touches, so no further answers or taps reach the survey while it
		// animates out.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		long totalTime = System.currentTimeMillis() - surveyStartTime;
		questionsJson = questionsJson.substring(0, questionsJson.length()-1);
		questionsJson = "\"questions\":[" + questionsJson + "],";
        // The finished text reads like {"surveyID":…, …, "surveyCadre":…, "questions":[{…},{…}],
        // "userDisqualified":"false", "surveyTime":"53000"}.
        surveyJson = surveyJson
            + questionsJson
            + "\"userDisqualified\":\"" + userDisqualified + "\","
            + "\"surveyTime\":\"" + totalTime + "\""
            + "}"
        ;
		// The user counter counts completed surveys. It is not incremented when the testMode
		// parameter is "1", which is separate from the testToken check below.
		int user_count = prefs.getInt("user_counter", 0);
		if (!((String)surveyParams.get("testMode")).equalsIgnoreCase("1")){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("user_counter", ++user_count);
			editor.commit();
		}
		if (testMode){
			surveyJson="";
		}
		closeSurvey(false);
	}
	
	/**
	 * Scrolls the demographics screen to the block named by the clicked view's content
	 * description. The scroll container is found five parents up. Any failure, such as a missing
	 * view, is swallowed and no scroll happens.
	 */
	private void scrollToView(View clickedView) {
		View container = (View) clickedView
		.getParent().getParent().getParent().getParent().getParent();
		try {
			ScrollView scroll = (ScrollView) container.findViewById(R.id.scroll_container);
			String tag_name = (String) clickedView.getContentDescription();
			scroll.setSmoothScrollingEnabled(true);
			View tagView = container.findViewWithTag(tag_name);
			int tag_top = tagView.getTop();
			// The target is top + (top - bottom)/2, which is half the block's height above its
			// top. For example, top 800 and bottom 1000 give 800 + (-100) = 700.
			int tag_y = ((tagView.getTop() - tagView.getBottom()) / 2)
			+ tag_top;
			// scrollX returns to 0 and scrollY moves to the target together over 500 ms.
			// ScrollEndListener is notified when the animation ends.
			ObjectAnimator animX = ObjectAnimator.ofInt(scroll,
					"scrollX", 0);
			ObjectAnimator animY = ObjectAnimator.ofInt(scroll,
					"scrollY", tag_y);
			AnimatorSet animation = new AnimatorSet();
			animation.setDuration(500);
			animation.playTogether(animX, animY);
			animation.addListener(new ScrollEndListener(this));
			animation.start();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Highlights the chosen age chip among six, tagged age_range_1 to age_range_6 two parents up,
	 * and grays the rest.
	 */
	public void selectedAgeRange(View clickedOption){
		scrollToView(clickedOption);
		View container = (View)clickedOption.getParent().getParent();
		for (int i = 1; i <= 6; i++){
			TextView ageRange = (TextView)container.findViewWithTag("age_range_"+i);
			if (clickedOption.getTag().equals(ageRange.getTag())){
				ageRange.setBackgroundResource(R.drawable.age_red);
				ageRange.setTextColor(Color.WHITE);
				// Keeps the lower bound only. For example, "18-24" gives "18", and "55+" gives
				// "55" once the plus sign is removed.
				ageChoice = ageRange.getText().toString().split("-")[0];
				ageChoice = ageChoice.replace("+", "");
			}
			else{
				ageRange.setBackgroundResource(R.drawable.age_stroke);
				ageRange.setTextColor(Color.GRAY);
			}
		}
	}
	
	/**
	 * Same pattern as the age chips, with five buttons tagged qualification_bt_1 to _5 under the
	 * direct parent. The whole button text becomes the stored choice.
	 */
	public void selectedQualification(View clickedOption){
		View container = (View)clickedOption.getParent();
		scrollToView(clickedOption);
		for (int i = 1; i <= 5; i++){
			TextView qualification = (TextView)container.findViewWithTag("qualification_bt_"+i);
			if (clickedOption.getTag().equals(qualification.getTag())){
				qualification.setBackgroundResource(R.drawable.button_red);
				qualification.setTextColor(Color.WHITE);
				qualificationChoice = qualification.getText().toString();
			}
			else{
				qualification.setBackgroundResource(R.drawable.button_stroke);
				qualification.setTextColor(Color.GRAY);				
			}
		}
	}
	
	/**
	 * Resets all six tick images and colors the clicked one. The number after the underscore in
	 * its tag becomes selectedHeadline. For example, "tick_3" gives 3.
	 */
	public void checkmarkSelected(View clickedOption){
		for (int i = 1; i < 7; i++){
			ImageView checkmark = (ImageView)((RelativeLayout)clickedOption.getParent()).findViewWithTag("tick_"+i);
			checkmark.setImageResource(R.drawable.blacknwhitetick);
		}
		((ImageView)clickedOption).setImageResource(R.drawable.coloredtick);
		selectedHeadline = Integer.parseInt(clickedOption.getTag().toString().split("_")[1]);
	}
	
	/**
	 * The handler receives both this instance and the activity field, which are the same object
	 * once setupSurvey has run.
	 */
	public void uploadResponse(){
		UploadResultHandler uploader = new UploadResultHandler(this, activity);
		uploader.upload();
	}
	
	/**
	 * The dialog cannot be cancelled or dismissed by an outside tap, so the user must choose Retry
	 * or Quit.
	 */
	public void showFailureAlert(){
		AlertDialog.Builder failureAlert = new AlertDialog.Builder(activity)
		.setPositiveButton("Retry", new RetryDialogListener(this))
		.setNegativeButton("Quit", new QuitDialogListener(this));
		AlertDialog failureDialog = failureAlert.create();
		failureDialog.setCancelable(false);
		failureDialog.setCanceledOnTouchOutside(false);
		failureDialog.setTitle("Failure !");
		failureDialog.setMessage("Sorry, but your response did not get uploaded. Please try again.");
		failureDialog.show();
	}
	
	/**
	 * A single Ok button is the only way to dismiss this dialog.
	 */
	public void showSuccessAlert(){
		AlertDialog.Builder successAlert = new AlertDialog.Builder(activity)
		.setPositiveButton("Ok", new CloseDialogListener(this));
		AlertDialog successDialog = successAlert.create();
		successDialog.setCancelable(false);
		successDialog.setCanceledOnTouchOutside(false);
		successDialog.setTitle("Success !");
		successDialog.setMessage("Thank your for your time. Your response has been uploaded successfully");
		successDialog.show();
	}
	
	/**
	 * Delegates to whatever app handles ACTION_VIEW for the parsed URI. startActivity throws if
	 * none is installed.
	 */
	public void openBrowserLink(String url){
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(i);
	}
	
	/*
	Collects the open ended answers of the template, based on the theme.
	Only theme 13 has such answers; any other theme yields an empty string.
	*/
	public String getOpenEndedTemplateResponse(String surveyThemeNo, View clickedButton){
		// Six fields tagged edit_text_option_1 to _6 each contribute their text followed by "#-#",
		// and then the headline number is added. For example, "x", "y" and four empty fields with
		// headline 2 give "x#-#y#-##-##-##-##-#2".
		View parent = (View)clickedButton.getParent();
		String response = "";
		if (Integer.parseInt(surveyThemeNo) == GENERIC_13){
			for (int i = 1; i < 7; i++){
				EditText et = (EditText)parent.findViewWithTag("edit_text_option_"+i);
				String editText = et.getText().toString();
				response = response+editText+"#-#";
			}
			response = response+selectedHeadline;
		}
		return response;
	}
	
	
	/*
	Returns appropriate view for each question based on theme no.
	*/
	public View getQuestionView(JSONObject questionObject){
		// These defaults remain when the JSON read fails. finish() only asks the activity to
		// close, so building continues with them.
		View v = new View(this);
		int surveyThemeNo = 0;
		int questionNo = 1;
		String questionText = "";
		JSONArray optionText = null;
		String imageName = "";
		JSONArray optionToQuestionMap = null;
		String extra1 = "";
		String extra2 = "";
		String extra3 = "";
		String extra4 = "";
		String extra5 = "";
		String optsSequence = "";
		String videoName = "";
		int totalOptions = 0;
		try {
			surveyThemeNo = questionObject.getInt("surveyThemeNo");
			questionNo 		= questionObject.getInt("questionNo");
			questionText 	= questionObject.getString("question");
			optionText 	= questionObject.getJSONArray("options");
			extra1 	 	= questionObject.getString("extra1");
			extra2 	 	= questionObject.getString("extra2");
			extra3 	 	= questionObject.getString("extra3");
			extra4 	 	= questionObject.getString("extra4");
			extra5 	 	= questionObject.getString("extra5");
			optionToQuestionMap = questionObject.getJSONArray("optionNextQues");
			optsSequence = questionObject.getString("optsSequence");
			// Image name includes its file extension.
			imageName = questionObject.getString("image1");
			videoName = questionObject.getString("video");
			// totalOptions is the number of comma-separated entries, and an empty optsSequence
			// still counts as one. Templates 100 and 101 create that many buttons or boxes.
			totalOptions = optsSequence.split(",").length;
		} catch (JSONException e) {
			e.printStackTrace();
			finish();
		}
		// Question text is drawn at 1.5 times the base size when true, and at 2.1 times otherwise.
		boolean smallerFont = false;
		// The portrait and landscape switches pick different layout files for the same template
		// number. Templates 100 and 101 start with an empty option_container that doTemplateChecks
		// fills.
		if (portrait){
			switch(surveyThemeNo){
				case GENERIC_1: {
					v = inflater.inflate(R.layout.template_port_1, null);
				} break;
				
				case GENERIC_2: {
					v = inflater.inflate(R.layout.template_port_2, null);
				} break;
				
				case GENERIC_3: {
					v = inflater.inflate(R.layout.template_port_3, null);
				} break;
				
				case GENERIC_4: {
					v = inflater.inflate(R.layout.template_port_4, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
				} break;
				
				case GENERIC_5: {
					v = inflater.inflate(R.layout.template_port_5, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
				} break;
				
				case GENERIC_6: {
					v = inflater.inflate(R.layout.template_port_6, null);
				}break;
				
				case GENERIC_7: {
					v = inflater.inflate(R.layout.template_port_7, null);
				}break;
				
				// Image-choice templates read options[i]["op{i+1}"] as file names in locationDir.
				// Here option 1 comes from the first object's key op1, and so on.
				case GENERIC_8: {
					v = inflater.inflate(R.layout.template_port_8, null);
					try{
						loadImage(v.findViewById(R.id.image_option_1), optionText.getJSONObject(0).getString("op1"));
						loadImage(v.findViewById(R.id.image_option_2), optionText.getJSONObject(1).getString("op2"));
						loadImage(v.findViewById(R.id.image_option_3), optionText.getJSONObject(2).getString("op3"));
						loadImage(v.findViewById(R.id.image_option_4), optionText.getJSONObject(3).getString("op4"));
					} catch (JSONException e) {
						e.printStackTrace();
						finish();
					}
				} break;
				
				case GENERIC_9: {
					smallerFont = true;
					v = inflater.inflate(R.layout.template_port_9, null);
					try{
						loadImage(v.findViewById(R.id.image_option_1), optionText.getJSONObject(0).getString("op1"));
						loadImage(v.findViewById(R.id.image_option_2), optionText.getJSONObject(1).getString("op2"));
					} catch (JSONException e1) {
						e1.printStackTrace();
						finish();
					}
				} break;
				
				case GENERIC_12: {
					v = inflater.inflate(R.layout.template_port_12, null);
				}break;
				
				case GENERIC_13: {
					smallerFont = true;
					v = inflater.inflate(R.layout.template_port_13, null);
				} break;
				
				case GENERIC_19: {
					v = inflater.inflate(R.layout.template_port_19, null);
					smallerFont = true;

				}break;
				
				case GENERIC_20: {
					v = inflater.inflate(R.layout.template_port_20, null);
				}break;
				
				case GENERIC_22: {
					v = inflater.inflate(R.layout.template_port_22, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
					smallerFont = true;
				}break;
				
				case GENERIC_23: {
					v = inflater.inflate(R.layout.template_port_23, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
					smallerFont = true;
				}break;
				
				case GENERIC_24: {
					v = inflater.inflate(R.layout.template_port_24, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
					smallerFont = true;
				}break;
				
				case GENERIC_25: {
					v = inflater.inflate(R.layout.template_port_25, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
					smallerFont = true;
				}break;
				
				case GENERIC_26: {
					v = inflater.inflate(R.layout.template_port_26, null);
					try {
						loadImage(v.findViewById(R.id.image_option_1), optionText.getJSONObject(0).getString("op1"));
						loadImage(v.findViewById(R.id.image_option_2), optionText.getJSONObject(1).getString("op2"));
						loadImage(v.findViewById(R.id.image_option_3), optionText.getJSONObject(2).getString("op3"));
						loadImage(v.findViewById(R.id.image_option_4), optionText.getJSONObject(3).getString("op4"));
					} catch (JSONException e) {
						e.printStackTrace();
						finish();
					}
					// The extra submit view in template 26 is tagged option_5 and receives a
					// submit tag built from extra1.
					String [] tagArray = buildTagArray(extra1, optsSequence, questionNo, surveyThemeNo, optionToQuestionMap);
					v.findViewWithTag("option_5").setTag(tagArray);
				}break;
				
				case GENERIC_27: {
					v = inflater.inflate(R.layout.template_port_27, null);
				} break;
				
				case GENERIC_33: {
					smallerFont = true;
					v = inflater.inflate(R.layout.template_port_33, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
				} break;
				
				case GENERIC_34: {
					smallerFont = true;
					v = inflater.inflate(R.layout.template_port_34, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
					// extra2 must be an integer. It becomes the maximum number of characters the
					// answer field accepts.
					setMaxTextLength((EditText)v.findViewById(R.id.edit_text_option_one), Integer.parseInt(extra2));
				} break;
				
				case GENERIC_35: {
					v = inflater.inflate(R.layout.template_port_35, null);
					setMaxTextLength((EditText)v.findViewById(R.id.edit_text_option_one), Integer.parseInt(extra2));
				} break;
				
				// Rating templates show extra2 and extra3 as the low and high labels, in the
				// question text color.
				case GENERIC_36:{
					v = inflater.inflate(R.layout.template_port_36, null);
					((TextView)v.findViewById(R.id.min_rate_text)).setText(extra2);
					((TextView)v.findViewById(R.id.max_rate_text)).setText(extra3);
					((TextView)v.findViewById(R.id.min_rate_text)).setTextColor(Color.parseColor(questionTextColor));
					((TextView)v.findViewById(R.id.max_rate_text)).setTextColor(Color.parseColor(questionTextColor));
					String[] tagArray = buildTagArray(extra1, optsSequence, questionNo, surveyThemeNo, optionToQuestionMap);
					v.findViewWithTag("option_submit").setTag(tagArray);
					smallerFont = true;
				} break;
				
				case GENERIC_37: {
					v = inflater.inflate(R.layout.template_port_37, null);
					((TextView)v.findViewById(R.id.min_rate_text)).setText(extra2);
					((TextView)v.findViewById(R.id.max_rate_text)).setText(extra3);
					((TextView)v.findViewById(R.id.min_rate_text)).setTextColor(Color.parseColor(questionTextColor));
					((TextView)v.findViewById(R.id.max_rate_text)).setTextColor(Color.parseColor(questionTextColor));
					String[] tagArray = buildTagArray(extra1, optsSequence, questionNo, surveyThemeNo, optionToQuestionMap);
					v.findViewWithTag("option_submit").setTag(tagArray);
					smallerFont = true;
				} break;
				
				// The video question's view comes from the helper rather than from a layout. The
				// file is looked up by name in locationDir.
				case GENERIC_38: {
					String videoPath = locationDir.getPath()+File.separatorChar+videoName;
					videoQuestion = new VideoQuestionHelper(activity, videoPath);
					v = videoQuestion.view;
				} break;
				
				case GENERIC_100: {
					v = inflater.inflate(R.layout.template_port_100, null);
				} break;
				
				case GENERIC_101: {
					v = inflater.inflate(R.layout.template_port_101, null);
					String[] tagArray = buildTagArray(extra1, optsSequence, questionNo, surveyThemeNo, optionToQuestionMap);
					v.findViewWithTag("option_temp").setTag(tagArray);
				} break;
				
				case GENERIC_14: {
					v = inflater.inflate(R.layout.template_port_14, null);
					String [] tagArray = buildTagArray(extra1, optsSequence, questionNo, surveyThemeNo, optionToQuestionMap);
					v.findViewWithTag("option_8").setTag(tagArray);
				} break;
				
				case GENERIC_15:
				case GENERIC_16:
				case GENERIC_17:{
					if (surveyThemeNo == GENERIC_15){
						v = inflater.inflate(R.layout.template_port_15, null);
					}
					else if(surveyThemeNo == GENERIC_16){
						v = inflater.inflate(R.layout.template_port_16, null);
					}
					else if (surveyThemeNo == GENERIC_17){
						v = inflater.inflate(R.layout.template_port_17, null);
					}
					String [] tagArray = buildTagArray(extra1, optsSequence, questionNo, surveyThemeNo, optionToQuestionMap);
					v.findViewWithTag("option_6").setTag(tagArray);
				} break;
				default:{
				}
			}
		}
		else{
			// The landscape branch mirrors the portrait one with template_land_* layouts. Some
			// smallerFont choices differ. For example, template 8 uses the smaller question text
			// only in landscape, and template 35 never does.
			switch(surveyThemeNo){
				case GENERIC_1: {
					v = inflater.inflate(R.layout.template_land_1, null);
				} break;
				
				case GENERIC_2: {
					v = inflater.inflate(R.layout.template_land_2, null);
				} break;
				
				case GENERIC_3: {
					v = inflater.inflate(R.layout.template_land_3, null);
				} break;
				
				case GENERIC_4: {
					v = inflater.inflate(R.layout.template_land_4, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
				} break;
				
				case GENERIC_5: {
					v = inflater.inflate(R.layout.template_land_5, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
				} break;
				
				case GENERIC_6: {
					v = inflater.inflate(R.layout.template_land_6, null);
				}break;
				
				case GENERIC_7: {
					v = inflater.inflate(R.layout.template_land_7, null);
				}break;
				
				case GENERIC_8: {
					v = inflater.inflate(R.layout.template_land_8, null);
					try{
						loadImage(v.findViewById(R.id.image_option_1), optionText.getJSONObject(0).getString("op1"));
						loadImage(v.findViewById(R.id.image_option_2), optionText.getJSONObject(1).getString("op2"));
						loadImage(v.findViewById(R.id.image_option_3), optionText.getJSONObject(2).getString("op3"));
						loadImage(v.findViewById(R.id.image_option_4), optionText.getJSONObject(3).getString("op4"));
					} catch (JSONException e) {
						e.printStackTrace();
						finish();
					}
					smallerFont = true;
				} break;
				
				case GENERIC_9: {
					v = inflater.inflate(R.layout.template_land_9, null);
					try{
						loadImage(v.findViewById(R.id.image_option_1), optionText.getJSONObject(0).getString("op1"));
						loadImage(v.findViewById(R.id.image_option_2), optionText.getJSONObject(1).getString("op2"));
					} catch (JSONException e1) {
						e1.printStackTrace();
						finish();
					}
					smallerFont = true;
				} break;
				
				case GENERIC_12: {
					v = inflater.inflate(R.layout.template_land_12, null);
				}break;
				
				case GENERIC_13: {
					v = inflater.inflate(R.layout.template_land_13, null);
					smallerFont = true;
				} break;
				
				case GENERIC_19: {
					v = inflater.inflate(R.layout.template_land_19, null);
					smallerFont = true;
				}break;
				
				case GENERIC_20: {
					v = inflater.inflate(R.layout.template_land_20, null);
				}break;
				
				case GENERIC_22: {
					v = inflater.inflate(R.layout.template_land_22, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
					smallerFont = true;
				}break;
				
				case GENERIC_23: {
					v = inflater.inflate(R.layout.template_land_23, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
					smallerFont = true;
				}break;
				
				case GENERIC_24: {
					v = inflater.inflate(R.layout.template_land_24, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
					smallerFont = true;
				}break;
				
				case GENERIC_25: {
					v = inflater.inflate(R.layout.template_land_25, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
					smallerFont = true;
				}break;
				
				case GENERIC_26: {
					v = inflater.inflate(R.layout.template_land_26, null);
					try {
						loadImage(v.findViewById(R.id.image_option_1), optionText.getJSONObject(0).getString("op1"));
						loadImage(v.findViewById(R.id.image_option_2), optionText.getJSONObject(1).getString("op2"));
						loadImage(v.findViewById(R.id.image_option_3), optionText.getJSONObject(2).getString("op3"));
						loadImage(v.findViewById(R.id.image_option_4), optionText.getJSONObject(3).getString("op4"));
					} catch (JSONException e) {
						e.printStackTrace();
						finish();
					}
					String [] tagArray = buildTagArray(extra1, optsSequence, questionNo, surveyThemeNo, optionToQuestionMap);
					v.findViewWithTag("option_5").setTag(tagArray);
					smallerFont = true;
				}break;
				
				case GENERIC_27: {
					v = inflater.inflate(R.layout.template_land_27, null);
				} break;
				
				case GENERIC_33: {
					v = inflater.inflate(R.layout.template_land_33, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
					smallerFont = true;
				} break;
				
				case GENERIC_34: {
					smallerFont = true;
					v = inflater.inflate(R.layout.template_land_34, null);
					loadImage(v.findViewById(R.id.question_image), imageName);
					setMaxTextLength((EditText)v.findViewById(R.id.edit_text_option_one), Integer.parseInt(extra2));
				} break;
				
				case GENERIC_35: {
					v = inflater.inflate(R.layout.template_land_35, null);
					setMaxTextLength((EditText)v.findViewById(R.id.edit_text_option_one), Integer.parseInt(extra2));
				} break;
	
				case GENERIC_36:{
					v = inflater.inflate(R.layout.template_land_36, null);
					((TextView)v.findViewById(R.id.min_rate_text)).setText(extra2);
					((TextView)v.findViewById(R.id.max_rate_text)).setText(extra3);
					((TextView)v.findViewById(R.id.min_rate_text)).setTextColor(Color.parseColor(questionTextColor));
					((TextView)v.findViewById(R.id.max_rate_text)).setTextColor(Color.parseColor(questionTextColor));
					smallerFont = true;
					String[] tagArray = buildTagArray(extra1, optsSequence, questionNo, surveyThemeNo, optionToQuestionMap);
					v.findViewWithTag("option_submit").setTag(tagArray);
				} break;
				
				case GENERIC_37: {
					v = inflater.inflate(R.layout.template_land_37, null);
					((TextView)v.findViewById(R.id.min_rate_text)).setText(extra2);
					((TextView)v.findViewById(R.id.max_rate_text)).setText(extra3);
					((TextView)v.findViewById(R.id.min_rate_text)).setTextColor(Color.parseColor(questionTextColor));
					((TextView)v.findViewById(R.id.max_rate_text)).setTextColor(Color.parseColor(questionTextColor));
					smallerFont = true;
					String[] tagArray = buildTagArray(extra1, optsSequence, questionNo, surveyThemeNo, optionToQuestionMap);
					v.findViewWithTag("option_submit").setTag(tagArray);
				} break;
				
				case GENERIC_38: {
					String videoPath = locationDir.getPath()+File.separatorChar+videoName;
					videoQuestion = new VideoQuestionHelper(activity, videoPath);
					v = videoQuestion.view;
				} break;
				
				case GENERIC_100: {
					v = inflater.inflate(R.layout.template_land_100, null);
				} break;
				
				case GENERIC_101: {
					v = inflater.inflate(R.layout.template_land_101, null);
					String[] tagArray = buildTagArray(extra1, optsSequence, questionNo, surveyThemeNo, optionToQuestionMap);
					v.findViewWithTag("option_temp").setTag(tagArray);
				} break;
				
				case GENERIC_14: {
					v = inflater.inflate(R.layout.template_land_14, null);
					String [] tagArray = buildTagArray(extra1, optsSequence, questionNo, surveyThemeNo, optionToQuestionMap);
					v.findViewWithTag("option_8").setTag(tagArray);
				} break;
				
				case GENERIC_15:
				case GENERIC_16:
				case GENERIC_17:{
					if (surveyThemeNo == GENERIC_15){
						v = inflater.inflate(R.layout.template_land_15, null);
					}
					else if(surveyThemeNo == GENERIC_16){
						v = inflater.inflate(R.layout.template_land_16, null);
					}
					else if (surveyThemeNo == GENERIC_17){
						v = inflater.inflate(R.layout.template_land_17, null);
					}
					String [] tagArray = buildTagArray(extra1, optsSequence, questionNo, surveyThemeNo, optionToQuestionMap);
					v.findViewWithTag("option_6").setTag(tagArray);
				} break;
				default:{
				}
			}
		}
		
		// This must run before the tagging loop below, so that the buttons and boxes of templates
		// 100 and 101 already exist with their option_N tags when the loop looks them up.
		doTemplateChecks(surveyThemeNo, v, totalOptions);
		
		// Apply the exclusive tag. This to allow deselection of multiple checkbox options, as soon as an exclusive checkbox has been selected.
		ViewGroup vg = (ViewGroup)v;
		// For template 101, extra2 is a zero-based option index. For example, "3" marks option_4
		// as exclusive and gives it CheckedContainerClickListener, which replaces any earlier
		// click listener on that box.
		if (surveyThemeNo == GENERIC_101){
			if ((!extra2.equalsIgnoreCase("NOT_SET")) && (!extra2.equalsIgnoreCase(""))){
				int exclusiveOptionId = Integer.parseInt(extra2)+1;
				if (vg.findViewWithTag("option_"+exclusiveOptionId) != null){
					if (vg.findViewWithTag("option_"+exclusiveOptionId) instanceof CustomCheckBox){
						CustomCheckBox c = (CustomCheckBox)vg.findViewWithTag("option_"+exclusiveOptionId);
						c.setContentDescription("exclusive_option");
						c.setOnClickListener(new CheckedContainerClickListener(this, c, vg));
					}
				}
			}
		}
		
		((TextView)v.findViewById(R.id.question_text)).setText(questionText);
		((TextView)v.findViewById(R.id.question_text)).setTextColor(Color.parseColor(questionTextColor));
		if (smallerFont){
			((TextView)v.findViewById(R.id.question_text)).setTextSize(1.5f * (DisplayHelper.baseTextSize) );
		}
		else{
			((TextView)v.findViewById(R.id.question_text)).setTextSize(2.1f * (DisplayHelper.baseTextSize));
		}
		// Each option gets a twelve-entry tag: option text, its entry in optsSequence, the whole
		// sequence, question number, template number, that option's next question, its own tag
		// name, and extra1 to extra5. For example, with sequence "2,0,1", option_1 gets index "2",
		// which later branches as the letter C.
		try{
			for (int i = 0; i < optsSequence.split(",").length; i++){
				String [] tagArray = {optionText.getJSONObject(i).getString("op"+(i+1)), optsSequence.split(",")[i], optsSequence, questionNo+"", surveyThemeNo+"", 
				optionToQuestionMap.getJSONObject(i).getString("op"+(i+1)+"NextQ"), "option_"+(i+1), extra1, extra2, extra3, extra4, extra5};
				// A template without option_N or check_option_N throws here, and the error is
				// ignored. A missing option_N also skips tagging its check_option_N.
				try{
					v.findViewWithTag("option_"+(i+1)).setTag(tagArray);
					v.findViewWithTag("check_option_"+(i+1)).setTag(tagArray);
				}
				catch(Exception e){
					
				}
			}
		}
		catch(JSONException e2){
			e2.printStackTrace();
			finish();
		}	
	    // The typeface is applied last, so dynamically created options and the video view are
	    // covered too.
	    applyTypeface(this, v);
		return v;
	}
	
	/**
	 * Fills stars 1 to floor(rating), then adds a half star when the first decimal digit is 5 or
	 * more. For example, 3.5 gives (35 % 10)/5 = 1, so star_4 becomes half. 3.4 gives 0.8, which
	 * is cast to 0, so no half star is shown.
	 */
	public void setRatingStars(float rating, View v){
		int fullStars = (int)Math.floor(rating);
		
		for (int i = 1; i <= rating; i++){
			((ImageView)v.findViewWithTag("star_"+i)).setImageResource(R.drawable.single_star);
		}
		
		// A fractional part of at least one half shows a half star.
		int fraction = (int)(((rating*10) % 10)/5f);
		if (fraction == 1){
			((ImageView)v.findViewWithTag("star_"+(fullStars+1))).setImageResource(R.drawable.single_star_half_dim);
		}
	}
	
	/**
	 * Makes the clicked side red and the other gray, points the selector at it, and stores "f" or
	 * "m". Clicks from any other id change nothing except the scroll.
	 */
	public void toggleGenderImages(View clickedButton){
		int buttonClicked = clickedButton.getId();
		scrollToView(clickedButton);
		View c = (View)clickedButton.getParent();
		TextView female = (TextView)c.findViewById(R.id.female_tv);
		ImageView femaleImage = (ImageView)c.findViewById(R.id.female_iv);
		TextView male = (TextView)c.findViewById(R.id.male_tv);
		ImageView maleImage = (ImageView)c.findViewById(R.id.male_iv);
		ImageView selector = (ImageView)c.findViewById(R.id.gender_selector_iv);
		if (buttonClicked == R.id.gender_female_dummy_layout){
			femaleImage.setImageResource(R.drawable.female_red);
			female.setTextColor(Color.parseColor("#D63903"));
			maleImage.setImageResource(R.drawable.male);
			male.setTextColor(Color.GRAY);
			selector.setImageResource(R.drawable.left);
			genderChoice = "f";
		}
		else if (buttonClicked == R.id.gender_male_dummy_layout){
			maleImage.setImageResource(R.drawable.male_red);
			male.setTextColor(Color.parseColor("#D63903"));
			femaleImage.setImageResource(R.drawable.female);
			female.setTextColor(Color.GRAY);
			selector.setImageResource(R.drawable.right);
			genderChoice = "m";
		}
	}
	
	/**
	 * Same two-way toggle for marital status, storing "unmarried" or "married".
	 */
	public void toggleMaritalStatusImages(View clickedButton){
		scrollToView(clickedButton);
		int buttonClicked = clickedButton.getId();
		View s = (View)clickedButton.getParent();
		TextView unmarried = (TextView)s.findViewById(R.id.unmarried_tv);
		ImageView unmarriedIcon = (ImageView)s.findViewById(R.id.unmarried_iv);
		TextView married = (TextView)s.findViewById(R.id.married_tv);
		ImageView marriedIcon = (ImageView)s.findViewById(R.id.married_iv);
		ImageView selector = (ImageView)s.findViewById(R.id.marital_selector_iv);
		if (buttonClicked == R.id.unmarried_dummy_layout){
			unmarriedIcon.setImageResource(R.drawable.unmarried_red);
			unmarried.setTextColor(Color.parseColor("#D63903"));
			marriedIcon.setImageResource(R.drawable.married);
			married.setTextColor(Color.GRAY);
			selector.setImageResource(R.drawable.left);
			maritalChoice = "unmarried";
		}
		else if (buttonClicked == R.id.married_dummy_layout){
			marriedIcon.setImageResource(R.drawable.married_red);
			married.setTextColor(Color.parseColor("#D63903"));
			unmarriedIcon.setImageResource(R.drawable.unmarried);
			unmarried.setTextColor(Color.GRAY);
			selector.setImageResource(R.drawable.right);
			maritalChoice = "married";
		}
	}
	
	/**
	 * Same two-way toggle for vehicle type, storing "fourwheeler" or "twowheeler".
	 */
	public void toggleVehicleImages(View clickedButton){
		int buttonClicked = clickedButton.getId();		
		scrollToView(clickedButton);
		View s = (View)clickedButton.getParent();
		TextView car = (TextView)s.findViewById(R.id.vehicle_car_tv);
		ImageView carIcon = (ImageView)s.findViewById(R.id.vehicle_car_iv);
		TextView moto = (TextView)s.findViewById(R.id.vehicle_moto_tv);
		ImageView motoIcon = (ImageView)s.findViewById(R.id.vehicle_moto_iv);
		ImageView selector = (ImageView)s.findViewById(R.id.vehicle_selector_iv);
		if (buttonClicked == R.id.car_dummy_layout){
			carIcon.setImageResource(R.drawable.car_red);
			car.setTextColor(Color.parseColor("#D63903"));
			motoIcon.setImageResource(R.drawable.moto);
			moto.setTextColor(Color.GRAY);
			selector.setImageResource(R.drawable.left);
			vehicleChoice = "fourwheeler";
		}
		else if (buttonClicked == R.id.moto_dummy_layout){
			motoIcon.setImageResource(R.drawable.moto_red);
			moto.setTextColor(Color.parseColor("#D63903"));
			carIcon.setImageResource(R.drawable.car);
			car.setTextColor(Color.GRAY);
			selector.setImageResource(R.drawable.right);
			vehicleChoice = "twowheeler";
		}
	}
	
	/**
	 * Inflates the demographics screen, sizes its blocks in portrait, scales its text, and gives
	 * the submit button a tag in the usual array form. recordAnswer adds it to the flipper as the
	 * final child.
	 */
	public View addDemographicScreen(){
		View v;
		if (portrait){
			v = inflater.inflate(R.layout.demo_graphic_layout, null);
		}
		else{
			v = inflater.inflate(R.layout.demo_graphic_land_layout, null);
		}
		// Portrait uses 1.4 and 1.2 times the base text size. Landscape reduces these to 1.0 and
		// 0.8 below.
		float headingSize = 1.4f * (DisplayHelper.baseTextSize);
		float textSize = 1.2f * (DisplayHelper.baseTextSize);
		if (portrait){
			int layoutWidth = DisplayHelper.screenWidth;
			// Block sizes are taken from the screen width. For example, 1080 gives a margin unit
			// of 10, so margins are 20 pixels, gender, marital and vehicle blocks are 648 high,
			// age is 540 and qualification is 864.
			int marginPadding = (layoutWidth*1)/100;
			PercentRelativeLayout genderLayout = (PercentRelativeLayout)v.findViewById(R.id.gender_layout);
			PercentRelativeLayout ageLayout = (PercentRelativeLayout)v.findViewById(R.id.age_layout);
			PercentRelativeLayout maritalStatusLayout = (PercentRelativeLayout)v.findViewById(R.id.marital_status_layout);
			PercentRelativeLayout vehicleLayout = (PercentRelativeLayout)v.findViewById(R.id.vehicle_layout);
			PercentRelativeLayout qualificationLayout = (PercentRelativeLayout)v.findViewById(R.id.qualification_layout);
	
			int defaultLayoutHeight = (layoutWidth * 60)/100;
			RelativeLayout.LayoutParams genderParams = (RelativeLayout.LayoutParams)genderLayout.getLayoutParams();
			genderParams.height = defaultLayoutHeight;
			genderParams.width = layoutWidth;
			genderParams.setMargins(marginPadding*2, marginPadding*2, marginPadding*2, 0);
			genderLayout.setLayoutParams(genderParams);
	
			RelativeLayout.LayoutParams ageParams = (RelativeLayout.LayoutParams)ageLayout.getLayoutParams();
			ageParams.height = (layoutWidth * 50)/100;
			ageParams.width = layoutWidth;
			ageParams.setMargins(marginPadding*2, marginPadding*2, marginPadding*2, 0);
			ageLayout.setLayoutParams(ageParams);
	
			RelativeLayout.LayoutParams maritalStatusParams = (RelativeLayout.LayoutParams)maritalStatusLayout.getLayoutParams();
			maritalStatusParams.height = defaultLayoutHeight;
			maritalStatusParams.width = layoutWidth;
			maritalStatusParams.setMargins(marginPadding*2, marginPadding*2, marginPadding*2, 0);
			maritalStatusLayout.setLayoutParams(maritalStatusParams);
	
			RelativeLayout.LayoutParams vehicleParams = (RelativeLayout.LayoutParams)vehicleLayout.getLayoutParams();
			vehicleParams.height = defaultLayoutHeight;
			vehicleParams.width = layoutWidth;
			vehicleParams.setMargins(marginPadding*2, marginPadding*2, marginPadding*2, 0);
			vehicleLayout.setLayoutParams(vehicleParams);
	
			RelativeLayout.LayoutParams qualificationParams = (RelativeLayout.LayoutParams)qualificationLayout.getLayoutParams();
			qualificationParams.height = (layoutWidth * 80)/100;
			qualificationParams.width = layoutWidth;
			qualificationParams.setMargins(marginPadding*2, marginPadding*2, marginPadding*2, marginPadding*2);
			qualificationLayout.setLayoutParams(qualificationParams);
		}
		else{
			headingSize = 1f * (DisplayHelper.baseTextSize);
			textSize = 0.8f * (DisplayHelper.baseTextSize);
		}
		
		((TextView)v.findViewById(R.id.gender_question_tv)).setTextSize(headingSize);
		((TextView)v.findViewById(R.id.female_tv)).setTextSize(textSize);
		((TextView)v.findViewById(R.id.male_tv)).setTextSize(textSize);
	
		((TextView)v.findViewById(R.id.marital_status_question_tv)).setTextSize(headingSize);
		((TextView)v.findViewById(R.id.married_tv)).setTextSize(textSize);
		((TextView)v.findViewById(R.id.unmarried_tv)).setTextSize(textSize);
	
		((TextView)v.findViewById(R.id.vehicle_question_tv)).setTextSize(headingSize);
		((TextView)v.findViewById(R.id.vehicle_car_tv)).setTextSize(textSize);
		((TextView)v.findViewById(R.id.vehicle_moto_tv)).setTextSize(textSize);
	
		((TextView)v.findViewById(R.id.age_question_tv)).setTextSize(headingSize);
		((TextView)v.findViewById(R.id.age_range_tv1)).setTextSize(textSize);
		((TextView)v.findViewById(R.id.age_range_tv2)).setTextSize(textSize);
		((TextView)v.findViewById(R.id.age_range_tv3)).setTextSize(textSize);
		((TextView)v.findViewById(R.id.age_range_tv4)).setTextSize(textSize);
		((TextView)v.findViewById(R.id.age_range_tv5)).setTextSize(textSize);
		((TextView)v.findViewById(R.id.age_range_tv6)).setTextSize(textSize);
	
		((TextView)v.findViewById(R.id.qualification_question_tv)).setTextSize(headingSize);
		((TextView)v.findViewById(R.id.qualification_tv_1)).setTextSize(textSize);
		((TextView)v.findViewById(R.id.qualification_tv_2)).setTextSize(textSize);
		((TextView)v.findViewById(R.id.qualification_tv_3)).setTextSize(textSize);
		((TextView)v.findViewById(R.id.qualification_tv_4)).setTextSize(textSize);
		((TextView)v.findViewById(R.id.qualification_tv_5)).setTextSize(textSize);
		// Only slot 0, the button label, and slot 6, "option_submit", carry values. Slots 1 to 5
		// are empty strings and slots 7 to 9 are null.
		String [] tagArray = new String[10];
		tagArray[0] = ((CustomButton)v.findViewById(R.id.option_submit)).getText().toString();
		tagArray[1] = "";
		tagArray[2] = "";
		tagArray[3] = "";
		tagArray[4] = "";
		tagArray[5] = "";
		tagArray[6] = "option_submit";
		v.findViewWithTag("option_submit").setTag(tagArray);
		return v;
	}
	
	/**
	 * Checks the five choices in a fixed order and shows a toast for the first one missing, so the
	 * user can correct it and tap again. When all are set, they are committed to preferences and
	 * the survey finishes.
	 */
	public void finishSurveyAfterDemographicsScreen(View clickedOption){
		if (genderChoice.equalsIgnoreCase("NOT_SET")){
			Toast toast = Toast.makeText(activity, "Please select your gender before moving forward", Toast.LENGTH_LONG);
			toast.show();
			return;
		}
		if (ageChoice.equalsIgnoreCase("NOT_SET")){
			Toast toast = Toast.makeText(activity, "Please select your age bracket before moving forward", Toast.LENGTH_LONG);
			toast.show();
			return;
		}
		if (maritalChoice.equalsIgnoreCase("NOT_SET")){
			Toast toast = Toast.makeText(activity, "Please select your marital status before moving forward", Toast.LENGTH_LONG);
			toast.show();
			return;
		}
		if (vehicleChoice.equalsIgnoreCase("NOT_SET")){
			Toast toast = Toast.makeText(activity, "Please select the type of vehichle you own before moving forward", Toast.LENGTH_LONG);
			toast.show();
			return;
		}
		if (qualificationChoice.equalsIgnoreCase("NOT_SET")){
			Toast toast = Toast.makeText(activity, "Please select your education qualification before moving forward", Toast.LENGTH_LONG);
			toast.show();
			return;
		}
		// commit writes synchronously, so the demographics are stored before finishSurvey begins
		// closing.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("gender", genderChoice);
		editor.putString("age", ageChoice);
		editor.putString("marital", maritalChoice);
		editor.putString("vehicle", vehicleChoice);
		editor.putString("qualification", qualificationChoice);
		editor.commit();
		finishSurvey();
	}
	
	/**
	 * Toggles the check box that belongs to a tapped option image. The option number is the last
	 * character of tag slot 6, so "option_2" gives 2 and only single-digit numbers are read
	 * correctly.
	 */
	public void setImageCheckUncheck(View clickedImage){
		String tag_name = ((String[])clickedImage.getTag())[6];
		tag_name = tag_name.substring(tag_name.length()-1, tag_name.length());
		int check_id = Integer.parseInt(tag_name); // User selected option no
		RelativeLayout cont_layout = (RelativeLayout)clickedImage.getParent();
		// The layout is expected to place the box for option N at child index N + 4. For example,
		// option 2 toggles child 6.
		CheckBox c = (CheckBox)cont_layout.getChildAt(check_id+4);
		c.setChecked(!c.isChecked());
	}
	
	/**
	 * While the survey layout is on screen, back closes it through the cancel path with the exit
	 * animation instead of finishing at once.
	 */
	@Override
	public void onBackPressed() {
		if (mainLayout != null && mainLayout.getParent() != null){
			listener.jaldevelSurveyClosed(JaldevelActivity.appLocation);
            closeSurvey(true);
            // The video is released after the exit animation starts. Any exception during release
            // is ignored.
            try {
                if(videoQuestion != null) {
                    videoQuestion.release();
                }
            } catch (Exception e) {

            }
		}
		else{
			super.onBackPressed();
		}
	}
	
	/**
	 * Plays the exit animation and, for a completed survey only, stores the result, fires the
	 * listener and starts the upload path. The cancel flag is passed on to the animation listener.
	 */
	private void closeSurvey(boolean cancelTriggered){
		// The flag is set before anything else and is never cleared in this class.
		transitioning = true;
		if (mainLayout != null){
	    	AnimationSet anim = new AnimationSet(false);
	    	// The exit mirrors the entry. The layout slides right to 110 percent of the width and
	    	// flips to -flipAngle around a pivot near the left edge at mid-height.
	    	TranslateAnimation trans = new TranslateAnimation(0, (DisplayHelper.screenWidth *110)/100, 0, 0);
	    	trans.setDuration(animDuration);
		    FlipAnimation flip = new FlipAnimation( 0, -flipAngle,
	 				(DisplayHelper.screenWidth *10)/100, (DisplayHelper.screenHeight *50)/100, 0, false);
	        flip.setDuration(animDuration);
	    	anim.addAnimation(flip);
	    	anim.addAnimation(trans);
	    	mainLayout.startAnimation(anim);
	    	anim.setAnimationListener(new RemoveViewAnimationListener(this, cancelTriggered));
	    	
	    	
	    	// Closes triggered by back or the cross button skip all storing, reporting and
	    	// uploading.
	    	if (!cancelTriggered){
		        SharedPreferences.Editor editor = prefs.edit();
		        String sharedPrefString =  prefs.getString("pending_survey_string", "");
		        // With save_pending_surveys at its default "no", or nothing stored yet, the new
		        // survey replaces the old text. Otherwise it is appended. For example, "{A}"
		        // becomes "{A},{B}".
		        if (sharedPrefString.equals("") || prefs.getString("save_pending_surveys", "no").equalsIgnoreCase("no")){
		        	sharedPrefString = surveyJson;
		        }
		        else{
		        	sharedPrefString = sharedPrefString+","+surveyJson;
		        }
		        editor.putString("pending_survey_string", sharedPrefString);
		        editor.commit();
		        // Both callbacks receive the reward only when rewards are enabled. Otherwise they
		        // receive 0, an empty currency and false.
		        if (userDisqualified){
		        	if ((rewardEnabled.equalsIgnoreCase("yes"))){
		        		listener.jaldevelUserDisqualified(appLocation, Integer.parseInt(rewardValue), rewardCurrency, requestToken, true);
		        	}
			        else{
			        	listener.jaldevelUserDisqualified(appLocation, 0, "", requestToken, false);
			        }
		        }
		        else{
			        if ((rewardEnabled.equalsIgnoreCase("yes"))){
			        	listener.jaldevelSurveyComplete(appLocation, Integer.parseInt(rewardValue), rewardCurrency, requestToken, true);
			        }
			        else{
			        	listener.jaldevelSurveyComplete(appLocation, 0, "", requestToken, false);
			        }
		        }
		        // With show_upload_popup at its default "no", completion is handed to SurveyStore.
		        // Otherwise the progress dialog is shown and this activity uploads itself.
		        if (prefs.getString("show_upload_popup", "no").equalsIgnoreCase("no")){
		        	SurveyStore.handleSurveyCompletion(activity, JaldevelActivity.appLocation, rewardValue, rewardCurrency, requestToken, rewardEnabled, userDisqualified);
		        }
		        else{
					uploadDialog.setTitle("Uploading");
					uploadDialog.setMessage("Please wait while we upload your response");
					uploadDialog.show();
					uploadResponse();
		        }
	        }
		}
	}
	
	/**
	 * Cancels the survey from the close button. surveyJson is emptied, and closeSurvey(true)
	 * stores nothing.
	 */
	public void crossButtonClicked(View clicked){
        try {
            if(videoQuestion != null)
            videoQuestion.release();
        } catch (Exception e) {

        }
        listener.jaldevelSurveyClosed(JaldevelActivity.appLocation);
		surveyJson = "";
		closeSurvey(true);
	}
	
	/**
	 * Used by the confirmation screen. The main layout is set again and setupSurvey rebuilds every
	 * question and a new request token before the survey is shown.
	 */
	public void startSurvey(View startOption){
		setContentView(R.layout.jaldevel_sdk_main);
		setupSurvey();
		showSurvey(true);
	}
	
	/**
	 * Reports the refusal and closes the activity. No impression is sent and the pending flag is
	 * left unchanged.
	 */
	public void declineSurvey(View declineOption){
		listener.jaldevelSurveyConfirmationDeclined(appLocation);
		finish();
	}

	/**
	 * Handles an answer from any question view. It reads the clicked view's tag, collects and
	 * validates the response, converts the chosen indices to sorted letters, resolves the branch,
	 * records the answer, and then either shows another question or finishes.
	 */
	public void showNextQuestion(View clickedOption){
		String[] questionDetails 			= (String[])clickedOption.getTag();
		String optionSelected        		= questionDetails[1];
		String qSequence 					= questionDetails[2];
		int questionNo 						= Integer.parseInt(questionDetails[3]);
		String surveyThemeNo 				= questionDetails[4];
		String qResponse 					= "";
		String tempOptSeq 					= "";
		// The headline template needs at least one non-blank field (spaces are removed before the
		// check) and a chosen favourite. Its branching string stays empty, so only keys that match
		// an empty string could branch, and normally the default target applies.
		if (surveyThemeNo.equalsIgnoreCase(""+GENERIC_13)){
			boolean headlineEntriesEmpty = true;
			for (int i = 0; i < ((ViewGroup)clickedOption.getParent()).getChildCount(); i++){
				View v = ((ViewGroup)clickedOption.getParent()).getChildAt(i);
				if (v instanceof EditText){
					if (!((EditText)v).getText().toString().replace(" ", "").equalsIgnoreCase("")){
						headlineEntriesEmpty = false;				
						break;
					}
				}
			}
			if (headlineEntriesEmpty){
				Toast toast = Toast.makeText(this, "Please type in atleast one headline in order to continue", Toast.LENGTH_LONG);
				toast.show();
				return;
			}
			if (selectedHeadline == 0){
				Toast toast = Toast.makeText(this, "You must choose atleast one headline as favorite in order to continue", Toast.LENGTH_LONG);
				toast.show();
				return;
			}
			qResponse = getOpenEndedTemplateResponse(surveyThemeNo, clickedOption);
		}
		else {
			// An "error" result leaves the current question on screen. Any toast has already been
			// shown by validateRange.
			String [] collectedAnswers = collectAnswers(clickedOption);
			if (collectedAnswers[0].equalsIgnoreCase("error")){
				return;
			}
			qResponse = collectedAnswers[0];
			optionSelected = collectedAnswers[1];
			// Option indices become letters (0 -> A), sorted for the branching lookup.
			String [] qResponseArray = optionSelected.split("#:#");
			String q_temp_seq = "";
			for (int i = 0; i < qResponseArray.length; i++){
				// Each index becomes a capital letter by adding 65. For example, "2#:#0" becomes
				// "C,A".
				q_temp_seq += (Character.toString((char)(Integer.parseInt(qResponseArray[i])+65)))+",";
			}
			q_temp_seq = q_temp_seq.substring(0, q_temp_seq.length()-1);
			// Sorting makes the string independent of tap order. For example, "C,A" becomes "AC",
			// which resolveNextQuestionId then searches for branching keys.
			selectedOptions = q_temp_seq.split(",");
			Arrays.sort(selectedOptions);
			for (int i = 0; i < selectedOptions.length; i++){
				tempOptSeq += selectedOptions[i];
			}
		}
		// questionNo is 1-based, and resolveNextQuestionId expects the zero-based index into
		// questions.
		String nextQuestion = resolveNextQuestionId(questionNo-1, tempOptSeq);
		userDisqualified 	= false;
		// In-order progress stops at the last flipper child. When questionNo equals the child
		// count, the answer is recorded with finish set.
		if (nextQuestion.equalsIgnoreCase("")){
			// No branching target: move on to the next question in order.
			if (questionNo < questionFlipper.getChildCount()){
				recordAnswer(questionNo, surveyThemeNo, qSequence, optionSelected, qResponse, false);
				// Flipper children are zero-based, so index questionNo is the question after the
				// current one. The video helper is released once its own question is answered,
				// and only on this sequential path.
				questionFlipper.setDisplayedChild(questionNo);
                if (videoQuestion != null && questionFlipper.getChildAt(questionNo-1) == videoQuestion.view) {
                    videoQuestion.release();
                    videoQuestion = null;
                }
			}
			else{
				recordAnswer(questionNo, surveyThemeNo, qSequence, optionSelected, qResponse, true);
			}
		}
		else if (nextQuestion.equalsIgnoreCase("-1")){
			// "-1" ends the survey normally after recording this answer.
			recordAnswer(questionNo, surveyThemeNo, qSequence, optionSelected, qResponse, true);
		}
		else{
			// "-2" ends the survey with the user marked as disqualified, which closeSurvey reports
			// to the listener.
			if (nextQuestion.equalsIgnoreCase("-2")){
				userDisqualified = true;
				recordAnswer(questionNo, surveyThemeNo, qSequence, optionSelected, qResponse, true);
			}
			else{
				recordAnswer(questionNo, surveyThemeNo, qSequence, optionSelected, qResponse, false);
				// Branch targets are 1-based question numbers. For example, "5" shows flipper
				// child 4.
				int next_q_flipper_index = Integer.parseInt(nextQuestion);
				questionFlipper.setDisplayedChild(next_q_flipper_index-1);
			}
		}
	}
	

	/**
	 * Called by getQuestionView after inflation and before option tagging. It also creates the
	 * dynamic options for templates 100 and 101.
	 */
	public void doTemplateChecks(int surveyThemeNo, View v, int totalOptions) {
		// Attaches the listeners and builds the dynamic options each template needs.
		switch (surveyThemeNo) {
			// The listeners for one question share a single one-element counter array, so each
			// listener sees the same running count of checked boxes. The child at index 8 starts
			// invisible.
			case GENERIC_14: {
				ViewGroup parent = (ViewGroup)v;
				final int[] selectedOptionIndexArray = { 0 };
				int childCount = parent.getChildCount();
				for (int i = 1; i < childCount -1; i++){
					((CheckBox)parent.getChildAt(i)).setOnCheckedChangeListener(new CheckBoxCountListener(this, selectedOptionIndexArray, v));
				}
				parent.getChildAt(8).setVisibility(View.INVISIBLE);
			} break;
	
			// The last child starts invisible. As in template 14, the children between the first
			// and last are the check boxes, and they share one counter.
			case GENERIC_15:
			case GENERIC_16:
			case GENERIC_17: {
				ViewGroup parent = (ViewGroup)v;
				final int[] selectedOptionIndexArray = { 0 };
				int childCount = parent.getChildCount();
				parent.getChildAt(childCount-1).setVisibility(View.INVISIBLE);
				for (int i = 1; i < childCount -1; i++){
					((CheckBox)parent.getChildAt(i)).setOnCheckedChangeListener(new CheckBoxCountListener(this, selectedOptionIndexArray, v));
				}
				
			} break;
	
			// Only the four boxes tagged check_option_1 to _4 get count listeners. The last child
			// of the container starts invisible.
			case GENERIC_26: {
				final int[] selectedOptionIndexArray = { 0 };
				ViewGroup container = (ViewGroup)v;
				container.getChildAt(container.getChildCount()-1).setVisibility(View.INVISIBLE);
				for (int i = 1; i < 5; i++) {
					CheckBox c = (CheckBox) v.findViewWithTag("check_option_" + i);
					c.setOnCheckedChangeListener(new CheckBoxCountListener(this,
							selectedOptionIndexArray, v));
				}
			}
			break;
	
			case GENERIC_27:
			case GENERIC_33:
			case GENERIC_34:
			case GENERIC_35: {
				// ADJUST_PAN is set on the whole window, so it stays in effect for every question
				// once any typed-answer template has been built.
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
				((EditText)v.findViewById(R.id.edit_text_option_one)).addTextChangedListener(new SubmitVisibilityWatcher(this, v));
			}
			break;
	
			case GENERIC_36: {
				// The ten rating chips are tinted. mutate() gives each chip its own drawable
				// state, so the color change does not spread to other views that share the same
				// background resource.
				for (int i = 1; i <= 10; i++) {
					TextView rateImage = (TextView) v
							.findViewWithTag("rate_image_" + i);
					((GradientDrawable) rateImage.getBackground().mutate().getCurrent())
							.setColor(Color.parseColor("#D63903"));
					rateImage.setOnClickListener(new RatingDecrementClickListener(this,
							v));
				}
			}
			break;
	
			// This scale runs from 0 to 10, eleven chips in all. Each chip gets
			// RatingClickListener instead of the decrement variant used by template 36.
			case GENERIC_37: {
				for (int i = 0; i <= 10; i++) {
					TextView rateImage = (TextView) v
							.findViewWithTag("rate_image_" + i);
					((GradientDrawable) rateImage.getBackground().mutate().getCurrent())
							.setColor(Color.parseColor("#D63903"));
					rateImage.setOnClickListener(new RatingClickListener(this, v));
				}
			} break;
	
			// One full-width button per option is created, each 10 percent of the screen height
			// with a 5-pixel bottom margin. Its option_N tag lets getQuestionView attach the
			// option data afterwards.
			case GENERIC_100: {
				for (int i = 1; i <= totalOptions; i++) {
					CustomButton optionButton  = new CustomButton(activity);
					((LinearLayout)v.findViewById(R.id.option_container)).addView(optionButton);
					// The tag must be set after the button is added, because the tagging loop in
					// getQuestionView finds it by this exact string.
					optionButton.setTag("option_"+i);
					LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, (DisplayHelper.screenHeight *10)/100);
					buttonParams.setMargins(0, 0, 0, 5);
					optionButton.setLayoutParams(buttonParams);
					optionButton.setOnClickListener(new ShowNextQuestionListener(this));
				}
			} break;
	
			// Each box is 5 percent of the screen height in portrait and 10 percent in landscape.
			// All boxes share one selection counter.
			case GENERIC_101: {
				int [] selected = {0};
				
				for (int i = 1; i <= totalOptions; i++) {
					CustomCheckBox newCheckBox = new CustomCheckBox(activity);
					LinearLayout.LayoutParams p;
					((LinearLayout)v.findViewById(R.id.option_container)).addView(newCheckBox);
					newCheckBox.setTag("option_"+i);
					int height;
					if (portrait){
						height = (DisplayHelper.screenHeight*5)/100;
						p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
					}
					else{
						height = (DisplayHelper.screenHeight*10)/100;
						p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
					}
                    p.setMargins(0, 0, 0, 5);
                    newCheckBox.setLayoutParams(p);
					newCheckBox.setOnCheckedChangeListener(new CheckBoxSelectListener(this, selected, v));
				}
	
			} break;
	
			default:
				break;
		}
	}
	
	/**
	 * Releases the video helper when the activity goes away, whichever path closed it.
	 */
	@Override
    protected void onDestroy(){
		super.onDestroy();
		if (videoQuestion != null) {
			videoQuestion.release();
		}
	}
	
	/**
	 * Android calls this only when the activity is set to handle orientation changes itself. Views
	 * already built keep their layouts, and only later ones, such as the demographics screen,
	 * follow the new value.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			portrait = false;
		}
		else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			portrait = true;
		}
	}

	/**
	 * Alter the number of characters that an edit text field will accept.
	 * @param view The view that will get edited
	 * @param textLength The maximum number of characters that the view will accept
	 */
	public void setMaxTextLength(EditText view, int textLength) {
		// setFilters replaces any filters already on the field, so this length limit becomes its
		// only input filter.
		view.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				textLength) });
	}
}
