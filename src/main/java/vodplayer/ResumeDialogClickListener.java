/*
 * Closes the resume dialog and starts the fragment's player, first clearing the saved position
 * when the user picks to start over.
 */
package vodplayer;

import android.app.AlertDialog;
import android.view.View;

/** The resume dialog's buttons: choice 0 resumes at the saved position, 1 starts from the beginning. */
public final class ResumeDialogClickListener implements View.OnClickListener {

    public final VodPlayerBaseFragment fragment;
    public final AlertDialog dialog;
    public final int choice;

    public ResumeDialogClickListener(VodPlayerBaseFragment fragment, AlertDialog dialog, int choice) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.choice = choice;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog is gone before playback starts.
        dialog.dismiss();
        if (choice == 1) {
            fragment.resumePositionMs = 0;
        }
        // Runs for both choices; only the position left in the fragment differs.
        fragment.startPlayer();
    }
}
