// Stand-in for appcompat's sub-menu builder (renamed): the menu that an item of a parent menu opens.
package menu;

import android.content.Context;
import android.view.MenuItem;

public class SubMenuBuilder extends MenuBuilder {

    public final MenuBuilder parentMenu;

    public final MenuItem item;

    public SubMenuBuilder(Context context, MenuBuilder parentMenu, MenuItem item) {
        super(context);
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public androidx.appcompat.view.menu.MenuBuilder getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
