// Stand-in for appcompat's menu item (renamed, and final there): it holds the item of a menu.
package menu;

import android.view.MenuItem;

public class MenuItemImpl {

    public final MenuItem item;

    public MenuItemImpl(MenuItem item) {
        this.item = item;
    }
}
