// Stand-in for androidx.fragment's fragment store (renamed): the active fragments by their who.
package fragment;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentStore {

    public final Map<String, Fragment> active = new HashMap<>();

    public Fragment findFragmentByWho(String who) {
        return active.get(who);
    }
}
