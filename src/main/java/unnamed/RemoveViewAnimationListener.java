/*
 * When an animation ends, posts a RemoveViewRunnable to the UI thread of the activity's activity
 * field; the runnable reads this listener's package-visible final fields.
 */
package unnamed;

import android.view.animation.Animation;

import com.jaldevel.sdk.JaldevelActivity;

public final class RemoveViewAnimationListener implements Animation.AnimationListener {
    final JaldevelActivity activity;

    /**
     * True makes the runnable dismiss the upload dialog and finish even when show_upload_popup is
     * not no.
     */
    final boolean forceFinish;

    public RemoveViewAnimationListener(JaldevelActivity activity, boolean forceFinish) {
        this.activity = activity;
        this.forceFinish = forceFinish;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.activity.runOnUiThread(new RemoveViewRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
