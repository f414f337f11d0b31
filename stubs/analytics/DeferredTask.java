// Stand-in for appcompat's deferred sub-menu hover task (renamed): closes the next menu down and opens the hovered item's submenu.
package analytics;

import menu.CascadingMenuInfo;
import menu.MenuBuilder;
import menu.MenuItemImpl;

public final class DeferredTask implements Runnable {

    public final Object owner;
    public final CascadingMenuInfo child;
    public final MenuItemImpl item;
    public final MenuBuilder menu;
    public final int kind;

    public DeferredTask(Object owner, CascadingMenuInfo child, MenuItemImpl item, MenuBuilder menu, int kind) {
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
        if (item.item.isEnabled() && item.item.hasSubMenu()) {
            menu.performItemAction(item.item, 4);
        }
    }
}
