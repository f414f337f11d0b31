package dialogs;

/** The app's single-choice dialog, as for the series sort order or the language. */
public final class SingleChoiceDialog {

    private SingleChoiceDialog() {
    }

    /** Shows a single-choice dialog with the checked item; the listener gets the chosen index. */
    public static void show(android.content.Context context, String title, String[] items, int checked,
            OnOptionSelectedListener listener) {
        // checked -1 shows no item checked.
        new android.app.AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(items, checked, (dialog, which) -> {
            // A tap closes the dialog before reporting, so each show reports one choice; closing
            // with back reports nothing.
            dialog.dismiss();
            listener.onOptionSelected(which);
        }).show();
    }
}
