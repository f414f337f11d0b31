// Stand-in for appcompat's deferred sub-menu hover task (renamed): closes the next menu down and opens the hovered item's submenu.
package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public final class DeferredTask implements Runnable {

    public final Object owner;
    public final CascadingMenuInfo child;
    public final MenuItem item;
    public final MenuBuilder menu;
    public final int kind;

    public DeferredTask(Object owner, CascadingMenuInfo child, MenuItem item, MenuBuilder menu, int kind) {
        this.owner = owner;
        this.child = child;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (child != null) {
            child.menu.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 4);
        }
    }
}
