/*
 * Wraps Firebase Remote Config. initialize builds a manager from the default client, publishes it
 * as the app-wide configManager, and starts a fetch. fetchRemoteConfig chains fetch, result
 * handling and activation, then completes a future on the main thread. That future goes to
 * ConfigTimeoutConsumer or ConfigErrorHandler, which share a completion flag and a second thread
 * with the caller's adapter. loadEncryptedConfigs decrypts three remote strings with
 * NativeDecryption and passes each to its own init method. fetchAppUpdateConfig separately
 * downloads a version document through HydraApiClient.
 */
package com.garvevan.hydra.utils;

import remoteconfig.FetchContinuation;

import app.adapter.Adapter;

import app.core.ConfigErrorHandler;
import app.core.ConfigTimeoutConsumer;

import com.garvevan.hydra.data.model.AppUpdateConfig;

import threading.MainThreadExecutor;

import java.util.HashMap;
import java.util.concurrent.CompletableFuture;

import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskRunners;

import executors.ImmediateExecutor;

import remoteconfig.ActivateContinuation;
import remoteconfig.FetchResultContinuation;
import remoteconfig.RemoteConfigClient;
import remoteconfig.RemoteConfigRegistry;

import fetching.FetchHandler;

import firebase.FirebaseAppHolder;

public class FirebaseConfigManager {
    
    public NativeDecryption decryption;
    public RemoteConfigClient remoteConfig;


    
    /**
     * Turns a finished task into the future's outcome. Success completes it with the task's
     * result, which must be a Boolean or the cast throws. Failure completes it exceptionally with
     * the task's exception.
     */
    public static void completeFromTask(CompletableFuture future, PendingTask task) {
        if (task.isSuccessful()) {
            future.complete((Boolean) task.getResult());
        } else {
            task.getException();
            future.completeExceptionally(task.getException());
        }
    }
    
    /**
     * Any failure here, such as a missing Firebase component, is swallowed and leaves
     * configManager unchanged. The first fetch passes no adapter.
     */
    public static void initialize() {
        try {
            RemoteConfigRegistry registry = (RemoteConfigRegistry) FirebaseAppHolder.getInstance().components.getProvider(RemoteConfigRegistry.class).get();
            RemoteConfigClient remote = registry.getDefault();
            
            FirebaseConfigManager manager = new FirebaseConfigManager();
            manager.remoteConfig = remote;
            manager.decryption = new NativeDecryption();
            
            com.garvevan.hydra.QuickPlayerApp.configManager = manager;
            
            manager.fetchRemoteConfig(null);
            
        } catch (Exception e) {
            
        }
    }
    
    public final AppUpdateConfig fetchAppUpdateConfig() {
        // Saves the current thread policy and installs an empty one, so the network call is
        // allowed on any thread. The saved policy is put back after the call, or in the catch if
        // the call throws.
        android.os.StrictMode.ThreadPolicy threadPolicy = android.os.StrictMode.getThreadPolicy();
        try {
            android.os.StrictMode.setThreadPolicy(new android.os.StrictMode.ThreadPolicy.Builder().build());
            String json = com.garvevan.hydra.api.HydraApiClient.get("https://updates.example/iptv/V6APK/update/version.json?client=app_android_2026");
            android.os.StrictMode.setThreadPolicy(threadPolicy);
            // A null reply, malformed JSON, or a missing appVersion or appUrl all lead to the
            // fixed fallback below.
            if (json != null) {
                org.json.JSONObject obj = new org.json.JSONObject(json);
                int code = obj.getInt("appVersion");
                String url = obj.getString("appUrl");
                return new AppUpdateConfig(code, url);
            }
        } catch (Exception ignored) {
            android.os.StrictMode.setThreadPolicy(threadPolicy);
        }
        return new AppUpdateConfig(42, "");
    }
    

    /**
     * Only the primary "encrypted_string" is required. If it is missing, empty, fails to decrypt
     * or throws, false is returned and the other two are never read. The VPN and domains strings
     * are optional, and their failures are ignored. true means the primary value was passed on.
     */
    public final boolean loadEncryptedConfigs() {
        NativeDecryption decHelper = decryption;
        RemoteConfigClient rc = this.remoteConfig;
        
        try {
            String encrypted = rc.getString("encrypted_string");
            if (encrypted == null || encrypted.isEmpty()) return false;
            
            String decrypted = decHelper.decryptString(encrypted);
            if (decrypted == null || decrypted.isEmpty()) return false;
            
            initializeNativeConfig(decrypted);
        } catch (Exception e) {
            return false;
        }
    
        try {
            String encrypted = rc.getString("encrypted_string_vpn");
            if (encrypted != null && !encrypted.isEmpty()) {
                String decrypted = decHelper.decryptString(encrypted);
                if (decrypted != null && !decrypted.isEmpty()) {
                    initializeVpnConfig(decrypted);
                }
            }
        } catch (Exception e) {}
        
        try {
            String encrypted = rc.getString("encrypted_string_domains");
            if (encrypted != null && !encrypted.isEmpty()) {
                String decrypted = decHelper.decryptString(encrypted);
                if (decrypted != null && !decrypted.isEmpty()) {
                    initializeDomainsConfig(decrypted);
                }
            }
        } catch (Exception e) {}
        
        return true;
    }




    private void initializeNativeConfig(String jsonConfig) {
    }

    private void initializeVpnConfig(String jsonVpnConfig) {
    }

    private void initializeDomainsConfig(String jsonDomains) {
    }
    

    public final void fetchRemoteConfig(final Adapter adapter) {
        final CompletableFuture<Boolean> fetchFuture = new CompletableFuture<>();
        final RemoteConfigClient rc = this.remoteConfig;
        

        FetchHandler fetchHandler = rc.fetchHandler;


        long defaultFetchInterval = FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL;


        // The minimum fetch interval comes from the stored metadata preferences and falls back to
        // the library default when none is stored.
        long minimumFetchInterval = fetchHandler.metadata.preferences.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval);

        // The copy keeps the extra fetch-type header out of the handler's own header map.
        HashMap headers = new HashMap(fetchHandler.customHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");

        PendingTask fetchTask = fetchHandler.configStore.get().continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, minimumFetchInterval, headers));
        ImmediateExecutor immediateExecutor = ImmediateExecutor.INSTANCE;
        FetchResultContinuation fetchContinuation = new FetchResultContinuation(0);

        // Each onSuccessTask step runs only if the step before it succeeded. A failure skips
        // straight to the listener with its exception.
        PendingTask activateTask = fetchTask.onSuccessTask(immediateExecutor, fetchContinuation).onSuccessTask(rc.executor, new ActivateContinuation(rc));

        // Completes fetchFuture on the main thread once the activation task finishes
        MainThreadExecutor mainThreadExecutor = TaskRunners.mainThread;
        CompletionListener listener = new CompletionListener(mainThreadExecutor, new ValueCallback(15, fetchFuture));
        activateTask.listeners.add(listener);
        activateTask.notifyListeners();


        // A one-element array lets the timeout thread and both handlers share one mutable flag,
        // which a plain local boolean cannot do.
        final boolean[] completed = {false};
        
        Thread timeoutThread = new Thread(new OwnerValueTask(completed, 16, adapter));
        timeoutThread.start();

        // thenAccept runs when activation succeeds and exceptionally when it fails. Both receive
        // the same flag, timeout thread and adapter, so either path can see whether the other
        // finished first.
        fetchFuture.thenAccept(new ConfigTimeoutConsumer(this, completed, timeoutThread, adapter)).exceptionally(new ConfigErrorHandler(this, completed, timeoutThread, adapter));
    }
}
