/*
 * Text watcher that shows the submit button while the field holds at least one character and hides
 * it when the field is empty, checking only after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jaldevel.sdk.R;
import com.jaldevel.sdk.JaldevelActivity;

public final class SubmitVisibilityWatcher implements TextWatcher {
    private View rootView;

    /**
     * The activity argument is not kept; rootView must contain an option_submit view, looked up on
     * every edit.
     */
    public SubmitVisibilityWatcher(JaldevelActivity activity, View rootView) {
        this.rootView = rootView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Hides with INVISIBLE rather than GONE, so the layout does not shift.
        if (s.length() > 0) {
            this.rootView.findViewById(R.id.option_submit).setVisibility(View.VISIBLE);
        } else {
            this.rootView.findViewById(R.id.option_submit).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
