// Stand-in for a library's edit text helper (renamed): it holds its text field.
package text;

import android.widget.EditText;

public class EditTextHelper {

    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
