// Stand-in for appcompat's menu builder under its renamed name; appcompat's MenuBuilder does the work.
package menu;

import android.content.Context;

public class MenuBuilder extends androidx.appcompat.view.menu.MenuBuilder {

    public MenuBuilder(Context context) {
        super(context);
    }
}
