/*
 * Sets the activity's transitioning flag through JaldevelActivity.setTransitioning when an
 * animation starts and clears it when it ends; repeats leave the flag unchanged.
 */
package unnamed;

import android.view.animation.Animation;

import com.jaldevel.sdk.JaldevelActivity;

public final class LoadingAnimationListener implements Animation.AnimationListener {
    private JaldevelActivity activity;

    public LoadingAnimationListener(JaldevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        JaldevelActivity.setTransitioning(this.activity, true);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        JaldevelActivity.setTransitioning(this.activity, false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
