package spinnerdialog;

/** The view model type that the spinner dialog's binding declares; the layout binds nothing from it. */
public class SpinnerDialogViewModel {
}
