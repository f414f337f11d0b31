// Stand-in for androidx.fragment's FragmentManager (renamed): its pending launches and its fragment store.
package fragment;

import java.util.ArrayDeque;

public class FragmentManager {

    public final ArrayDeque<LaunchedFragmentInfo> launchedFragments = new ArrayDeque<>();

    public final FragmentStore fragmentStore = new FragmentStore();
}
