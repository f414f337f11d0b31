package settingsui;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import background.BackgroundViewModel;

import com.garvevan.hydra.api.HydraApiClient;
import com.garvevan.hydra.data.model.XtreamAuthResponse;
import com.garvevan.hydra.utils.NativeConfig;
import com.google.gson.Gson;

import repository.DataRepository;
import scheduling.SchedulerProvider;

/** The settings screen's model: the settings it stores and the signed-in account. */
public class SettingsViewModel extends BackgroundViewModel {

    public SettingsViewModel(DataRepository repository, SchedulerProvider schedulers) {
        super(repository, schedulers);
    }

    /** Asks the server for the signed-in account and hands its user info (null without an answer) to the main thread. */
    public void loadAccount(Consumer<XtreamAuthResponse.UserInfo> onLoaded) {
        // The handler is bound to the main looper, so the callback runs on the main thread
        // whichever thread calls loadAccount.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // If the reply is null or empty, fromJson gives null, and the callback gets null.
            XtreamAuthResponse response = new Gson().fromJson(
                    HydraApiClient.get(NativeConfig.getInstance().nativeBuildXtreamQuery("")), XtreamAuthResponse.class);
            main.post(() -> onLoaded.accept(response == null ? null : response.getUserInfo()));
        }).start();
    }
}
