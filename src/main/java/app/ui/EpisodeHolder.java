/*
 * Binds one episode row and handles its click. The click resolves the episode through the host
 * fragment's episode adapter, then records watch history at two levels: a per-episode record and a
 * series-level record. Each level either subscribes to the stored entry (loaded on the io
 * scheduler, delivered on the main thread) or saves a fresh one. It then marks the series as
 * watched and starts playback, either in the built-in player with the whole episode list as a
 * playlist or in an external app with only the clicked episode's URL. All episode identifiers use
 * the form seriesId_S<season>_E<episode>, so history records and playlist items share the same
 * keys.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvevan.hydra.utils.ValueCallback;
import androidx.recyclerview.widget.RecyclerView;

import errors.ErrorConsumer;
import episodes.SeriesEpisodesFragment;
import errors.ErrorWrapper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;
import operators.ObserveOnObserver;
import io.reactivex.Scheduler;
import io.reactivex.Observable;
import repository.DataRepository;
import scheduling.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import base.BaseViewModel;

import launch.ExternalApps;
import com.shaikhalkar.spidervip.R;
import com.garvevan.hydra.data.model.Episode;
import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.Season;
import com.garvevan.hydra.data.model.VodItem;
import com.garvevan.hydra.data.model.WatchHistory;
import com.garvevan.hydra.data.model.series.SeriesInfoResponse;
import com.garvevan.hydra.ui.series_info.SeriesInfoViewModel;
import com.garvevan.hydra.ui.vod_exo.VodActivity;

import java.util.ArrayList;
import java.util.List;

public final class EpisodeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView titleView;
    public final TextView numberView;
    public final ImageView posterView;
    public final ProgressBar progressBar;
    public final ContentAdapter adapter;

    /**
     * Looks up the row's views once and registers this holder as the click listener. Focus kind 0
     * toggles the title's selected state.
     */
    public EpisodeHolder(ContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(R.id.trend_name);
        numberView = view.findViewById(R.id.trend_number);
        posterView = view.findViewById(R.id.iv_poster);
        progressBar = view.findViewById(R.id.episode_progress);
        view.setOnClickListener(this);
        view.setOnFocusChangeListener(new FocusSelectionListener(0 ,this));
    }

    @Override
    public void onClick(View view) {
        // The adapter's childAdapter field holds the host fragment for episode lists; with no host
        // the click does nothing.
        SeriesEpisodesFragment fragment = (SeriesEpisodesFragment) this.adapter.childAdapter;
        if (fragment == null) return;

        // NO_POSITION occurs while the adapter is changing, and such a click is dropped.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        final ArrayList<VodItem> playlist = new ArrayList<>();

        // Falls back to season 1 when the selected season index is out of range
        final int seasonId = (fragment.selectedSeason >= 0 && fragment.selectedSeason < fragment.seriesInfo.getSeasons().size())
                ? ((Season) fragment.seriesInfo.getSeasons().get(fragment.selectedSeason)).getId() : 1;

        // getEpisode returns null for a stale position, and in that case no history is written and
        // nothing plays.
        Episode clickedEp = fragment.episodeAdapter.getEpisode(position);
        if (clickedEp != null) {
            BaseViewModel vm = fragment.viewModel;
            String seriesId = fragment.seriesId;

            // With series "42", season 3 and episode 7 this gives "42_S3_E7".
            String episodeUniqueId = seriesId + "_S" + seasonId + "_E" + clickedEp.getEpisodeNum();
            DataRepository repo = vm.repository;

            // An existing episode record is observed so the view model callback gets its stored
            // progress. Otherwise a new record starting at position 0 is saved.
            if (repo.database.isEpisodeWatched(episodeUniqueId)) {
                final CompositeDisposable subscriptions = vm.subscriptions;
                Observable<Object> source = repo.database.observeEpisodeProgress(episodeUniqueId);
                Observable<Object> subscribed = source.subscribeOn(Schedulers.io());
                Scheduler observeScheduler = SchedulerProvider.mainThread();
                // Errors go to ErrorConsumer and completion to an empty action. The observer is
                // added to the view model's subscriptions after subscribing, so clearing those
                // subscriptions disposes it.
                LambdaObserver<Object> observer = new LambdaObserver<>(new ValueCallback(28, vm), new ErrorConsumer(1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                try {
                    // A NullPointerException from subscribe propagates unchanged, and any other
                    // throwable is wrapped with a message and rethrown.
                    subscribed.subscribe(new ObserveOnObserver(observer, observeScheduler));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
                }
                subscriptions.add(observer);
            } else {
            // Saved with the current time as its timestamp and both progress values at zero.
            EpisodeWatchHistory history = new EpisodeWatchHistory(
                        episodeUniqueId,
                        seriesId,
                        String.valueOf(seasonId),
                        0, // Start from 0 for fresh watch
                        0L,
                        System.currentTimeMillis()
                );
                fragment.viewModel.repository.saveEpisodeHistory(history);
            }

            SeriesInfoViewModel viewModel = fragment.viewModel;
            final SeriesInfoResponse info = fragment.seriesInfo;
            // Null series fields become empty strings so the WatchHistory built below gets no
            // nulls; the cover is the first backdrop entry, or empty when the list is null or
            // empty.
            String seriesTitle = info.getInfo().getTitle() != null ? info.getInfo().getTitle() : "";
            String icon = info.getInfo().getIcon() != null ? info.getInfo().getIcon() : "";
            String rating = info.getInfo().getRating() != null ? info.getInfo().getRating() : "";
            String coverImage = info.getInfo().getBackdrop() != null && !info.getInfo().getBackdrop().isEmpty()
                                ? info.getInfo().getBackdrop().get(0) : "";
            String categoryId = info.getInfo().getCatid() != null ? info.getInfo().getCatid() : "";
            String genre = info.getInfo().getGenre() != null ? info.getInfo().getGenre() : "";
            String continueItemId = seriesId + "_S" + seasonId + "_E" + clickedEp.getEpisodeNum();

            DataRepository repository = viewModel.repository;
            // Series-level history is keyed by the series id and the series group name. An
            // existing entry is updated through SeriesHistoryUpdater with the clicked episode and
            // season; otherwise a new entry is saved pointing at that episode with position 0.
            if (repository.database.hasWatchHistory(seriesId, "item_group_series_stream")) {
                final CompositeDisposable subscriptions = viewModel.subscriptions;
                Observable<Object> source = repository.database.observeWatchProgress(seriesId, "item_group_series_stream");
                Observable<Object> subscribed = source.subscribeOn(Schedulers.io());
                Scheduler observeScheduler = SchedulerProvider.mainThread();
                LambdaObserver<Object> observer = new LambdaObserver<>(
                        new SeriesHistoryUpdater(viewModel, continueItemId, seasonId, clickedEp), new ErrorConsumer(1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                try {
                    subscribed.subscribe(new ObserveOnObserver(observer, observeScheduler));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
                }
                subscriptions.add(observer);
            } else {
                WatchHistory watch = new WatchHistory(seriesId, seriesTitle, categoryId, coverImage, icon, rating, genre, "item_group_series_stream", 0, System.currentTimeMillis());
                watch.setLastEpisodeId(continueItemId);
                watch.setSeasonId(String.valueOf(seasonId));
                watch.setEpisodeNum(clickedEp.getEpisodeNum());
                watch.setContentPosition(0L);
                repository.saveWatchHistory(watch);
            }

            // Runs on every successful click, whether the history entries were new or existing.
            fragment.viewModel.updateItem(fragment.seriesId,"item_group_series_stream","item_type_series_watched","item_action_true");

            /* -------- BUILD FULL PLAYLIST -------- */
            for (Episode ep : (List<Episode>) fragment.episodeAdapter.contextOrEpisodes) {
                // The playlist holds every episode of the current list in order, not just the
                // clicked one, and each id matches the history key format above.
                String episodeId = fragment.seriesId + "_S" + seasonId + "_E" + ep.getEpisodeNum();
                playlist.add(new VodItem(Uri.parse(ep.getStreamUrl()), ep.getEpisodeName(),episodeId));
            }

            // 0 selects the built-in player, 1 selects one external app, and any other value
            // selects a second external app.
            int playerType = fragment.viewModel.repository.prefs.getPlayerType();

            if(playerType == 0) {
                Intent intent = new Intent(fragment.requireContext(), VodActivity.class);
                intent.putParcelableArrayListExtra("stream_items", playlist);
                // The adapter position also indexes the playlist, because both come from the same
                // episode list, so the player starts at the clicked episode.
                intent.putExtra("stream_position", position);
                intent.putExtra("selected_item_type", "item_type_episode_position");
                fragment.startActivity(intent,null);
            } else if(playerType == 1) {
                PackageManager pm = fragment.requireContext().getPackageManager();
                String packageName = "com.mxtech.videoplayer.ad";
                try {
                    // If the external player is not installed, control passes to ExternalApps.openStorePage and
                    // playback stops.
                    pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    ExternalApps.openStorePage(fragment.requireActivity(), packageName);
                    return;
                }
                // Fetches the same episode as clickedEp. Only its single stream URL goes to the
                // external app; the playlist is not used.
                Episode clickedEpisode = fragment.episodeAdapter.getEpisode(position);
                String url = clickedEpisode.streamUrl;
                Context context = fragment.requireActivity();
                Uri videoUri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The stream is always declared as an HLS playlist, and setPackage restricts the
                // intent to the checked app.
                intent.setDataAndType(videoUri, "application/x-mpegURL");
                intent.setPackage(packageName);
                context.startActivity(intent);
            } else {
                // Any player type other than 0 or 1, e.g. 2, lands here and uses the same install
                // check.
                PackageManager pm = fragment.requireContext().getPackageManager();
                String packageName = "org.videolan.vlc";
                try {
                    pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    ExternalApps.openStorePage(fragment.requireActivity(), packageName);
                    return;
                }
                Episode clickedEpisode = fragment.episodeAdapter.getEpisode(position);
                String url = clickedEpisode.streamUrl;
                // The URI is passed to the ExternalApps helper rather than built into an intent
                // here.
                ExternalApps.playInVlc(fragment.requireActivity(), Uri.parse(url));
            }
        }
    }
}
