/*
 * Abstract activity base whose subclasses must answer dialog button clicks and dialog cancels.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

public abstract class BaseDialogActivity extends Activity implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

}
