// Stand-in for appcompat's action menu presenter (renamed): its menu, its callback and the submenu it opened.
package widget;

import menu.MenuBuilder;
import menu.MenuPresenterCallback;

public class ActionMenuPresenter {

    public MenuBuilder menu;

    public MenuPresenterCallback callback;

    public int openSubMenuId;
}
