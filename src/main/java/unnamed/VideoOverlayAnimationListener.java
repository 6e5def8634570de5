/*
 * When an animation ends and the activity holds a video question, dims its black_overlay view to
 * 0.7 alpha and seeks its player to 200.
 */
package unnamed;

import android.view.animation.Animation;

import com.jaldevel.sdk.R;
import com.jaldevel.sdk.JaldevelActivity;

public final class VideoOverlayAnimationListener implements Animation.AnimationListener {
    private JaldevelActivity activity;

    public VideoOverlayAnimationListener(JaldevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        try {
            if (this.activity.videoQuestion != null) {
                // Copied to a local after the null check, so both uses read the same helper.
                VideoQuestionHelper videoQuestion = this.activity.videoQuestion;
                videoQuestion.view.findViewById(R.id.black_overlay).setAlpha(0.7f);
                videoQuestion.player.seekTo(200);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
