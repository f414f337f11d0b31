/*
 * Error callback paired with WatchHistoryConsumer in the progress-save lookups; on any error it
 * clears the view model's loading flag.
 */
package vodplayer;

import io.reactivex.functions.Consumer;

/** Error counterpart of {@link WatchHistoryConsumer}. */
public final class PlaybackErrorConsumer implements Consumer<Object> {
    public final int type;
    public final VodViewModel viewModel;

    public PlaybackErrorConsumer(VodViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object error) {
        // Both type values take the same action; the type just mirrors the paired success
        // consumer.
        switch (type) {
            case 0:
                viewModel.setLoading(false);
                return;
            default:
                viewModel.setLoading(false);
                return;
        }
    }

}
