// Stand-in for appcompat's action menu presenter (renamed): its menu, its callback and the submenu it opened.
package widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class ActionMenuPresenter {

    public MenuBuilder menu;

    public MenuPresenter.Callback callback;

    public int openSubMenuId;
}
