package callback;

/** Told when the user picked a language; closeDrawer asks a drawer holding the picker to close. */
public interface LanguageCallback {
    void onLanguageSelected(boolean closeDrawer);
}
