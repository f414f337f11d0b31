// Stand-in for androidx.fragment's record of a launch awaiting its result (renamed).
package fragment;

public class LaunchedFragmentInfo {

    public final String who;

    public LaunchedFragmentInfo(String who) {
        this.who = who;
    }
}
