/*
 * Handles an upload's outcome: both paths hide the upload dialog and show an alert, and on success
 * a user who was not disqualified also triggers jaldevelUploadComplete on the static listener.
 */
package unnamed;

import android.content.Context;

import com.jaldevel.sdk.JaldevelActivity;

public final class UploadResultHandler extends ResultHandler {
	private JaldevelActivity activity;

	public UploadResultHandler(JaldevelActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	final void onSuccess() {
		this.activity.uploadDialog.hide();
		// Disqualified users get no upload callback but still see the success alert.
		if (!this.activity.userDisqualified) {
			// Reward details are sent only when rewardEnabled is yes in any case, and rewardValue
			// must parse as an int; otherwise zero, an empty currency and a false popup flag are
			// sent.
			if (this.activity.rewardEnabled.equalsIgnoreCase("yes")) {
				JaldevelActivity.listener.jaldevelUploadComplete(
						JaldevelActivity.appLocation, Integer.parseInt(this.activity.rewardValue),
						this.activity.rewardCurrency, this.activity.requestToken, true);
			} else {
				JaldevelActivity.listener.jaldevelUploadComplete(JaldevelActivity.appLocation, 0, "",
						this.activity.requestToken, false);
			}
		}
		this.activity.showSuccessAlert();
	}

	@Override
	final void onFailure() {
		this.activity.uploadDialog.hide();
		this.activity.showFailureAlert();
	}
}
