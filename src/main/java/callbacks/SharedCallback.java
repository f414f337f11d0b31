package callbacks;

import androidx.appcompat.widget.SearchView;

import com.garvevan.hydra.ui.live.LiveTvBaseFragment;

/** Kind 5: the live channel search; each change of the text filters the shown channels, an empty text shows them all. */
public final class SharedCallback implements SearchView.OnQueryTextListener {

    public final int kind;
    public final Object target;

    public SharedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // False leaves the submit to the SearchView's default handling; filtering has already run
        // on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // target must be a LiveTvBaseFragment; any other object throws ClassCastException on the
        // first keystroke.
        LiveTvBaseFragment fragment = (LiveTvBaseFragment) target;
        fragment.searchQuery = text;
        fragment.channelAdapter.filter(text);
        // True marks the change as handled.
        return true;
    }
}
