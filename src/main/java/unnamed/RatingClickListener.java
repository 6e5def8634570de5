/*
 * Click handler for a numbered rating label: it shows submit, restores the old label's color,
 * stores the new number in the submit button's String[] tag and darkens the clicked label.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.jaldevel.sdk.R;
import com.jaldevel.sdk.JaldevelActivity;

public final class RatingClickListener implements View.OnClickListener {
	private View rootView;

	public RatingClickListener(JaldevelActivity activity, View rootView) {
		this.rootView = rootView;
	}

	@Override
	public final void onClick(View v) {
		TextView tv = (TextView) v;
		String num = tv.getText().toString();
		View submitButton = this.rootView.findViewById(R.id.option_submit);
		submitButton.setVisibility(View.VISIBLE);
		// The tag holds the selection: index 0 is the chosen label text, index 1 the value to
		// submit.
		String[] stringData = (String[]) submitButton.getTag();
		// On the first click the tag holds no number yet or no view is tagged rate_image_ plus it,
		// and the failure is swallowed.
		try {
			int oldNum = Integer.parseInt(stringData[0]);
			Drawable rate_background = ((TextView) this.rootView.findViewWithTag("rate_image_" + oldNum))
					.getBackground().getCurrent();
			((GradientDrawable) rate_background).setColor(Color.parseColor("#D63903"));
		} catch (Exception e) {
		}
		if (stringData != null) {
			stringData[0] = num;
			// Both entries equal the label, e.g. label "4" stores "4" and "4"; non-numeric label
			// text throws here.
			stringData[1] = (Integer.parseInt(num)) + "";
		}
		((GradientDrawable) tv.getBackground().getCurrent()).setColor(Color.parseColor("#872301"));
	}
}
