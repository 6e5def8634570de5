/*
 * Dialog button handler that dismisses the activity's upload dialog and then finishes the
 * activity, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.jaldevel.sdk.JaldevelActivity;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    private JaldevelActivity activity;

    public CloseDialogListener(JaldevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.uploadDialog.dismiss();
        this.activity.finish();
    }
}
