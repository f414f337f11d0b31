/*
 * Runs live TV playback and its on-screen controls. onViewCreated gets the activity-scoped
 * LiveViewModel, binds views and listeners, and starts observing categories. loadChannels picks a
 * channel source from the category id and observes the view model's channel list. playChannel
 * builds a fresh ExoPlayer for the chosen stream, records the stream through the repository, and
 * fills the details overlay with the current and next EPG entries. The player is released in
 * onPause (API 23 and lower) or onStop (later) and rebuilt in onResume, while the helper listener
 * classes act on the fragment through its public fields such as channelPosition, categoryPosition
 * and handler.
 */
package com.garvevan.hydra.ui.live;

import errors.ErrorWrapper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.functions.Functions;
import operators.ObserveOnObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Scheduler;
import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import completables.SchedulingCompletableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.ViewModelStore;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import actions.CompleteAction;
import adapter.LiveListAdapter;
import callbacks.SharedCallback;
import extractors.DelegatingExtractorsFactory;
import base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import errors.ErrorConsumer;
import app.core.DataSourceHolder;
import app.core.MimeTypeUtil;
import scheduling.SchedulerProvider;
import tasks.DispatchRunnable;

import com.shaikhalkar.spidervip.R;
import com.garvevan.hydra.data.model.LiveCategory;
import com.garvevan.hydra.data.model.LiveStream;
import com.garvevan.hydra.data.model.epg.EpgProgram;
import com.garvevan.hydra.utils.NativeConfig;
import com.garvevan.hydra.utils.MessageToast;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import com.bumptech.glide.Glide;

/**
 * Base fragment for live TV: owns the ExoPlayer, the channel and category lists, the search box,
 * the channel details overlay and the EPG guide. Subclasses supply only the layout, which must
 * contain every view id looked up in onViewCreated.
 */
public abstract class LiveTvBaseFragment extends Fragment {

    /**
     * A null entry means no explicit MIME type, so Media3 infers the format from the URI; the
     * other two force HLS and DASH.
     */
    public static final String[] MIME_TYPES = new String[] {
            null,
            MimeTypes.APPLICATION_M3U8,
            MimeTypes.APPLICATION_MPD
    };
    /**
     * Process-wide cookie store, installed as the default CookieHandler in onViewCreated so that HTTP stream
     * requests keep cookies across channel switches.
     */
    public static final CookieManager COOKIE_MANAGER;

    /**
     * Null whenever released; releasePlayer sets it to null and playChannel builds a new one only
     * when it is null.
     */
    public ExoPlayer player;
    public DefaultDataSource.Factory dataSourceFactory;
    /**
     * Holds the single item of the channel being played; releasePlayer swaps it for the immutable
     * empty list, so code must assign a new list before adding.
     */
    public List mediaItems;
    /**
     * Saved from the player by releasePlayer, but playChannel replaces it with freshly built
     * parameters before each new player.
     */
    public TrackSelectionParameters trackSelectionParameters;
    public boolean isPendingFlag;
    /**
     * Reset to Tracks.EMPTY each time playChannel builds a player, so tracks of the previous
     * channel never carry over.
     */
    public Tracks currentTracks;

    public int playbackWindowIndex = 0;
    public int playbackPositionMs = 0;
    public String searchQuery = "";
    /**
     * Handler created without a Looper argument, so it posts to the thread that constructs the
     * fragment; carries the overlay auto-hide and the delayed step after a category reorder, and
     * onDestroyView empties it.
     */
    public final Handler handler = new Handler();

    public View rootView;
    public ListView channelListView, categoryListView;
    public LiveListAdapter channelAdapter, categoryAdapter;
    /**
     * Index restored by showMenu and replayed by onResume; playChannel reads it only through those
     * callers.
     */
    public int channelPosition = 0;
    /**
     * Index into categoryAdapter; playChannel shows this category's name as the channel group, and
     * saveCategoryOrder moves it to the reordered position.
     */
    public int categoryPosition = 0;
    public int lastChannelPosition = -1;
    public boolean isMovingCategory = false;
    /**
     * -1 means no category move is in progress; saveCategoryOrder always puts it back to -1 before
     * deciding anything.
     */
    public int moveFromPosition = -1;
    public LiveViewModel viewModel;
    public PlayerView playerView;
    public View menuLayout, channelDetailsLayout;
    public TextView channelNameView, channelNumberView, channelGroupView, channelResolutionView;
    public ImageView channelImageView;
    public TextView epgNowView, epgNextView, programTimeView, inputKeyView;

    public View epgInfoView, epgGuideContainer;
    public ImageButton epgGuideButton;
    /**
     * Null while the guide is hidden; hideEpgGuide removes the fragment and clears this so the
     * next show creates a new one.
     */
    public ProgramGuideFragment epgGuideFragment;

    public EditText searchEditText;
    public GestureDetector gestureDetector;
    /**
     * Replaced on each playChannel; the old instance is removed from the handler first, because
     * once the reference is overwritten it can no longer be cancelled.
     */
    public Runnable epgHideRunnable;
    public int lastSelectedIndex;
    public SearchView channelSearchView;
    public ArrayList cachedList = null;
    public int pendingPosition = -1;

    static {
        COOKIE_MANAGER = new CookieManager();
        // ACCEPT_ORIGINAL_SERVER stores only cookies whose domain matches the host that sent them.
        COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    // Re-prepares the current media item with the given MIME type
    public static void reloadWithMimeType(LiveTvBaseFragment fragment, String mimeType) {
        // Does nothing without a player or a current item with a local configuration, because the
        // URI and MIME type live there.
        Player currentPlayer = fragment.player;
        if (currentPlayer != null) {
            MediaItem currentMediaItem = currentPlayer.getCurrentMediaItem();
            if (currentMediaItem != null && currentMediaItem.localConfiguration != null) {
                // Stops first, then setMediaItem replaces the item and resets the position to the
                // default start, and prepare loads it again with the new format hint.
                fragment.player.stop();
                fragment.player.setMediaItem(currentMediaItem.buildUpon().setMimeType(mimeType).build());
                fragment.player.prepare();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host activity is a BaseActivity.
        BaseActivity activity = (BaseActivity) requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(factory, "factory");
        // Scoped to the activity's store, so the model outlives this view and is shared with other
        // fragments of the same activity.
        ViewModelProvider provider = new ViewModelProvider(store, factory);
        KClass modelClass = Reflection.getOrCreateKotlinClass(LiveViewModel.class);
        String canonicalName = modelClass.getQualifiedName();
        // getQualifiedName returns null for local and anonymous classes, which have no stable key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key matches the default key that ViewModelProvider.get(Class) builds, so this
        // returns the same instance as that call.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), LiveViewModel.class);
        rootView = view;
        playerView = view.findViewById(R.id.player_view);

        menuLayout = view.findViewById(R.id.menu_layout);
        channelListView = view.findViewById(R.id.rv_channels);
        categoryListView = view.findViewById(R.id.rv_packages);
        channelSearchView = view.findViewById(R.id.channel_search_view);

        channelDetailsLayout = view.findViewById(R.id.channel_details_layout);
        channelNumberView = view.findViewById(R.id.channelNumber);
        channelNameView = view.findViewById(R.id.channelName);
        channelGroupView = view.findViewById(R.id.channelGroup);
        channelImageView = view.findViewById(R.id.iv_channel_image);
        channelResolutionView = view.findViewById(R.id.channelResolution);
        epgNowView = view.findViewById(R.id.epg_now);
        epgNextView = view.findViewById(R.id.epg_next);
        programTimeView = view.findViewById(R.id.program_time);
        epgInfoView = view.findViewById(R.id.epg_info);
        inputKeyView = view.findViewById(R.id.input_key);
        epgGuideContainer = view.findViewById(R.id.epg_guide_container);
        // Looked up inside the player's controller layout, so it may be null, which is why every
        // later use checks it.
        epgGuideButton = playerView.findViewById(R.id.btn_epg_guide);

        // CookieHandler's default is process-wide; it is set only when different, so a recreated
        // view leaves the installed handler alone.
        if (CookieHandler.getDefault() != COOKIE_MANAGER) {
            CookieHandler.setDefault(COOKIE_MANAGER);
        }
        playerView.setVisibility(View.VISIBLE);
        playerView.setShowSubtitleButton(true);
        playerView.setControllerAutoShow(false);
        playerView.setOnTouchListener(new PlayerTouchListener(0, this));

        playerView.setControllerVisibilityListener(new LiveUiListener(this, 2));

        // Ready the remote control
        rootView.setFocusable(true);
        // Without focus in touch mode, the root loses focus after a touch and RemoteKeyListener
        // stops getting key events.
        rootView.setFocusableInTouchMode(true);

        rootView.setOnKeyListener(new RemoteKeyListener(this));
        gestureDetector = new GestureDetector(requireContext(), new PlayerGestureListener(this));
        // Show the EPG guide button only when an EPG URL is configured
        String epgUrl = NativeConfig.getInstance().getEpgUrl();

        // The guide button, the background EPG load and its click handler all depend on a
        // non-empty EPG URL; with none, the button keeps its layout visibility.
        if (epgUrl != null && !epgUrl.isEmpty()) {
            if (epgGuideButton != null) {
                epgGuideButton.setVisibility(View.VISIBLE); // استخدام التحكم في الرؤية الصحيحة
            }
            LiveViewModel model = viewModel;
            String epgSourceUrl = NativeConfig.getInstance().getEpgUrl();
            if (epgSourceUrl != null && !epgSourceUrl.isEmpty()) {
                // Starts a plain thread on each view creation, so a recreated view starts another
                // EPG load.
                new Thread(new LiveLoaderTask(model, 0)).start();
            }

            // Click listener for the EPG button
            if (epgGuideButton != null) {
                epgGuideButton.setOnClickListener(new LiveClickListener(this, 3));
            }
        }

        Context channelContext = requireContext();
        // Both lists use LiveListAdapter, told apart only by the constructor argument; the context
        // is set before the adapters are attached to their lists.
        LiveListAdapter channels = new LiveListAdapter(0);
        channels.context = channelContext;
        channelAdapter = channels;
        Context categoryContext = requireContext();
        LiveListAdapter categories = new LiveListAdapter(1);
        categories.context = categoryContext;
        categoryAdapter = categories;
        channelListView.setAdapter(channelAdapter);
        categoryListView.setAdapter(categoryAdapter);

        // The SearchView's inner text field, close button and icon are found by appcompat's
        // internal ids; if the layout lacks them, the calls below throw NullPointerException.
        searchEditText = channelSearchView.findViewById(R.id.search_src_text);
        // تغيير لون النص إلى الأبيض
        searchEditText.setTextColor(requireContext().getResources().getColor(R.color.white_color));
        // تغيير لون hint إلى رمادي فاتح
        searchEditText.setHintTextColor(requireContext().getResources().getColor(R.color.grey_light));

        searchEditText.setOnClickListener(new LiveClickListener(this, 0));

        // تغيير لون زر الخروج (X) إلى الأبيض
        ImageView closeButton = channelSearchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close_white_24dp);

        // تغيير لون أيقونة البحث افتراضياً
        ImageView searchIcon = channelSearchView.findViewById(R.id.search_button);
        searchIcon.setImageResource(R.drawable.ic_search_white);

        // إعداد SearchView لتظل مفتوحة دوماً
        channelSearchView.setIconified(false);
        channelSearchView.clearFocus();

        channelSearchView.setOnQueryTextListener(new SharedCallback(5, this));

        // The same listener classes serve both lists: argument 1 is used for the channel list and
        // 0 for the category list.
        channelListView.setOnItemClickListener(new ListItemClickListener(this, 1));
        channelListView.setOnItemLongClickListener(new ListItemLongClickListener(this, 1));

        categoryListView.setOnItemClickListener(new ListItemClickListener(this, 0));
        categoryListView.setOnItemLongClickListener(new ListItemLongClickListener(this, 0));

        // Bound to the view lifecycle owner, so updates stop when the view is destroyed and resume
        // with a new view.
        viewModel.categories.observe(getViewLifecycleOwner(), new LiveUiListener(this, 1));
    }

    public boolean isFirstLoad = true;

    /**
     * "-1" loads every stream, "-2" loads the watch history capped at the configured limit, "-3" the favourites, and
     * any other id is passed to the view model as a category. The first two are read on the io
     * scheduler and delivered on the main thread; the subscription is added to the view model's
     * disposables so that it is disposed together with the model.
     */
    public final void loadChannels(String categoryId) {
        // categoryId must not be null, since equals is called on it.
        if (categoryId.equals("-1")) {
            LiveViewModel model = viewModel;
            CompositeDisposable disposables = model.disposables;
            Observable<Object> source = model.repository.database.observeLiveStreams().subscribeOn(Schedulers.io());
            Scheduler mainScheduler = SchedulerProvider.mainThread();
            // Items go to a LiveViewModelCallback and errors to an ErrorConsumer; completion and
            // subscription hooks do nothing.
            LambdaObserver<Object> subscriber = new LambdaObserver<>(new LiveViewModelCallback(model, 9), new ErrorConsumer(1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            try {
                // Subscribing may throw only NullPointerException directly; any other throwable is
                // wrapped by ErrorWrapper before being rethrown.
                source.subscribe(new ObserveOnObserver(subscriber, mainScheduler));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
            }
            disposables.add(subscriber);
        } else if (categoryId.equals("-2")) {
            LiveViewModel model = viewModel;
            int liveStreamHistoryLimit = NativeConfig.getInstance().getLiveStreamHistoryLimit();
            CompositeDisposable disposables = model.disposables;
            // The history is capped at the configured limit before it is read on the io scheduler.
            Observable<Object> source = model.repository.getLiveStreamHistory(liveStreamHistoryLimit).subscribeOn(Schedulers.io());
            Scheduler mainScheduler = SchedulerProvider.mainThread();
            LambdaObserver<Object> subscriber = new LambdaObserver<>(new LiveViewModelCallback(model, 6), new ErrorConsumer(1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            try {
                source.subscribe(new ObserveOnObserver(subscriber, mainScheduler));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                throw ErrorWrapper.wrap(e, "subscribeActual failed", e);
            }
            disposables.add(subscriber);
        } else if (categoryId.equals("-3")) {
            // Read once, like the history; a removal in ListItemLongClickListener opens them again.
            LambdaObserver<Object> subscriber = new LambdaObserver<>(new LiveViewModelCallback(viewModel, 9), new ErrorConsumer(1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            // take(1) completes after the first emission, so later database changes do not refresh
            // the list.
            viewModel.repository.database.observeLiveFavourites().take(1).subscribeOn(Schedulers.io())
                    .subscribe(new ObserveOnObserver(subscriber, SchedulerProvider.mainThread()));
            viewModel.disposables.add(subscriber);
        } else {
            viewModel.loadCategoryStreams(categoryId);
        }

        // Whatever source was chosen, the list UI is updated through this observation of
        // viewModel.channels, tied to the view lifecycle.
        viewModel.channels.observe(getViewLifecycleOwner(), new LiveUiListener(this, 0));
    }

    public final boolean isMenuShown() {
        return menuLayout.getVisibility() == View.VISIBLE;
    }

    public final void showSoftKeyboard(View v) {
        // getSystemService may return null, in which case no keyboard is requested; flag 0 asks
        // for no special behaviour.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(v, 0);
        }
    }

    public final void showMenu() {
        // Hides the overlay and cancels its pending auto-hide, since the overlay is already gone.
        channelDetailsLayout.setVisibility(View.GONE);
        handler.removeCallbacks(epgHideRunnable);

        menuLayout.setVisibility(View.VISIBLE);

        // AUTOMATIC FOCUS LOGIC
        // If we have channels, focus the list, otherwise focus categories
        if (channelAdapter != null && channelAdapter.getCount() > 0) {
            channelListView.requestFocus();
            // Restore the last selected channel position (Smart Scroll)
            channelListView.setSelection(channelPosition);
            // setSelection jumps to the saved row at once, and smoothScrollToPosition then makes
            // sure it is scrolled into view.
            channelListView.smoothScrollToPosition(channelPosition);
        } else {
            categoryListView.requestFocus();
            categoryListView.setSelection(categoryPosition);
        }
    }

    public final void playChannel(int pos) {
        LiveStream stream = channelAdapter.getStream(pos);
        // An index with no stream returns before anything is reset or released.
        if (stream == null) return;

        playbackWindowIndex = 0;
        playbackPositionMs = 0;
        // Since releasePlayer always leaves player null, the branch below always builds a new
        // player, even when replaying the same channel.
        releasePlayer();

        if (player == null) {
            // Reset currentTracks for the new channel
            currentTracks = Tracks.EMPTY;
            // Credential placeholders in the stream URL are filled in before parsing.
            Uri uri = Uri.parse(NativeConfig.getInstance().resolveCredentialPlaceholders(stream.getStreamUrl()));

            mediaItems = new ArrayList<>();
            // The MIME type is inferred from the URI and the clip starts at 0 ms, so each channel
            // begins at its live default position.
            MediaItem.Builder builder = new MediaItem.Builder()
                    .setUri(uri)
                    .setMimeType(MimeTypeUtil.inferMimeType(uri))
                    .setMediaMetadata(new MediaMetadata.Builder().build())
                    .setClippingConfiguration(
                            new MediaItem.ClippingConfiguration.Builder().setStartPositionMs(0).build()
                    );
            mediaItems.add(builder.build());
            Context context = requireContext();
            DefaultDataSource.Factory factory;
            // Builds the factory while holding the DataSourceHolder class lock, which any other
            // code synchronizing on that class shares; the application context keeps the factory
            // from holding this fragment.
            synchronized (DataSourceHolder.class) {
                Context applicationContext = context.getApplicationContext();
                factory = new DefaultDataSource.Factory(applicationContext, DataSourceHolder.getUpstreamFactory(applicationContext));
            }
            dataSourceFactory = factory;

            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(requireContext());

            playerBuilder.setMediaSourceFactory(new DefaultMediaSourceFactory(requireContext(), new DelegatingExtractorsFactory(7, new DefaultExtractorsFactory()))
                    .setDataSourceFactory(dataSourceFactory));

            // With these values, playback starts once 1 s is buffered (2 s after a rebuffer), and
            // loading continues up to 50 s; min and max both at 50 s keep loading whenever the
            // buffer drops below 50 s.
            playerBuilder.setLoadControl(new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                            50000,  // minBufferMs
                            50000,  // maxBufferMs
                            1000,   // bufferForPlaybackMs
                            2000    // bufferForPlaybackAfterRebufferMs
                    )
                    .build());

            // PREFER tries extension renderers bundled with the app before the platform decoders.
            playerBuilder.setRenderersFactory(new DefaultRenderersFactory(requireContext().getApplicationContext())
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER));

            // Now, build the player
            trackSelectionParameters = new TrackSelectionParameters.Builder(requireContext()).build();
            player = playerBuilder.build();

            player.setTrackSelectionParameters(trackSelectionParameters);
            player.addListener(new PlayerEventListener(this));
            player.addAnalyticsListener(new EventLogger());
            // With handleAudioFocus true, the player requests audio focus and reacts when it loses
            // focus to another app.
            player.setAudioAttributes(AudioAttributes.DEFAULT, /* handleAudioFocus= */ true);
            player.setPlayWhenReady(true);

            playerView.setPlayer(player);

            playerView.setErrorMessageProvider(new PlayerErrorMessageProvider(this));
            // Forces the PlayerView to keep the screen on
            playerView.setKeepScreenOn(true);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            player.setMediaItems(mediaItems);
            player.prepare();
            // Posted to the player view's queue, so it runs after the current layout pass rather
            // than right away.
            playerView.post(new DispatchRunnable(6, this));

        }

        // Save the stream through the repository on the io scheduler, observed on the main thread
        LiveViewModel model = viewModel;
        CompositeDisposable disposables = model.disposables;
        Completable completable = model.repository.database.streamLiveChannel(stream);
        Scheduler ioScheduler = Schedulers.io();
        // This block subscribes the save with work on the io scheduler and callbacks on the main
        // thread: the outer observer moves delivery to mainScheduler, and the inner one subscribes
        // to the completable on io.
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
        Scheduler mainScheduler = SchedulerProvider.mainThread();
        CompleteAction onComplete = new CompleteAction(3);
        ErrorConsumer onError = new ErrorConsumer(1);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        try {
            CompletableObserver observeOnObserver = new SchedulingCompletableObserver(observer, mainScheduler);
            try {
                SchedulingCompletableObserver subscribeOnObserver = new SchedulingCompletableObserver(observeOnObserver, completable);
                // onSubscribe is called before scheduling, so downstream holds a disposable before
                // any event can arrive.
                observeOnObserver.onSubscribe(subscribeOnObserver);
                Disposable scheduled = ioScheduler.scheduleDirect(subscribeOnObserver);
                SequentialDisposable task = subscribeOnObserver.task;
                // The scheduled task goes into the inner observer's slot, so disposing cancels a
                // pending schedule or the running subscription.
                task.replace(scheduled);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
                // Only a NullPointerException may leave a subscribe call, so any other throwable
                // is reported to RxJavaPlugins and then carried as the cause of one.
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(e);
            throw npe;
        }
        // Added to the model's disposables so a pending save is cancelled when they are cleared.
        disposables.add(observer);

        LiveStream currentStream = channelAdapter.getStream(pos);
        channelDetailsLayout.setVisibility(View.GONE);

        handler.removeCallbacks(epgHideRunnable);
        handler.removeCallbacks(null);
        // The number is 1-based and zero-padded to three digits: pos 4 shows "005 |", pos 122
        // shows "123 |", and pos 1000 shows "1001 |".
        channelNumberView.setText(String.format(Locale.ENGLISH, "%03d |", pos + 1));
        channelNameView.setText(currentStream.getStreamDisplayName());

        // Set group name
        String groupName = categoryAdapter.getCategory(categoryPosition).getCategoryName();
        channelGroupView.setText(groupName);

        // Load channel image
        Glide.with(requireContext())
                .load(currentStream.getStreamIcon())
                .fitCenter()
                .placeholder(R.drawable.app_logo)
                .error(R.drawable.app_logo)
                .into(channelImageView);

        // Show channel details
        channelDetailsLayout.setVisibility(View.VISIBLE);

        epgHideRunnable = new PlayerRunnable(this, 6);

        // Show current and next EPG programmes if available
        epgNowView.setText("");
        epgNextView.setText("");
        programTimeView.setText("");
        epgInfoView.setVisibility(View.GONE);

        // EPG is looked up only when the stream has an EPG channel id and the view model holds
        // programmes.
        if (currentStream.epgChannelId != null && !currentStream.epgChannelId.isEmpty() && viewModel.programsByChannel != null && !viewModel.programsByChannel.isEmpty()) {
            List<EpgProgram> programs = viewModel.getProgramsForChannel(currentStream.epgChannelId);
            if (!programs.isEmpty()) {
                // EPG timestamps are seconds since the epoch, so the clock is divided by 1000 to
                // compare.
                long now = System.currentTimeMillis() / 1000;
                EpgProgram current = null;
                EpgProgram next = null;
                // Takes current as a programme with start ≤ now < stop, and next as the first
                // later programme after a current one has been found, then stops; a future
                // programme met before any current one is skipped. Example with now at 10:30:
                // [10:00–11:00, 11:00–12:00] gives current 10:00–11:00 and next 11:00–12:00.
                for (EpgProgram p : programs) {
                    if (p.startTimestamp <= now && p.stopTimestamp > now) {
                        current = p;
                    } else if (p.startTimestamp > now && current != null) {
                        next = p;
                        break;
                    }
                }
                if (current != null) {
                    String start = formatTimestamp(String.valueOf(current.startTimestamp));
                    String end = formatTimestamp(String.valueOf(current.stopTimestamp));
                    epgNowView.setText(current.title);
                    programTimeView.setText(start + " - " + end);

                    epgInfoView.setVisibility(View.VISIBLE);
                }
                if (next != null) {
                    epgNextView.setText(next.title);

                }
            }
        }

        // epgHideRunnable runs 8000 ms later unless showMenu, the next playChannel or
        // onDestroyView removes it first.
        handler.postDelayed(epgHideRunnable, 8000);

        // Hide menu automatically on play
        menuLayout.setVisibility(View.GONE);
        // Focus returns to the root so remote key presses reach RemoteKeyListener again.
        rootView.requestFocus();

        searchQuery = "";

        // إغلاق البحث إذا كان مفتوحاً عند تشغيل قناة، وإعادة عرض التصنيفات
        if (channelSearchView.getVisibility() == View.VISIBLE) {
            hideSearch();
            // Reload the channels of the stream's category
            loadChannels(stream.getCategoryId().toString());
        }
    }

    public final String formatTimestamp(String timestamp){
        // Example: "3600" with time zone "UTC" gives "01:00". Non-numeric input throws
        // NumberFormatException, and with no saved zone the device default is used.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        String timeZoneId = viewModel.repository.prefs.getTimeZone();
        if (timeZoneId != null) {
            // An unknown zone id makes TimeZone.getTimeZone return GMT.
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
        Date date = new Date(Long.parseLong(timestamp) * 1000L);
        return dateFormat.format(date);
    }

    @Override
    public final void onDestroyView() {
        // Drops every pending callback and message so nothing posted here touches views after they
        // are destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public final void saveCategoryOrder(boolean commit) {
        // Move state is cleared first, so every return path below leaves no move pending.
        isMovingCategory = false;
        int fromPos = moveFromPosition;
        moveFromPosition = -1;

        if (!commit || fromPos < 0) {
            // On cancel, or when no move was started, the categories are reloaded from the view
            // model so the displayed order falls back to the stored one.
            viewModel.loadLiveCategories();
            showToast("Move cancelled");
            return;
        }

        List<LiveCategory> itemsToPersist = categoryAdapter.displayItems.isEmpty() ? null : categoryAdapter.displayItems;
        if (itemsToPersist == null || itemsToPersist.isEmpty()) return;

        // Update previously selected category ID
        selectedCategoryId = itemsToPersist.get(fromPos).getId();

        // Save the new order using individual preferences
        for (int i = 0; i < itemsToPersist.size(); i++) {
            // Positions are stored 1-based per category id under the live category group: index 0
            // is saved as "1", index 1 as "2".
            viewModel.repository.saveItemOrder(itemsToPersist.get(i).getId(), "item_group_live_category", String.valueOf(i + 1));
        }

        // Runs 800 ms later unless onDestroyView removes it first.
        handler.postDelayed(new PlayerRunnable(this, 1), 800);

        if (fromPos < itemsToPersist.size()) {
            categoryPosition = fromPos;
        }

        showToast("Category order saved");
    }

    /**
     * Track the ID of the selected category
     */
    public String selectedCategoryId = null;

    public final void showToast(String msg) {
        MessageToast.show(requireContext(), msg);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Up to API 23 the player is paused and released in onPause. From API 24 this is done in
        // onStop instead (see onStop), because multi-window can leave the activity visible but paused.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // From API 24 the view is resumed here, pairing with the pause that onStop does.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onResume();
            }
        }
        // A channel whose player onPause or onStop released plays again.
        if (player == null && playerView != null && playerView.getPlayer() != null) playChannel(channelPosition);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // From API 24, release happens only on stop, so a paused but visible multi-window activity
        // keeps playing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }


    public final void hideEpgGuide() {
        if (epgGuideContainer != null) {
            epgGuideContainer.setVisibility(View.GONE);
        }
        if (epgGuideFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            // Removes the guide fragment in a transaction, and the
            // reference is cleared so that the next show creates a new guide.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(epgGuideFragment);
            // commit only schedules the removal and throws IllegalStateException if called after
            // the state has been saved.
            transaction.commit();
            epgGuideFragment = null;
        }
    }
    public final void hideSearch() {
        channelSearchView.setVisibility(View.GONE);
        searchEditText.setText("");
        channelSearchView.clearFocus();
        // Closing the search shows the category list again.
        categoryListView.setVisibility(View.VISIBLE);
    }

    public final void releasePlayer() {
        if (player != null) {
            // Saves the track parameters before release, since the player can't be queried
            // afterwards.
            trackSelectionParameters = player.getTrackSelectionParameters();
            player.release();
            player = null;
            // Swapped for the immutable empty list, so adding to it throws
            // UnsupportedOperationException until playChannel assigns a new list.
            mediaItems = Collections.EMPTY_LIST;
        }
    }

}
