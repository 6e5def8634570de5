/*
 * Click handler that, when its check box is already checked, calls clearCheckedBoxes on the
 * container's option_container view and then checks the box again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.jaldevel.sdk.CustomCheckBox;
import com.jaldevel.sdk.R;
import com.jaldevel.sdk.JaldevelActivity;

public final class CheckedContainerClickListener implements View.OnClickListener {
	private JaldevelActivity activity;
	private CustomCheckBox checkBox;
	private ViewGroup container;

	public CheckedContainerClickListener(JaldevelActivity activity, CustomCheckBox checkBox, ViewGroup container) {
		this.activity = activity;
		this.checkBox = checkBox;
		this.container = container;
	}

	@Override
	public final void onClick(View v) {
		// Nothing happens for an unchecked box; re-checking after the clear makes this box end
		// checked even if the clear unchecked it.
		if (this.checkBox.isChecked()) {
			JaldevelActivity.clearCheckedBoxes(this.activity, (ViewGroup) this.container.findViewById(R.id.option_container));
			this.checkBox.setChecked(true);
		}
	}
}
