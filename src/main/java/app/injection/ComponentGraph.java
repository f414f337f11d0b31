/*
 * Holds the providers and per-activity binding providers shared across injection. Every field is
 * public and left unassigned here, so the code that builds the graph has to fill them in.
 */
package app.injection;

/**
 * The injectors read only stateProvider, which must be set before any inject call or it throws
 * NullPointerException.
 */
public final class ComponentGraph {

    public inject.Provider moduleProvider;
    /**
     * Each injector casts the result of get to ViewModelFactory, so this provider has to return
     * that type.
     */
    public inject.Provider stateProvider;
    public inject.Provider extraProvider;
    public inject.Provider controllerProvider;


    /**
     * Each is an ActivityInjectorProvider, whose get builds an ActivityBinding around the graph it
     * was constructed with.
     */
    public ActivityInjectorProvider continueWatchingInjector;
    public ActivityInjectorProvider youTubePlayerInjector;
    public ActivityInjectorProvider settingsInjector;
    public ActivityInjectorProvider homeInjector;
    public ActivityInjectorProvider introInjector;
    public ActivityInjectorProvider seriesInjector;
    public ActivityInjectorProvider seriesInfoInjector;
    public ActivityInjectorProvider moviesInjector;
    public ActivityInjectorProvider movieInfoInjector;
    public ActivityInjectorProvider vodInjector;
    public ActivityInjectorProvider liveInjector;
    public ActivityInjectorProvider favouriteInjector;

}
