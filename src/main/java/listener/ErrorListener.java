package listener;

/** Told when a download the screen started has failed. */
public interface ErrorListener {

    /**
     * Called once a download has failed; the screen shows its error view.
     */
    void showErrorView();
}
