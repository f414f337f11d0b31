package infodialog;

/** The view model type that the account info dialog's binding declares; the layout binds nothing from it. */
public class InfoDialogViewModel {
}
