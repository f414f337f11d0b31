/*
 * A click listener bound to one AlertDialog whose effect depends on kind: kind 20 dismisses the
 * dialog, and every other kind does nothing on click.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

/** A dialog button's action, chosen by kind; 20 closes the dialog. */
public final class DialogActionListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final int kind;

    public DialogActionListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 20:
                dialog.dismiss();
                break;
        }
    }
}
