/*
 * Detaches the activity's main layout from its parent, then dismisses the upload dialog and
 * finishes when show_upload_popup is no (the default when unset, any case) or forceFinish is true.
 */
package unnamed;

import android.view.ViewGroup;

import com.jaldevel.sdk.JaldevelActivity;

final class RemoveViewRunnable implements Runnable {
    private RemoveViewAnimationListener listener;

    RemoveViewRunnable(RemoveViewAnimationListener removeViewAnimationListener) {
        this.listener = removeViewAnimationListener;
    }

    @Override
    public final void run() {
        ((ViewGroup) JaldevelActivity.getMainLayout(this.listener.activity).getParent()).removeView(JaldevelActivity.getMainLayout(this.listener.activity));
        // With the preference yes and forceFinish false, the activity stays open with its main
        // layout removed.
        if (this.listener.activity.prefs.getString("show_upload_popup", "no").equalsIgnoreCase("no") || this.listener.forceFinish) {
            this.listener.activity.uploadDialog.dismiss();
            this.listener.activity.finish();
        }
    }
}
