// Stand-in for appcompat's activity delegate (renamed): its window, and closing the action bar's menu.
package appcompat;

import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;

public class CompatDelegate {

    public final Window window;

    private boolean closingActionMenu;

    public CompatDelegate(Window window) {
        this.window = window;
    }

    /**
     * Tells the window's callback that the action bar's panel (FEATURE_SUPPORT_ACTION_BAR) closed with this menu;
     * a close asked for while that call runs is ignored.
     */
    public void closeActionMenu(MenuBuilder menu) {
        if (closingActionMenu) {
            return;
        }
        closingActionMenu = true;
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        closingActionMenu = false;
    }
}
