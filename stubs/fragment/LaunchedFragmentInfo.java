// Stand-in for androidx.fragment's record of a launch awaiting its result (renamed).
package fragment;

public class LaunchedFragmentInfo {

    public final String who;
    public final int requestCode;

    public LaunchedFragmentInfo(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
