package unnamed;

import android.content.DialogInterface;

import com.jaldevel.sdk.JaldevelActivity;

/**
 * Gives up the upload: reports the failure and finishes the activity.
 */
public final class QuitDialogListener implements DialogInterface.OnClickListener {
    private JaldevelActivity activity;

    public QuitDialogListener(JaldevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        JaldevelActivity.listener.jaldevelUploadFailed(JaldevelActivity.appLocation);
        this.activity.finish();
    }
}
