/*
 * Swallows touches on a view while the activity is transitioning: returning true consumes the
 * event, and false lets it through. ScrollEndListener sets and clears that flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jaldevel.sdk.JaldevelActivity;

/**
 * Swallows touches while the activity is in a transition.
 */
public final class TouchOverlayListener implements View.OnTouchListener {
    private JaldevelActivity activity;

    public TouchOverlayListener(JaldevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return JaldevelActivity.isTransitioning(this.activity);
    }
}
