/*
 * Abstract base that exposes five text views of the info dialog (expireDate, macAddress, userCode,
 * userCodeLabel and version) as final fields, set once from constructor arguments in that order.
 * The zero passed to ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoDialogBindingBase extends ViewDataBinding {

    public final TextView expireDate;
    public final TextView macAddress;
    public final TextView userCode;
    public final TextView userCodeLabel;
    public final TextView version;

    public InfoDialogBindingBase(View root, TextView expireDate, TextView macAddress, TextView userCode,
            TextView userCodeLabel, TextView version) {
        super(null, root, 0);
        this.expireDate = expireDate;
        this.macAddress = macAddress;
        this.userCode = userCode;
        this.userCodeLabel = userCodeLabel;
        this.version = version;
    }

}
