/*
 * Dialog button handler that starts a failed upload again. It shows the activity's upload progress
 * dialog first and then calls uploadResponse, so the dialog is already visible while the retry
 * runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.jaldevel.sdk.JaldevelActivity;

/**
 * Shows the progress dialog again and repeats the upload.
 */
public final class RetryDialogListener implements DialogInterface.OnClickListener {
    private JaldevelActivity activity;

    public RetryDialogListener(JaldevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.uploadDialog.show();
        this.activity.uploadResponse();
    }
}
