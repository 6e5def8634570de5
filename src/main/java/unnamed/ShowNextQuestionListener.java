/*
 * Click handler that passes the clicked view to the activity's showNextQuestion and keeps no state
 * of its own.
 */
package unnamed;

import android.view.View;

import com.jaldevel.sdk.JaldevelActivity;

public final class ShowNextQuestionListener implements View.OnClickListener {
    private JaldevelActivity activity;

    public ShowNextQuestionListener(JaldevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showNextQuestion(v);
    }
}
