// Stand-in for appcompat's cascading menu entry (renamed): one menu showing in a cascade.
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public class CascadingMenuInfo {

    public final MenuBuilder menu;

    public CascadingMenuInfo(MenuBuilder menu) {
        this.menu = menu;
    }
}
