package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.jaldevel.sdk.R;
import com.jaldevel.sdk.JaldevelActivity;

/**
 * Counts checked boxes and shows the submit button only while at least one is checked.
 */
public final class CheckBoxCountListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * A one-element array, so every listener in a group updates the same counter.
     */
    private int[] checkCount;
    private View rootView;

    public CheckBoxCountListener(JaldevelActivity activity, int[] checkCount, View rootView) {
        this.checkCount = checkCount;
        this.rootView = rootView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            int[] iArr = this.checkCount;
            iArr[0] = iArr[0] + 1;
            buttonView.setButtonDrawable(R.drawable.checked);
        } else {
            int[] iArr = this.checkCount;
            iArr[0] = iArr[0] - 1;
            buttonView.setButtonDrawable(R.drawable.unchecked);
        }
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden button keeps its layout space.
        if (this.checkCount[0] > 0) {
            ((Button) this.rootView.findViewById(R.id.option_submit)).setVisibility(0);
        } else {
            ((Button) this.rootView.findViewById(R.id.option_submit)).setVisibility(4);
        }
    }
}
