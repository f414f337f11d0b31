// Stand-in for androidx fragment's SpecialEffectsController: the container it animates in.
package fragment;

import android.view.ViewGroup;

public final class SpecialEffectsController {

    public final ViewGroup container;

    public SpecialEffectsController(ViewGroup container) {
        this.container = container;
    }
}
