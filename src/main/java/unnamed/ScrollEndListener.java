/*
 * Ties the activity's transitioning flag to the life of one animation: it is set on start, cleared
 * on end or cancel, and left as it is on repeat. TouchOverlayListener reads the same flag to
 * swallow touches in the meantime.
 */
package unnamed;

import android.animation.Animator;

import com.jaldevel.sdk.JaldevelActivity;

/**
 * Keeps the activity's transitioning flag set while a scroll animation runs.
 */
public final class ScrollEndListener implements Animator.AnimatorListener {
    private JaldevelActivity activity;

    public ScrollEndListener(JaldevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        JaldevelActivity.setTransitioning(this.activity, true);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        JaldevelActivity.setTransitioning(this.activity, false);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Cancel must clear the flag as well, or a cancelled animation would leave every later
        // touch swallowed.
        JaldevelActivity.setTransitioning(this.activity, false);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
