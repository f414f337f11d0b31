// Stand-in for androidx fragment's special-effects controller (renamed): the container it animates in.
package transition;

import android.view.ViewGroup;

public final class EffectsController {

    public final ViewGroup container;

    public EffectsController(ViewGroup container) {
        this.container = container;
    }
}
