/*
 * Plays a list of VOD streams from the launching intent in a Media3 ExoPlayer and records how far
 * each one was watched. onViewCreated gets the activity-scoped view model, turns the intent's
 * items into MediaItems (switching to a stored download when one exists), then either asks whether
 * to resume a saved position or calls startPlayer at once. startPlayer and releasePlayer share
 * mediaItems, startWindowIndex and resumePositionMs, and callers that release and then play again
 * save and restore the list around the release. Lifecycle callbacks save progress on pause or
 * stop, and lookups of existing history rows run as Rx chains held by the view model.
 */
package vodplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.ViewModelStore;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.shaikhalkar.spidervip.R;
import com.garvevan.hydra.data.model.EpisodeWatchHistory;
import com.garvevan.hydra.data.model.VodItem;

import base.BaseActivity;

import app.core.DataSourceHolder;
import app.core.DownloadTracker;
import app.core.MimeTypeUtil;

import errors.ErrorWrapper;

import extractors.DelegatingExtractorsFactory;

import androidx.fragment.app.Fragment;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.functions.Functions;

import operators.ObserveOnObserver;

import io.reactivex.disposables.CompositeDisposable;

import repository.DataRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import scheduling.SchedulerProvider;

import tasks.DispatchRunnable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Scheduler;
import io.reactivex.Observable;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base VOD player fragment. Builds the ExoPlayer for the items passed in the launching
 * intent, offers to resume from a saved position and stores the watch progress when
 * playback is paused or stopped.
 */
public abstract class VodPlayerBaseFragment extends Fragment {

    /**
     * Installed as the process-wide default CookieHandler in onViewCreated; the static block makes
     * it accept cookies only from the server that set them.
     */
    public static final CookieManager COOKIE_MANAGER = new CookieManager();

    public static final String[] MIME_TYPES = new String[] {null, MimeTypes.APPLICATION_M3U8, MimeTypes.APPLICATION_MPD};

    static {
        COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Bound to the main looper; releasePlayer clears every callback and message pending on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CompositeDisposable subscriptions;
    public VodViewModel viewModel;

    /**
     * Playlist handed to each new player; releasePlayer replaces it with an empty list, so code
     * that releases and then plays again copies it out first.
     */
    public List mediaItems;
    /**
     * Item index and content position the next player starts at; onStop fills both from the
     * running player before releasing it.
     */
    public int startWindowIndex;
    /**
     * In milliseconds; only a positive value makes startPlayer seek inside the start item.
     */
    public long resumePositionMs;

    public String selectedItemType;
    /**
     * Either the movie group or the series-episode group, chosen from the intent's item type; it
     * keys both the resume lookup and the saved history.
     */
    public String currentItemGroup;
    /**
     * Item at the start index, read for the resume lookup.
     */
    public MediaItem currentMediaItem;
    /**
     * Reset to Tracks.EMPTY by each startPlayer call.
     */
    public Tracks currentTracks;

    /**
     * Both counters are reset to 0 by each startPlayer call.
     */
    public int playbackStartCount = 0;

    public int playbackStartFlag = 0;

    public DefaultDataSource.Factory dataSourceFactory;
    public ExoPlayer exoPlayer;
    public PlayerView playerView;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposes only the fragment's own container; progress-save observers are added to the
        // view model's disposables and are not touched here.
        if ((subscriptions != null) && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saved before any release below, because savePlaybackProgress reads the position from the
        // live player and does nothing once exoPlayer is null.
        savePlaybackProgress(); // Save playback progress
        // On API 23 and lower, pausing also tears the player down; newer levels keep it running
        // until onStop.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only the newer API levels resume the view here, and build again a player that onStop
        // released; older levels stop it in onPause instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onResume();
                // releasePlayer never clears the view's player, so a non-null getPlayer() means
                // startPlayer has run before; before the first start, for example while the resume
                // dialog is open, it is null and nothing is built.
                if (exoPlayer == null && playerView.getPlayer() != null) startPlayer();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        savePlaybackProgress(); // Save playback progress
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            // onStart plays the same list again from this item and position.
            List playlist = mediaItems;
            if (exoPlayer != null) {
                // Captured here because releasePlayer discards the player; startPlayer later seeks
                // back to this item and position.
                startWindowIndex = exoPlayer.getCurrentMediaItemIndex();
                resumePositionMs = exoPlayer.getContentPosition();
            }
            releasePlayer();
            // Restored after releasePlayer emptied it.
            mediaItems = playlist;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The host must be a BaseActivity or the cast throws; because the store is the activity's,
        // every fragment of that activity gets the same VodViewModel instance.
        BaseActivity activity = (BaseActivity) requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(factory, "factory");
        ViewModelProvider provider = new ViewModelProvider(store, factory);
        KClass modelClass = Reflection.getOrCreateKotlinClass(VodViewModel.class);
        String modelClassName = modelClass.getQualifiedName();
        if (modelClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default-key prefix plus the qualified class name, the same key
        // ViewModelProvider.get(Class) uses, so a lookup by class alone returns this instance.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelClassName), VodViewModel.class);

        playerView = view.findViewById(R.id.player_view);
        playerView.setVisibility(View.VISIBLE);
        playerView.setShowSubtitleButton(true);
        subscriptions = new CompositeDisposable();

        // Replaces the JVM-wide default only when it is not already this manager, so creating the
        // view again does not reset it.
        if (CookieHandler.getDefault() != COOKIE_MANAGER) {
            CookieHandler.setDefault(COOKIE_MANAGER);
        }

        Intent intent = requireActivity().getIntent();

        // Each entry must be a VodItem parcelable, as the cast in the loop requires; when the
        // extra is absent, mediaItems keeps whatever value it had.
        ArrayList videoList = intent.getParcelableArrayListExtra("stream_items");

        if (videoList != null) {

            Context context = requireContext();
            DownloadTracker downloadTracker;
            // Download manager setup and the tracker read share the class lock that startPlayer
            // also takes when it builds the data source factory.
            synchronized (DataSourceHolder.class) {
                DataSourceHolder.ensureDownloadManagerInitialized(context);
                downloadTracker = DataSourceHolder.downloadTracker;
            }
            ArrayList<MediaItem> itemList = new ArrayList<>();

            for (Object item : videoList) {
                VodItem vodItem = (VodItem) item;
                Uri uri = vodItem.getUri();
                String streamId = vodItem.getStreamId();
                String mediaItemId = streamId;
                String mimeType = MimeTypeUtil.inferMimeType(uri);

                // The stream id becomes the media id, which later keys the resume lookup and the
                // saved history.
                MediaItem mediaItem = new MediaItem.Builder()
                        .setUri(uri)
                        .setMediaId(mediaItemId)
                        .setMimeType(mimeType)
                        .setMediaMetadata(new MediaMetadata.Builder().build())
                        .setClippingConfiguration(
                                new MediaItem.ClippingConfiguration.Builder()
                                        .setStartPositionMs(0)
                                        .build())
                        .build();

                // Use the stored download request when a usable download exists
                Download download = (Download) downloadTracker.downloads.get(mediaItem.localConfiguration.uri);
                DownloadRequest request;
                // A failed download is ignored and the network URI is kept; any other state,
                // including one still in progress, switches to the stored request.
                if (download != null && download.state != Download.STATE_FAILED) {
                    request = download.request;
                } else {
                    request = null;
                }

                if (request != null) {
                    MediaItem.Builder builder = mediaItem.buildUpon();
                    // The request's id replaces the stream id as media id, so progress for a
                    // downloaded item is saved and looked up under that id.
                    builder
                            .setMediaId(request.id)
                            .setUri(request.uri)
                            .setCustomCacheKey(request.customCacheKey)
                            .setMimeType(request.mimeType)
                            .setStreamKeys(request.streamKeys);
                    MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
                    if (drmConfiguration != null) {
                        builder.setDrmConfiguration(
                                drmConfiguration.buildUpon()
                                        .setKeySetId(request.keySetId)
                                        .build());
                    }
                    mediaItem = builder.build();
                }

                itemList.add(mediaItem);
            }

            mediaItems = itemList;

        }

        // Index into the built list, default 0; it also picks the item whose saved position is
        // looked up.
        startWindowIndex = intent.getIntExtra("stream_position", 0);
        selectedItemType = intent.getStringExtra("selected_item_type");
        // Read before any player exists; an index outside the list throws here.
        currentMediaItem = (MediaItem) mediaItems.get(startWindowIndex);

        // Any type other than the movie type, including unknown ones, is treated as a series
        // episode.
        if (selectedItemType.equals("item_type_movie_position")) {
            currentItemGroup = "item_group_movie_stream";
        }
        else {
            currentItemGroup = "item_group_series_episode";
        }

        // Get resume position from DB:
        String streamId = currentMediaItem.mediaId;
        // A synchronous read on the thread running onViewCreated; it returns null when nothing is
        // stored.
        Long startPos = viewModel.repository.database.getLastWatchedPosition(streamId, currentItemGroup);

        // A positive stored position opens a resume dialog and playback waits for a button; null
        // or 0 starts from the beginning at once.
        if (startPos != null && startPos > 0) {
            resumePositionMs = startPos;
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_message, null);

            Button yesButton = dialogLayout.findViewById(R.id.yes_button);
            Button noButton = dialogLayout.findViewById(R.id.cancel_button);
            TextView dialogTitle = dialogLayout.findViewById(R.id.dialog_title);
            TextView dialogText = dialogLayout.findViewById(R.id.dialog_text);

            dialogTitle.setVisibility(View.GONE);

            yesButton.setText(R.string.yes);
            noButton.setText(R.string.start_again);
            dialogText.setText(R.string.continue_watching_dialog);

            builder.setView(dialogLayout);
            AlertDialog dialog = builder.create();

            // Transparent background for the dialog window:
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();
            // Initial focus goes to the yes button, so D-pad input lands on it first.
            yesButton.requestFocus();

            // Each listener gets this fragment and the dialog; the yes button passes type 0 and
            // the start-again button type 1.
            yesButton.setOnClickListener(new ResumeDialogClickListener(this, dialog, 0));
            noButton.setOnClickListener(new ResumeDialogClickListener(this, dialog, 1));
        }
        else {
            resumePositionMs = 0;
            startPlayer();
        }
    }

    public final void startPlayer() {

        playbackStartCount = 0;
        playbackStartFlag = 0; // No error

        // Any previous player is released first so two instances never play at once; the new one
        // gets its list.
        List playlist = mediaItems;
        releasePlayer();
        mediaItems = playlist;

        currentTracks = Tracks.EMPTY;

        Context context = requireContext();

        // Built from the application context, so the factory does not hold the fragment's context.
        synchronized (DataSourceHolder.class) {
            Context appContext = context.getApplicationContext();
            dataSourceFactory = new DefaultDataSource.Factory(
                    appContext, DataSourceHolder.getHttpDataSourceFactory(appContext));
        }

        DelegatingExtractorsFactory extractorsFactory = new DelegatingExtractorsFactory(7, new DefaultExtractorsFactory());

        ExoPlayer.Builder builder = new ExoPlayer.Builder(requireContext());

        // Buffer settings in order: keep at least and at most 50 s buffered, start playback once 1
        // s is loaded, and resume after a rebuffer once 2 s are loaded.
        builder.setMediaSourceFactory(new DefaultMediaSourceFactory(requireContext(), extractorsFactory)
                .setDataSourceFactory(dataSourceFactory))
                .setLoadControl(new DefaultLoadControl.Builder()
                .setBufferDurationsMs(50000,
                        50000,
                        1000,
                        2000)
                        .build());

        // Extension renderers, when bundled, are tried before the platform decoders.
        builder.setRenderersFactory(
                new DefaultRenderersFactory(/* context= */ requireContext().getApplicationContext())
                        .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER));

        exoPlayer = builder.build();
        TrackSelectionParameters trackSelectionParameters = exoPlayer.getTrackSelectionParameters();
        trackSelectionParameters = trackSelectionParameters.buildUpon().build();
        exoPlayer.setTrackSelectionParameters(trackSelectionParameters);
        exoPlayer.addListener(new PlayerEventListener(this));
        exoPlayer.addAnalyticsListener(new EventLogger());
        // true lets the player request and react to audio focus itself.
        exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true);
        // Playback begins without a separate play call as soon as the buffer set above allows.
        exoPlayer.setPlayWhenReady(true);
        // Items are set and the start item chosen before prepare, so loading begins with that item
        // at 0 ms; the saved offset is applied by the seek at the end.
        exoPlayer.setMediaItems(mediaItems);
        exoPlayer.seekTo(startWindowIndex, 0);
        exoPlayer.prepare();
        playerView.setPlayer(exoPlayer);
        playerView.setErrorMessageProvider(new PlayerErrorMessageProvider(this));
        playerView.setKeepScreenOn(true);
        // FILL stretches the video to the view's bounds and ignores its aspect ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);

        playerView.showController();
        playerView.post(new DispatchRunnable(8, this));

        // Resume from the saved position, if any:
        if (resumePositionMs > 0 && resumePositionMs != C.TIME_UNSET) {
            // Seeks inside the current item only; for example, 754000 restarts item
            // startWindowIndex at 12:34.
            exoPlayer.seekTo(resumePositionMs);
        }
    }

    public final void releasePlayer() {
        // Runs even when no player exists, dropping everything pending on the main-thread handler.
        mainHandler.removeCallbacksAndMessages(null);
        if (exoPlayer != null) {
            exoPlayer.getTrackSelectionParameters();
            exoPlayer.release();
            // Nulling the field is what makes onStart rebuild and savePlaybackProgress skip.
            exoPlayer = null;
            // Clears the list only once a player existed; startPlayer and onStop keep it for the
            // next player.
            mediaItems = Collections.EMPTY_LIST;
        }
    }

    // Save the current player position and watch percent to the watch history:
    public final void savePlaybackProgress() {
        if (exoPlayer != null) {
            // Position inside the current item, not across the whole playlist.
            long contentPosition = exoPlayer.getContentPosition();
            // Only save when there is a known duration and playback has started:
            if (exoPlayer != null) {
                long duration = exoPlayer.getDuration();

                // A stream of unknown length reports C.TIME_UNSET and is skipped.
                if (duration > 0 && duration != C.TIME_UNSET && contentPosition > 0) {

                    // The index comes from the player, so the row belongs to whatever item is
                    // playing now, which may not be the one the resume dialog was shown for.
                    MediaItem mediaToSave = (MediaItem) mediaItems.get(exoPlayer.getCurrentMediaItemIndex());
                    String streamId = mediaToSave.mediaId;
                    VodViewModel model = viewModel;
                    String itemGroup = currentItemGroup;
                    CompositeDisposable disposables = model.disposables;
                    DataRepository repository = model.repository;

                    int watchPercent;
                    if (duration > 0 && duration != C.TIME_UNSET) {
                        // Integer math rounds down: 1,800,000 ms of 5,400,000 ms gives 33, while
                        // 30,000 ms of 5,400,000 ms gives 0 and nothing is saved.
                        watchPercent = (int) (100L * contentPosition / duration);
                        if (watchPercent > 100) {
                            watchPercent = 100;
                        }
                        if (watchPercent < 0) {
                            watchPercent = 0;
                        }
                    } else {
                        if (contentPosition <= 5000L) {
                            return;
                        }
                        watchPercent = 1;
                    }

                    // Only items watched to at least 1% reach the history.
                    if (watchPercent > 0) {
                        if (itemGroup.equals("item_group_series_episode")) {
                            // An existing episode row is loaded and updated in place; otherwise a
                            // new row is built from the id.
                            if (repository.database.isEpisodeWatched(streamId)) {
                                // Update the existing episode entry off the main thread
                                Observable<Object> episodeSource = repository.database.observeEpisodeProgress(streamId);
                                Observable<Object> episodeOnIo = episodeSource.subscribeOn(Schedulers.io());
                                Scheduler mainThread = SchedulerProvider.mainThread();
                                WatchHistoryConsumer onSuccess = new WatchHistoryConsumer(model, contentPosition, watchPercent, 0);
                                PlaybackErrorConsumer onError = new PlaybackErrorConsumer(model, 0);
                                // The completion and subscribe callbacks do nothing; errors go to
                                // PlaybackErrorConsumer, which clears the loading flag.
                                LambdaObserver<Object> observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                                // A NullPointerException passes through unchanged; any other
                                // throwable from subscribing is wrapped before it propagates.
                                try {
                                    // take(1) ends the chain after the first row; the read runs on
                                    // the io scheduler and the consumer runs on the main thread.
                                    episodeOnIo.take(1).subscribe(new ObserveOnObserver(observer, mainThread));
                                } catch (NullPointerException e) {
                                    throw e;
                                } catch (Throwable e) {
                                    throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
                                }
                                // Kept in the view model's disposables rather than the fragment's
                                // subscriptions, so onDestroy does not cancel it.
                                disposables.add(observer);
                                return;
                            }

                            // Split the series id and season out of the media id
                            int seasonIndex = streamId.indexOf("_S");
                            int episodeIndex = streamId.indexOf("_E");
                            String seriesId;
                            String season;
                            // Example: "123_S2_E5" gives seasonIndex 3 and episodeIndex 6, so
                            // seriesId is "123" and season is "2"; an id without both markers in
                            // that order, or with "_S" at index 0, keeps the whole id as series
                            // with an empty season.
                            if (seasonIndex > 0 && episodeIndex > seasonIndex) {
                                seriesId = streamId.substring(0, seasonIndex);
                                seasonIndex += 2;
                                season = streamId.substring(seasonIndex, episodeIndex);
                            } else {
                                season = "";
                                seriesId = streamId;
                            }
                            // The new row stores the current wall-clock time as its last-watched
                            // time.
                            repository.saveEpisodeHistory(new EpisodeWatchHistory(streamId, seriesId, season, watchPercent,
                                    contentPosition, System.currentTimeMillis()));
                            return;
                        }

                        // Movies use the same load-update-save chain, keyed by id and group, with
                        // type 1 consumers for WatchHistory rows.
                        Observable<Object> historySource = repository.database.observeWatchProgress(streamId, itemGroup);
                        Observable<Object> historyOnIo = historySource.subscribeOn(Schedulers.io());
                        Scheduler mainThread = SchedulerProvider.mainThread();
                        WatchHistoryConsumer onSuccess = new WatchHistoryConsumer(model, contentPosition, watchPercent, 1);
                        PlaybackErrorConsumer onError = new PlaybackErrorConsumer(model, 1);
                        LambdaObserver<Object> observer = new LambdaObserver<>(onSuccess, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        try {
                            historyOnIo.take(1).subscribe(new ObserveOnObserver(observer, mainThread));
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
                        }
                        disposables.add(observer);
                        return;
                    }
                }
            }
        }
    }

}
