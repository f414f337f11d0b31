/*
 * Drives the intro screen's sign-in and first content load, reporting progress through LiveData
 * and handing later work to IntroTask, OwnerValueTask and ThreeArgumentTask runnables. Each load
 * method fetches a response with HydraApiClient on the calling thread and passes it to a matching
 * receive handler, which checks its shape, parses it with Gson and stores the result through the
 * repository. A successful sign-in in onActivationDataReceived saves account data and calls
 * loadHomeContent, which starts four loader threads whose handlers each end in onContentLoaded.
 * The shared loadedCount counts those finished steps, and the fourth one posts the next task to
 * the main looper.
 */
package com.garvevan.hydra.ui.intro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import com.garvevan.hydra.utils.OwnerValueTask;
import com.garvevan.hydra.utils.ThreeArgumentTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.shaikhalkar.spidervip.R;
import com.garvevan.hydra.QuickPlayerApp;
import com.garvevan.hydra.api.HydraApiClient;
import com.garvevan.hydra.data.model.Movie;
import com.garvevan.hydra.data.model.MovieCategory;
import com.garvevan.hydra.data.model.Series;
import com.garvevan.hydra.data.model.SeriesCategory;
import com.garvevan.hydra.data.model.XtreamAuthResponse;
import com.garvevan.hydra.data.model.activation.ActivationResponse;
import com.garvevan.hydra.utils.HydraCrypto;
import com.garvevan.hydra.utils.NativeConfig;

import repository.DataRepository;
import scheduling.SchedulerProvider;
import prefs.PrefsStore;
import base.BaseViewModel;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class IntroViewModel extends BaseViewModel {

    public final MutableLiveData<String> errorMessage = new MutableLiveData<>(null);

    /**
     * Progress text such as "Loading content... 2/4"; it is set with postValue so worker threads
     * can update it.
     */
    public final MutableLiveData<String> statusMessage = new MutableLiveData<>(null);

    /**
     * Finished content-load steps since the last reset in loadHomeContent; it is incremented
     * atomically because the four loader threads finish in any order.
     */
    public final AtomicInteger loadedCount = new AtomicInteger(0);

    public IntroViewModel(DataRepository repository, SchedulerProvider schedulers) {
        super(repository, schedulers);
    }

    /**
     * Checks run in a fixed order: a null userInfo, then the status text (trimmed and compared
     * without case), then auth equal to 0, and only then the server's own message. For example a
     * status of " expired " gives the expired text even when a message is present, while any other
     * status with auth 1 and message "Try later" returns "Try later". A blank or null message
     * falls back to the invalid text.
     */
    public static String getAccountErrorMessage(XtreamAuthResponse.UserInfo userInfo) {
        Context context = QuickPlayerApp.instance.getApplicationContext();
        if (userInfo == null) {
            return context.getString(R.string.activate_invalid);
        }
        String status = userInfo.status == null ? "" : userInfo.status.trim();
        if ("Banned".equalsIgnoreCase(status)) {
            return context.getString(R.string.activate_banned);
        }
        if ("Disabled".equalsIgnoreCase(status)) {
            return context.getString(R.string.activate_disabled);
        }
        if ("Expired".equalsIgnoreCase(status)) {
            return context.getString(R.string.activate_expired);
        }
        if (userInfo.auth == 0) {
            return context.getString(R.string.activate_invalid);
        }
        String message = userInfo.message;
        return (message == null || message.trim().isEmpty()) ? context.getString(R.string.activate_invalid) : message;
    }

    public final void saveAndReload(String code) {
        DataRepository repository = this.repository;
        // Stores the code and the activated flag before the worker thread starts, so the IntroTask
        // with action 7 begins only after both writes are made.
        repository.saveCode(code);
        repository.setActivated(Boolean.TRUE);

        new Thread(new IntroTask(this, 7)).start();
    }

    public final void onContentLoaded() {
        // Each of the four receive handlers calls this once, whether its response is stored,
        // rejected as badly shaped or fails Gson parsing, so the count reaches 4 when all loads
        // have ended. For example the third call posts "Loading content... 3/4", and the fourth
        // also marks home_screen and posts IntroTask 0.
        int count = loadedCount.incrementAndGet();
        String message = "Loading content... " + count + "/" + 4;
        statusMessage.postValue(message);

        if (count >= 4) {
            repository.markLoaded("all", "home_screen");
            // Posted to the main looper because this method runs on whichever loader thread
            // finishes last.
            new Handler(Looper.getMainLooper()).post(new IntroTask(this,0));
        }
    }

    public final void showMessage(String message) {
        // Posts to the main looper so callers on worker threads never run the OwnerValueTask with
        // action 10 themselves.
        new Handler(Looper.getMainLooper()).post(new OwnerValueTask(this, 10, message));
    }

    public final void refreshActivation() {
        setLoading(true);
        new Thread(new IntroTask(this, 6)).start();
    }

    public final void loadHomeContent() {
        DataRepository repository = this.repository;
        // A forced_refresh flag clears the cache and the database first and then marks
        // forced_refresh through markLoaded, before the home_screen check below.
        if (repository.prefs.hasFlag("all", "forced_refresh")) {
            repository.clearCache();
            repository.clearDatabase();
            repository.markLoaded("all", "forced_refresh");
        }
        
        if (repository.prefs.hasFlag("all", "home_screen")) {

            // Resets the counter before any loader starts, so the four calls to onContentLoaded
            // count from 1 to 4.
            loadedCount.set(0);

            String message = "Loading content...";
            statusMessage.postValue(message);



            // Starts the four loaders on separate threads; they run in parallel and may finish in
            // any order, which the atomic loadedCount tolerates.
            new Thread(new IntroTask(this, 2)).start();

            new Thread(new IntroTask(this, 3)).start();

            new Thread(new IntroTask(this, 4)).start();

            new Thread(new IntroTask(this, 5)).start();


        }else{
            new Handler(Looper.getMainLooper()).post(new IntroTask(this,1));
        }

    }

    /**
     * Checks whether a username and password or an active code are already saved.
     */
    public final boolean hasSavedCredentials(){
        // A saved username and password pair wins, and both only need to be non-null, so empty
        // strings still count. Without them, a code counts only when it is non-null and non-empty.
        PrefsStore prefs = repository.prefs;
        String username = prefs.getUsername();
        String password = prefs.getPassword();
        if ((username != null) && (password != null)) {
            return true;
        }

        String code = prefs.getCode();
        return code != null && !code.isEmpty();
    }

    public void onActivationDataReceived(String response) {
        try {
            // Anything that is empty, the literal "Null" or not wrapped in braces is treated as a
            // failed login and never parsed; the message then depends on whether an active network
            // is connected or connecting.
            if (response.isEmpty() || response.equals("Null") ||
                    !response.startsWith("{") || !response.endsWith("}")) {
                Context context = QuickPlayerApp.instance.getApplicationContext();
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean hasNet = cm != null && cm.getActiveNetworkInfo() != null
                        && cm.getActiveNetworkInfo().isConnectedOrConnecting();
                showMessage(context.getString(hasNet ? R.string.not_able_to_login : R.string.no_internet_connection));
                return;
            }

            Gson gson = new Gson();
            XtreamAuthResponse authResponse = gson.fromJson(response, XtreamAuthResponse.class);

            // Only a non-null, active user is accepted; every other case takes its text from
            // getAccountErrorMessage.
            if (authResponse.getUserInfo() != null && authResponse.getUserInfo().isActive()) {
                XtreamAuthResponse.UserInfo userInfo = authResponse.getUserInfo();
                XtreamAuthResponse.ServerInfo serverInfo = authResponse.getServerInfo();

                // A missing serverInfo or expDate is stored as an empty string rather than null.
                String timezone = serverInfo != null ? serverInfo.timezone : "";
                String expDate = userInfo.expDate != null ? userInfo.expDate : "";

                DataRepository repository = this.repository;
                repository.saveExpirationDate(expDate);
                NativeConfig.getInstance().setCredentials(userInfo.username, userInfo.password);
                repository.saveTimezone(timezone);
                // Continues on the same thread into loadHomeContent once the expiration date,
                // credentials and timezone are stored.
                loadHomeContent();
            } else {
                showMessage(getAccountErrorMessage(authResponse.getUserInfo()));
            }
        } catch (JsonSyntaxException e) {
            Context context = QuickPlayerApp.instance.getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean hasNet = cm != null && cm.getActiveNetworkInfo() != null
                    && cm.getActiveNetworkInfo().isConnectedOrConnecting();
            showMessage(context.getString(hasNet ? R.string.not_able_to_login : R.string.no_internet_connection));
        }
    }

    public void onActiveCodeReceived(String response) {
        try {
            if (response == null || response.isEmpty() ||
                    response.equals("Null") || !response.startsWith("{") ||
                    !response.endsWith("}")) {
                showMessage("Not able to login");
                return;
            }

            // Drops a leading U+FEFF byte-order mark before Gson parses the text.
            String cleanJson = response.startsWith("\ufeff") ? response.substring(1) : response;

            Gson gson = new Gson();
            ActivationResponse activationResponse = gson.fromJson(cleanJson, ActivationResponse.class);

            // A missing status becomes 0, which falls through to the server message or "Activation
            // failed".
            int status = 0;
            if (activationResponse.getStatus() != null) {
                status = activationResponse.getStatus();
            }
            String message = activationResponse.getMessage();

            // Statuses 100 and 101 both count as success here, and still need a non-empty username
            // and password.
            if (status == 100 || status == 101) {
                String username = activationResponse.getUsername();
                String password = activationResponse.getPassword();

                if (username != null && !username.isEmpty() && password != null && !password.isEmpty()) {
                    // Without a token the NativeConfig overrides and the saved token are skipped,
                    // but the credentials are still posted for action 8.
                    if (activationResponse.getToken() != null) {
                        NativeConfig.CUSTOM_USERNAME = username;
                        NativeConfig.CUSTOM_PASSWORD = password;
                        NativeConfig.applyActivationConfig(QuickPlayerApp.instance, activationResponse);
                        repository.saveToken(activationResponse.getToken());
                    }

                    // Handed to the main looper as a ThreeArgumentTask with action 8 carrying the
                    // received username and password.
                    new Handler(Looper.getMainLooper()).post(new ThreeArgumentTask(this, username, password, 8));
                } else {
                    showMessage("Activation failed");
                }
            } else {
                showMessage(message != null ? message : "Activation failed");
            }
        } catch (JsonSyntaxException e) {
            showMessage("Activation failed");
        }
    }

    public void onAllSeriesReceived(String response){
        DataRepository repository = this.repository;
        try {
            if (response.isEmpty() || response.equals("Null") ||
                    !response.startsWith("[") || !response.endsWith("]")) {
                onContentLoaded();
                return;
            }

            Gson gson = new Gson();
            Type seriesType = new SeriesListToken().getType();
            List<Series> series = gson.fromJson(response, seriesType);

            // Series are saved first; each distinct category id is then marked loaded once under
            // "series", since the HashSet drops repeats. For example ids "5", "5", "9" and one
            // null give two markLoaded calls.
            if (series != null) {
                repository.saveSeries(series);
                HashSet<String> seriesCategories = new HashSet<>();
                for (Series s : series) {
                    if (s.getCategoryId() != null) {
                        seriesCategories.add(s.getCategoryId());
                    }
                }
                for (String catId : seriesCategories) {
                    repository.markLoaded(catId, "series");
                }
            }
        } catch (JsonSyntaxException e) {
            // Parse failures still count as a finished load step.
        }
        // Reached after success or a caught JsonSyntaxException, so this step is counted either
        // way.
        onContentLoaded();
    }

    public void onAllMoviesReceived(String response) {
        DataRepository repository = this.repository;
        try {
            if (response.isEmpty() || response.equals("Null") ||
                    !response.startsWith("[") || !response.endsWith("]")) {

                onContentLoaded();
                return;
            }

            Gson gson = new Gson();
            Type moviesType = new MovieListToken().getType();
            List<Movie> movies = gson.fromJson(response, moviesType);

            if (movies != null) {
                for (Movie movie : movies) {
                    // Builds the stream URL before saving, so each movie with a non-empty
                    // container extension is stored with it; movies without one keep their parsed
                    // streamUrl.
                    if (movie.containerExtension != null && !movie.containerExtension.isEmpty()) {
                        movie.streamUrl = NativeConfig.getInstance().nativeBuildMovieStreamUrl(movie.id, movie.containerExtension);
                    }
                }
                repository.saveMovies(movies);
                // Same per-category marking as for series, here under "movies".
                HashSet<String> movieCategories = new HashSet<>();
                for (Movie m : movies) {
                    if (m.getCategoryId() != null) {
                        movieCategories.add(m.getCategoryId());
                    }
                }
                for (String catId : movieCategories) {
                    repository.markLoaded(catId, "movies");
                }
            }
        } catch (JsonSyntaxException e) {
            // Parse failures still count as a finished load step.
        }
        onContentLoaded();
    }

    public void onMovieCategoriesReceived(String response) {
        DataRepository repository = this.repository;
        try {
            if (response.isEmpty() || response.equals("Null") || !response.startsWith("[") || !response.endsWith("]")) {
                onContentLoaded();
                return;
            }

            Gson gson = new Gson();
            Type catType = new MovieCategoryListToken().getType();
            List<MovieCategory> categories = gson.fromJson(response, catType);

            if (categories != null) {
                // Unlike the item lists, categories are marked once under the "all" key rather
                // than per category id.
                repository.saveMovieCategories(categories);
                repository.markLoaded("all", "movie_categories");
            }
        } catch (JsonSyntaxException e) {
            // Parse failures still count as a finished load step.
        }
        onContentLoaded();
    }

    public void onSeriesCategoriesReceived(String response) {
        DataRepository repository = this.repository;
        try {
            if (response.isEmpty() || response.equals("Null") || !response.startsWith("[") || !response.endsWith("]")) {
                onContentLoaded();
                return;
            }

            Gson gson = new Gson();
            Type catType = new SeriesCategoryListToken().getType();
            List<SeriesCategory> categories = gson.fromJson(response, catType);

            if (categories != null) {
                repository.saveSeriesCategories(categories);
                repository.markLoaded("all", "series_categories");
            }
        } catch (JsonSyntaxException e) {
            // Parse failures still count as a finished load step.
        }
        onContentLoaded();
    }

    public void loadActivation(String query) {
        // Blocking network call on the caller's thread; the raw text goes straight to
        // onActivationDataReceived, and the other load methods below follow the same pattern for
        // their own handlers.
        onActivationDataReceived(HydraApiClient.get(NativeConfig.getInstance().nativeBuildXtreamQuery(query)));
    }

    public void loadActiveCodeActivation(String query) {
        try {
            PrefsStore prefs = repository.prefs;
            JSONObject request = new JSONObject();
            request.put("mode", "active");
            request.put("group", "0");
            request.put("code", prefs.getCode());
            request.put("mac", prefs.getMacAddress());
            request.put("sn", prefs.getMacAddress());
            request.put("model", Build.MODEL);
            // The JSON request is encrypted and URL-encoded by HydraCrypto and sent as a single
            // form field named json.
            byte[] body = HydraApiClient.postFormBytes("https://activation.example/iptv/V6APK/API-V6APK.php",
                    "json=".concat(HydraCrypto.hahaEncryptToUrlEncoded(request.toString())));
            // A null or empty body becomes an empty string, which onActiveCodeReceived rejects
            // with "Not able to login".
            onActiveCodeReceived(body != null && body.length > 0 ? HydraCrypto.hahaDecryptRawBytes(body) : "");
        } catch (Throwable thrown) {
            // Any checked or unchecked throwable leaves unchanged through sneakyThrow, so the
            // method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public void loadAllMoviesNative(String query) {
        onAllMoviesReceived(HydraApiClient.get(NativeConfig.getInstance().nativeBuildXtreamQuery(query)));
    }

    public void loadAllSeriesNative(String query) {
        onAllSeriesReceived(HydraApiClient.get(NativeConfig.getInstance().nativeBuildXtreamQuery(query)));
    }

    public void loadMovieCategoriesNative(String query) {
        onMovieCategoriesReceived(HydraApiClient.get(NativeConfig.getInstance().nativeBuildXtreamQuery(query)));
    }

    public void loadSeriesCategoriesNative(String query) {
        onSeriesCategoriesReceived(HydraApiClient.get(NativeConfig.getInstance().nativeBuildXtreamQuery(query)));
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
