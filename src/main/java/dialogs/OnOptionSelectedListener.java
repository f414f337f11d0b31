package dialogs;

/** Receives the index chosen in a single-choice dialog. */
public interface OnOptionSelectedListener {

    /**
     * index is the position in the items shown, counted from 0.
     */
    void onOptionSelected(int index);
}
