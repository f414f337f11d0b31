// Stand-in for appcompat's MenuPresenter.Callback (renamed).
package menu;

public interface MenuPresenterCallback {

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuBuilder subMenu);
}
