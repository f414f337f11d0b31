/*
 * Links one screen instance to the injector that fills its dependencies. A provider creates the
 * binding with a screen index and a parent component, and the caller passes the screen to
 * setTarget before asking createInjector for an injector. Indexes 0 to 9, 14 and 15 are activities
 * and need a ComponentGraph as component. Indexes 10 to 13 are settings fragments and need a
 * SettingsInjector. ActivityInjectorProvider and ExtraInjectorProvider keep to that split. Most
 * activity indexes resolve to one of three grouped injectors, each built with a sub-index that
 * selects the same screen again.
 */
package app.injection;

import app.common.IndexedAction;
import app.common.IndexedHandler;
import app.detail.SettingsDetailFragment;
import app.editor.SettingsEditorFragment;
import app.options.SettingsOptionsFragment;
import app.page.SettingsPageFragment;
import app.settings.SettingsInjector;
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

/**
 * The target field is public and mutable, so a second setTarget call replaces the screen held by
 * the first.
 */
public final class ActivityBinding {
    /**
     * Typed as Object because its real type depends on index: a ComponentGraph for activity
     * indexes and a SettingsInjector for fragment indexes. A mismatch surfaces as a
     * ClassCastException in createInjector.
     */
    public final Object component;

    /**
     * Screen selector from 0 to 15; any value above 14 or below 0 falls into the default branches
     * of both switches and is treated as the YouTube player.
     */
    public final int index;

    /**
     * Null until setTarget runs; createInjector only checks it for null and never passes it to the
     * injector it builds.
     */
    public Object target;

    public ActivityBinding(int index, Object component) {
        this.index = index;
        this.component = component;
    }

    // Fails unless setTarget was called first; the index picks the injector for that target type.
    public final inject.Injector createInjector() {
        // Example: index 7 checks for a SeriesActivity and returns FavouriteLiveSeriesVodInjector
        // with sub-index 2, whose inject sets that activity's viewModelFactory. Casting a null
        // target to the screen type never fails, and a target stored through setTarget already has
        // the right type.
        switch (index) {
            case 0: {
                if (((ContinueWatchingActivity)target) == null) {
                    throw new IllegalStateException(ContinueWatchingActivity.class.getCanonicalName() + " must be set");
                } else {
                    // The continue-watching, intro and movies screens share
                    // ContinueIntroMoviesInjector, with sub-indexes 0, 1 and 2 here and in cases 3
                    // and 6.
                    return new ContinueIntroMoviesInjector((ComponentGraph) component, 0);
                }
            }

            case 1: {
                if (((FavouriteActivity)target) == null) {
                    throw new IllegalStateException(FavouriteActivity.class.getCanonicalName() + " must be set");
                } else {
                    return new FavouriteLiveSeriesVodInjector((ComponentGraph) component, 0);
                }
            }

            case 2: {
                if (((HomeActivity)target) == null) {
                    throw new IllegalStateException(HomeActivity.class.getCanonicalName() + " must be set");
                } else {
                    return new HomeMovieInfoSeriesInfoYouTubeInjector((ComponentGraph) component, 0);
                }
            }
            case 3: {
                if (((IntroActivity)target) == null) {
                    throw new IllegalStateException(IntroActivity.class.getCanonicalName() + " must be set");
                } else {
                    return new ContinueIntroMoviesInjector((ComponentGraph) component, 1);
                }
            }

            case 4: {
                if (((LiveActivity)target) == null) {
                    throw new IllegalStateException(LiveActivity.class.getCanonicalName() + " must be set");
                } else {
                    return new FavouriteLiveSeriesVodInjector((ComponentGraph) component, 1);
                }
            }

            case 5: {
                if (((MovieInfoActivity)target) == null) {
                    throw new IllegalStateException(MovieInfoActivity.class.getCanonicalName() + " must be set");
                } else {
                    return new HomeMovieInfoSeriesInfoYouTubeInjector((ComponentGraph) component, 1);
                }
            }

            case 6: {
                if (((MoviesActivity)target) == null) {
                    throw new IllegalStateException(MoviesActivity.class.getCanonicalName() + " must be set");
                } else {
                    return new ContinueIntroMoviesInjector((ComponentGraph) component, 2);
                }
            }

            case 7: {
                if (((SeriesActivity)target) == null) {
                    throw new IllegalStateException(SeriesActivity.class.getCanonicalName() + " must be set");
                } else {
                    return new FavouriteLiveSeriesVodInjector((ComponentGraph) component, 2);
                }
            }

            case 8: {
                if (((SeriesInfoActivity)target) == null) {
                    throw new IllegalStateException(SeriesInfoActivity.class.getCanonicalName() + " must be set");
                } else {
                    return new HomeMovieInfoSeriesInfoYouTubeInjector((ComponentGraph) component, 2);
                }
            }
            case 9: {
                if (((SettingsActivity)target) == null) {
                    throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
                } else {

                    // The settings activity gets a SettingsInjector built from the graph; the
                    // fragment indexes 10 to 13 expect such a SettingsInjector as their component.
                    return new SettingsInjector((ComponentGraph) component);
                }
            }
            case 10: {
                if (((SettingsPageFragment)target) == null) {
                    throw new IllegalStateException(SettingsPageFragment.class.getCanonicalName() + " must be set");
                } else {

                    // The page and editor fragments, indexes 10 and 13, share ExtraFieldInjector
                    // with sub-indexes 0 and 1.
                    return new ExtraFieldInjector((SettingsInjector) component, 0);
                }
            }
            case 11: {
                if (((SettingsDetailFragment)target) == null) {
                    throw new IllegalStateException(SettingsDetailFragment.class.getCanonicalName() + " must be set");
                } else {

                    // The detail and options fragments get IndexedAction and IndexedHandler with
                    // the fixed codes 26 and 27, and both are returned as inject.Injector.
                    return new IndexedAction(26, (SettingsInjector) component);
                }
            }
            case 12: {
                if (((SettingsOptionsFragment)target) == null) {
                    throw new IllegalStateException(SettingsOptionsFragment.class.getCanonicalName() + " must be set");
                } else {

                    return new IndexedHandler(27, (SettingsInjector) component);
                }
            }
            case 13: {
                if (((SettingsEditorFragment)target) == null) {
                    throw new IllegalStateException(SettingsEditorFragment.class.getCanonicalName() + " must be set");
                } else {

                    return new ExtraFieldInjector((SettingsInjector) component, 1);
                }
            }
            case 14: {
                if (((VodActivity)target) == null) {
                    throw new IllegalStateException(VodActivity.class.getCanonicalName() + " must be set");
                } else {

                    return new FavouriteLiveSeriesVodInjector((ComponentGraph) component, 3);
                }
            }
            // Covers index 15 and any out-of-range index alike.
            default: {
                if (((YouTubePlayerActivity)target) == null) {
                    throw new IllegalStateException(YouTubePlayerActivity.class.getCanonicalName() + " must be set");
                } else {

                    return new HomeMovieInfoSeriesInfoYouTubeInjector((ComponentGraph) component, 3);

                }
            }
        }
    }

    /**
     * Accepts null without error and leaves the failure to createInjector; a non-null object of
     * the wrong screen type throws ClassCastException here.
     */
    public final void setTarget(Object target) {
        switch (index) {
            case 0:
                this.target = (ContinueWatchingActivity)target;
                break;
            case 1:
                this.target = (FavouriteActivity)target;
                break;

            case 2:
                this.target = (HomeActivity)target;
                break;
            case 3:
                this.target = (IntroActivity)target;
                break;
            case 4:
                this.target = (LiveActivity)target;
                break;
            case 5:
                this.target = (MovieInfoActivity)target;
                break;
            case 6:
                this.target = (MoviesActivity)target;
                break;
            case 7:
                this.target = (SeriesActivity)target;
                break;
            case 8:
                this.target = (SeriesInfoActivity)target;
                break;
            case 9:
                this.target = (SettingsActivity)target;
                break;
            case 10:
                this.target = (SettingsPageFragment)target;
                break;
            case 11:
                this.target = (SettingsDetailFragment)target;
                break;
            case 12:
                this.target = (SettingsOptionsFragment)target;
                break;
            case 13:
                this.target = (SettingsEditorFragment)target;
                break;
            case 14:
                this.target = (VodActivity)target;
                break;
            default:
                this.target = (YouTubePlayerActivity)target;
                break;

        }
    }
}
