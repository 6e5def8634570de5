/*
 * Check box that, on every size change, sets its label from element 0 of a String[] tag, scales
 * its text from DisplayHelper, pads its left side and resets its drawable and text color.
 */
package com.jaldevel.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckBox;

import unnamed.DisplayHelper;

public class CustomCheckBox extends CheckBox {
	public static String textColor = "#000000";

	public CustomCheckBox(Context context) {
		super(context);
	}

	public CustomCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		DisplayHelper.init(context);
	}

	public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		try {
			// A content description of dont_put_text, in any case, keeps the current text; a null
			// description throws here, so the catch sets the tag label instead.
			if (!this.getContentDescription().toString().equalsIgnoreCase("dont_put_text")){
				this.setText(((String[]) this.getTag())[0]);
			}
		} catch (Exception e) {
			this.setText(((String[]) this.getTag())[0]);
		}

		this.setTextSize(DisplayHelper.baseTextSize * 1.2f);
		// Left padding is 5% of DisplayHelper.screenWidth with integer division, e.g. 1080 gives
		// 54 and 1079 gives 53.
		this.setPadding((5 * DisplayHelper.screenWidth) / 100, 0, 0, 0);
		// Resets to the unchecked drawable on each size change, whatever the checked state.
		this.setButtonDrawable(R.drawable.unchecked);
		this.setTextColor(Color.parseColor(textColor));
	}

}
