/*
 * Button whose label, text size, text color and background are reapplied on every size change,
 * taking the label from element 0 of a String[] tag and the colors from static fields shared by
 * all instances.
 */
package com.jaldevel.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.DisplayHelper;

public class CustomButton extends Button {
	/**
	 * Static, so one assignment affects every CustomButton on its next size change; both values
	 * must be strings Color.parseColor accepts.
	 */
	public static String textColor = "#000000";
	public static String backgroundColor = "#d63903";

	public CustomButton(Context context) {
		super(context);
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor, the one used when inflating from XML, initializes DisplayHelper
		// before baseTextSize is read in onSizeChanged.
		DisplayHelper.init(context);

	}

	public CustomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.setText(((String[]) this.getTag())[0]);
		this.setTextSize((DisplayHelper.baseTextSize) * 1.8f);
		this.setTextColor(Color.parseColor(textColor));
		// Leaving backgroundColor at its default keeps the bg_button drawable; any other value
		// replaces it with a flat color.
		if (!backgroundColor.equalsIgnoreCase("#d63903")) {
			this.setBackgroundColor(Color.parseColor(backgroundColor));
		} else {
			setBackgroundResource(R.drawable.bg_button);
		}
	}

}
