/*
 * Starts the app. On creation it starts Firebase and the remote config, then builds one
 * ComponentGraph around a single DataRepository, a module provider and a view model factory, and
 * makes one ActivityInjectorProvider per injectable activity. Each provider is kept twice: in its
 * named graph field and in injectors under its activity class. Activities then call inject, which
 * finds their class in injectors, takes a binding from that provider and injects the target.
 * Before onCreate has set instance, inject does nothing.
 */
package com.garvevan.hydra;

import android.app.Application;

import app.dao.LocalStoreFactory;
import app.injection.ActivityBinding;
import app.injection.ActivityInjectorProvider;
import app.injection.ComponentGraph;
import app.viewmodel.ViewModelFactory;

import com.garvevan.hydra.ui.continue_watching.ContinueWatchingActivity;
import com.garvevan.hydra.ui.favourite.FavouriteActivity;
import com.garvevan.hydra.ui.home.HomeActivity;
import com.garvevan.hydra.ui.intro.IntroActivity;
import com.garvevan.hydra.ui.live.LiveActivity;
import com.garvevan.hydra.ui.movie_info.MovieInfoActivity;
import com.garvevan.hydra.ui.movies.MoviesActivity;
import com.garvevan.hydra.ui.series.SeriesActivity;
import com.garvevan.hydra.ui.series_info.SeriesInfoActivity;
import com.garvevan.hydra.ui.settings.SettingsActivity;
import com.garvevan.hydra.ui.vod_exo.VodActivity;
import com.garvevan.hydra.ui.youtube.YouTubePlayerActivity;
import com.garvevan.hydra.utils.FirebaseConfigManager;

import java.util.HashMap;
import java.util.Map;

import inject.Provider;
import modules.Module;
import repository.DataRepository;
import scheduling.SchedulerProvider;

/** The application: builds the object graph and injects each activity from it. */
public class QuickPlayerApp extends Application {

    /**
     * Set in onCreate; inject reads it and finds null until then.
     */
    public static QuickPlayerApp instance;
    public static FirebaseConfigManager configManager;

    /**
     * Assigned only at the end of onCreate, once every injector field is wired.
     */
    public ComponentGraph graph;
    /** The binding provider of each injectable class. */
    public final Map<Class<?>, Provider> injectors = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Firebase's start (its init provider's work), then the remote config fetch.
        firebase.FirebaseAppHolder.initializeApp(this);
        FirebaseConfigManager.initialize();
        ComponentGraph g = new ComponentGraph();
        // One repository is shared: the module provider's lambda and the view model factory both
        // use this same instance.
        DataRepository repository = new DataRepository(this);
        g.moduleProvider = new LocalStoreFactory(new Module(), () -> repository, 1);
        ViewModelFactory factory = new ViewModelFactory(this, repository, new SchedulerProvider());
        // The lambda returns the same factory each time, so every request gets one
        // ViewModelFactory.
        g.stateProvider = () -> factory;
        // Provider index i hands out the binding of classes[i] (ActivityInjectorProvider's numbering).
        Class<?>[] classes = {ContinueWatchingActivity.class, YouTubePlayerActivity.class, SettingsActivity.class,
                HomeActivity.class, IntroActivity.class, SeriesActivity.class, SeriesInfoActivity.class,
                MoviesActivity.class, MovieInfoActivity.class, VodActivity.class, LiveActivity.class, FavouriteActivity.class};
        ActivityInjectorProvider[] providers = new ActivityInjectorProvider[classes.length];
        for (int i = 0; i < classes.length; i++) {
            providers[i] = new ActivityInjectorProvider(g, i);
            // Lookup is by exact class, so a subclass of a listed activity finds no provider and
            // inject skips it.
            injectors.put(classes[i], providers[i]);
        }
        // These assignments must follow the order of classes: providers[3] was built with index 3
        // and stored under HomeActivity, so it is the home injector.
        g.continueWatchingInjector = providers[0];
        g.youTubePlayerInjector = providers[1];
        g.settingsInjector = providers[2];
        g.homeInjector = providers[3];
        g.introInjector = providers[4];
        g.seriesInjector = providers[5];
        g.seriesInfoInjector = providers[6];
        g.moviesInjector = providers[7];
        g.movieInfoInjector = providers[8];
        g.vodInjector = providers[9];
        g.liveInjector = providers[10];
        g.favouriteInjector = providers[11];
        graph = g;
    }

    /** Fills the injected fields of target (an activity or fragment) when its class has a binding. */
    public static void inject(Object target) {
        Provider provider = instance == null ? null : instance.injectors.get(target.getClass());
        // A null instance and an unlisted class both end here with no injection.
        if (provider == null) return;
        // The target is handed to the binding first; then an injector is made from that binding
        // and fills the target's fields.
        ActivityBinding binding = (ActivityBinding) provider.get();
        binding.setTarget(target);
        binding.createInjector().inject(target);
    }
}
