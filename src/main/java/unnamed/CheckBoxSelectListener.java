/*
 * Tracks checked boxes like a counting listener, but also hands each newly checked box and its
 * parent to JaldevelActivity.handleExclusiveOption before deciding the submit button's visibility.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jaldevel.sdk.R;
import com.jaldevel.sdk.JaldevelActivity;

public final class CheckBoxSelectListener implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Shared one-element counter; every listener built with the same array sees the same count.
	 */
	private int[] checkCount;
	private View rootView;
	private JaldevelActivity activity;

	public CheckBoxSelectListener(JaldevelActivity activity, int[] checkCount, View rootView) {
		this.activity = activity;
		this.checkCount = checkCount;
		this.rootView = rootView;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.checkCount[0]++;
			buttonView.setButtonDrawable(R.drawable.checked);
			// The parent must be a ViewGroup; this runs after the increment, and visibility is
			// decided only once it returns.
			JaldevelActivity.handleExclusiveOption(this.activity, (CheckBox) buttonView, (ViewGroup) buttonView.getParent());
		} else {
			this.checkCount[0]--;
			buttonView.setButtonDrawable(R.drawable.unchecked);
		}
		// A count of 1 or more shows submit; 0 or below hides it without removing its layout
		// space.
		if (this.checkCount[0] > 0) {
			this.rootView.findViewById(R.id.option_submit).setVisibility(View.VISIBLE);
		} else {
			this.rootView.findViewById(R.id.option_submit).setVisibility(View.INVISIBLE);
		}
	}
}
