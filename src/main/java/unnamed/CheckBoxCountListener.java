/*
 * Counts checked boxes in a one-element array and swaps each box's check drawable, showing the
 * submit button only while the count is above zero.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.jaldevel.sdk.R;
import com.jaldevel.sdk.JaldevelActivity;

public final class CheckBoxCountListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * A one-element array, so every listener given the same array updates one shared counter; it
     * stays correct only if boxes start unchecked.
     */
    private int[] checkCount;
    private View rootView;

    /**
     * The activity argument is not stored.
     */
    public CheckBoxCountListener(JaldevelActivity activity, int[] checkCount, View rootView) {
        this.checkCount = checkCount;
        this.rootView = rootView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.checkCount[0]++;
            buttonView.setButtonDrawable(R.drawable.checked);
        } else {
            this.checkCount[0]--;
            buttonView.setButtonDrawable(R.drawable.unchecked);
        }
        // Hidden with INVISIBLE, not GONE, so the button keeps its layout space.
        if (this.checkCount[0] > 0) {
            this.rootView.findViewById(R.id.option_submit).setVisibility(View.VISIBLE);
        } else {
            this.rootView.findViewById(R.id.option_submit).setVisibility(View.INVISIBLE);
        }
    }
}
