// Stand-in for appcompat's cascading menu popup (renamed): the menus showing, outermost first, and its hover handler.
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CascadingMenuPopup {

    public final Handler subMenuHoverHandler = new Handler(Looper.getMainLooper());

    public final List<CascadingMenuInfo> showingMenus = new ArrayList<>();
}
