/*
 * Works like the plain rating listener, but stores a submit value one below the clicked label;
 * each click shows submit, recolors the old and new labels and updates the submit button's
 * String[] tag.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.jaldevel.sdk.R;
import com.jaldevel.sdk.JaldevelActivity;

public final class RatingDecrementClickListener implements View.OnClickListener {
    private View rootView;

    public RatingDecrementClickListener(JaldevelActivity activity, View rootView) {
        this.rootView = rootView;
    }

    @Override
    public final void onClick(View v) {
        TextView tv = (TextView) v;
        String num = tv.getText().toString();
        View submitButton = this.rootView.findViewById(R.id.option_submit);
        submitButton.setVisibility(View.VISIBLE);
        String[] stringData = (String[]) submitButton.getTag();
        try {
            // The previous choice's label is found by the tag rate_image_ plus its number; a null
            // tag, a non-number, a missing view or a non-gradient background is swallowed.
            int oldNum = Integer.parseInt(stringData[0]);
            Drawable rate_background = ((TextView) this.rootView.findViewWithTag("rate_image_" + oldNum)).getBackground().getCurrent();
            ((GradientDrawable) rate_background).setColor(Color.parseColor("#D63903"));
        } catch (Exception e) {
        }
        if (stringData != null) {
            stringData[0] = num;
            // Index 0 keeps the label text for the next recolor lookup while index 1 is one less,
            // e.g. label "5" stores "5" and "4".
            stringData[1] = (Integer.parseInt(num) - 1) + "";
        }
        ((GradientDrawable) tv.getBackground().getCurrent()).setColor(Color.parseColor("#872301"));
    }
}
