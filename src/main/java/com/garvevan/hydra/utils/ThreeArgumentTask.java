/*
 * Packs a type code and three untyped objects into one Runnable, so many unrelated three-argument
 * actions can be handed to anything that takes a Runnable. run() switches on the type and casts
 * receiver, argument and extra to whatever that branch expects; a wrong pairing shows up only as a
 * ClassCastException when run() executes. The branches cover future chaining, audio and DRM event
 * dispatch, VPN status display on two screens, saving credentials, and starting a VPN from a
 * fetched config. They also cover emoji font loading, a WebView JavaScript call, ending a view
 * transition, and logging a personalization assignment. All fields are final, so running the same
 * task again repeats the same action with the same objects.
 */
package com.garvevan.hydra.utils;

import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import analytics.AnalyticsHandle;
import analytics.EventLogger;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.KeyRequestInfo;
import emoji.FontRequestEmojiCompatConfig;

import android.text.TextUtils;

import de.blinkt.openvpn.OpenVpnApi;
import emoji.DefaultEmojiCompatConfig;
import emoji.MetadataRepoLoaderCallback;
import com.shaikhalkar.spidervip.R;
import com.garvevan.hydra.ui.intro.BaseIntroFragment;
import com.garvevan.hydra.ui.intro.IntroActivity;
import com.garvevan.hydra.ui.intro.IntroViewModel;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.SettableFuture;

import config.ConfigSnapshot;

import androidx.core.content.ContextCompat;

import fragment.SpecialEffectsInfo;

import emoji.EmojiConfigSource;
import emoji.FontMetadataLoader;
import emoji.LoaderCallbackWrapper;
import emoji.MetadataLoader;

import home.VpnStatusFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import listeners.ConfigUpdateHandler;

import org.json.JSONObject;

import personalization.PersonalizationTracker;

import prefs.PrefsStore;

import fragment.AnimationInfo;
import fragment.SpecialEffectsController;

import vpn.VpnManager;
import vpn.VpnProfile;

import android.webkit.WebView;

/** Runs one of several three-argument tasks, chosen by {@link #type}. */
public final class ThreeArgumentTask implements Runnable {
    /**
     * Selects the branch in run(). The values 0 to 12 have their own cases, and every other value
     * falls to the config-logging default.
     */
    public final int type;
    /**
     * First object of the task. Its required class depends on type, for example a
     * VpnStatusFragment for type 6 or a VpnManager for type 9.
     */
    public final Object receiver;
    /**
     * Second object. For types 6 and 7 it is the state string and must not be null, because
     * switching on a null String throws NullPointerException.
     */
    public final Object argument;
    /**
     * Third object. For types 6 and 7 it is an optional message, which each branch checks for null
     * before use.
     */
    public final Object extra;

    /**
     * The type is the last argument; receiver, argument and extra go to the fields of the same
     * names.
     */
    public ThreeArgumentTask(final Object receiver, final Object argument, final Object extra, final int type) {
        // Values are stored exactly as given, with no checks. A null or wrongly typed object is
        // only noticed when the chosen branch casts and uses it.
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * This form always selects type 1 and stores the result in argument and the runnable in receiver, matching
     * the casts in that branch.
     */
    public ThreeArgumentTask(final SettableFuture result, final Runnable runnable, final Object value) {
        this.type = 1;
        this.argument = result;
        this.receiver = runnable;
        // extra is passed through unchanged as the third argument to Util.runAndComplete.
        this.extra = value;
    }

    /** Loads the emoji font metadata on the given executor and reports failures to the callback. */
    private void loadEmojiMetadata() {
        // Only used for type 10, where receiver, argument and extra must be the config source, callback and
        // executor.
        final EmojiConfigSource source = (EmojiConfigSource) this.receiver;
        final MetadataRepoLoaderCallback callback = (MetadataRepoLoaderCallback) this.argument;
        final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;
        try {
            // A null helper is turned into an exception so that it reaches the callback through
            // the same catch as any other failure.
            final FontRequestEmojiCompatConfig helper = DefaultEmojiCompatConfig.create(source.context);
            if (helper == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            final FontMetadataLoader loader = (FontMetadataLoader) helper.metadataLoader;
            // The executor from extra is written under the loader's own lock and before load() is
            // called below. This way the loader already holds it when loading starts.
            synchronized (loader.lock) {
                loader.executor = threadPoolExecutor;
            }
            ((MetadataLoader) helper.metadataLoader).load(new LoaderCallbackWrapper(callback, threadPoolExecutor));
        } catch (Throwable t) {
            // Any failure, including the null helper above, is reported to the callback. The
            // executor passed in extra is then shut down, so it accepts no new tasks.
            callback.onFailed(t);
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void run() {
        final int type = this.type;
        // Kept in a local and used only by the DISCONNECTED text of the status-screen branch.
        int disconnectedText = R.string.vpn_disconnected;
        switch (type) {
            case 0: {
                // Type 0 passes the objects in order as the source future, the SettableFuture and
                // the AsyncFunction.
                Util.transformDoneFuture((ListenableFuture) this.receiver, (SettableFuture) this.argument, (AsyncFunction) this.extra);
                return;
            }
            case 1: {
                // Type 1 is normally built by the second constructor. Note the swapped order:
                // argument, the SettableFuture, goes first and receiver, the Runnable, second.
                Util.runAndComplete((SettableFuture) this.argument, (Runnable) this.receiver, this.extra);
                return;
            }
            case 2: {
                // Type 2 forwards the new Format and the DecoderReuseEvaluation to the audio event
                // dispatcher held in receiver.
                AudioRendererEventListener.EventDispatcher.inputFormatChanged((AudioRendererEventListener.EventDispatcher) this.receiver,
                        (Format) this.argument, (DecoderReuseEvaluation) this.extra);
                return;
            }
            case 3: {
                // Type 3 hands the AudioTrack, the Handler and the ListenerSet, in that order, to
                // the static release helper.
                AudioTrackAudioOutput.releaseAudioTrack((AudioTrack) this.receiver, (Handler) this.argument, (ListenerSet) this.extra);
                return;
            }
            case 4: {
                // Types 4 and 5 both route through the DRM event dispatcher in receiver: 4 with an
                // Exception, 5 with KeyRequestInfo, and both with the listener in argument.
                DrmSessionEventListener.EventDispatcher.drmSessionManagerError((DrmSessionEventListener.EventDispatcher) this.receiver,
                        (DrmSessionEventListener) this.argument, (Exception) this.extra);
                return;
            }
            case 5: {
                DrmSessionEventListener.EventDispatcher.drmKeysLoaded((DrmSessionEventListener.EventDispatcher) this.receiver,
                        (DrmSessionEventListener) this.argument, (KeyRequestInfo) this.extra);
                return;
            }
            case 6: {
                // Type 6 redraws the status views of the VPN fragment for one state string, with
                // extra as an optional message.
                final VpnStatusFragment fragment = (VpnStatusFragment) this.receiver;
                final String state = (String) this.argument;
                final String message = (String) this.extra;
                // Nothing is drawn when the fragment has no context, which also keeps the
                // requireContext() calls below from throwing IllegalStateException.
                if (fragment.getContext() != null) {
                    final int connectedColor = ContextCompat.getColor(fragment.requireContext(), R.color.vpn_connected);
                    final int disconnectedColor = ContextCompat.getColor(fragment.requireContext(), R.color.vpn_disconnected);
                    // Only these exact upper-case strings match. Any other state leaves the views
                    // unchanged.
                    switch (state) {
                        case "CONNECTED": {
                            final VpnManager manager = fragment.vpnManager;
                            String serverName;
                            VpnProfile profile;
                            // The server name is looked up only when both the manager and its
                            // profile exist. A negative serverIndex such as -1 is clamped to 0, so
                            // the first server's name is used.
                            if (manager != null && (profile = manager.profile) != null) {
                                serverName = profile.getServerName(Math.max(0, manager.serverIndex));
                            } else {
                                serverName = null;
                            }
                            // A known name gives the formatted connected-via text. Without one,
                            // the plain connected text is shown.
                            if (serverName != null) {
                                fragment.binding.statusText.setText(fragment.formatString(new Object[]{serverName}, R.string.vpn_connected_via));
                            } else {
                                fragment.binding.statusText.setText(R.string.vpn_connected);
                            }
                            fragment.binding.statusText.setTextColor(connectedColor);
                            fragment.binding.statusIcon.setBackgroundResource(R.drawable.ic_wifi_connected);
                            fragment.binding.statusIcon.setColorFilter(connectedColor);
                            fragment.binding.connectButton.setText(R.string.vpn_disconnect);
                            fragment.binding.connectButton.setEnabled(true);
                            break;
                        }
                        // The four in-progress states share one display: disconnected colours and
                        // icon, with the button disabled until the attempt ends.
                        case "RECONNECTING":
                        case "CONNECTING":
                        case "AUTH":
                        case "WAIT": {
                            final VpnManager manager = fragment.vpnManager;
                            String serverName;
                            if (manager != null) {
                                // Unlike the connected case, the name comes from
                                // getCurrentServerName(). If it returns null, the plain connecting
                                // text is shown.
                                serverName = manager.getCurrentServerName();
                            } else {
                                serverName = null;
                            }
                            if (serverName != null) {
                                fragment.binding.statusText.setText(fragment.formatString(new Object[]{serverName}, R.string.vpn_connecting_to));
                            } else {
                                fragment.binding.statusText.setText(R.string.vpn_connecting);
                            }
                            fragment.binding.statusText.setTextColor(disconnectedColor);
                            fragment.binding.statusIcon.setBackgroundResource(R.drawable.ic_wifi_disconnected);
                            fragment.binding.statusIcon.setColorFilter(disconnectedColor);
                            fragment.binding.connectButton.setEnabled(false);
                            break;
                        }
                        case "NONETWORK":
                        case "DISCONNECTED": {
                            // Both states share the disconnected look and an enabled connect
                            // button. Only the text differs, with an error text for NONETWORK.
                            fragment.binding.statusText.setText("NONETWORK".equals(state) ? R.string.vpn_connection_error : disconnectedText);
                            fragment.binding.statusText.setTextColor(disconnectedColor);
                            fragment.binding.statusIcon.setBackgroundResource(R.drawable.ic_wifi_disconnected);
                            fragment.binding.statusIcon.setColorFilter(disconnectedColor);
                            fragment.binding.connectButton.setText(R.string.vpn_connect);
                            fragment.binding.connectButton.setEnabled(true);
                            // Only a message beginning with this exact prefix is shown, as a long
                            // toast. Other disconnect messages are not displayed.
                            if (message != null && message.startsWith("All VPN servers failed")) {
                                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show();
                            }
                            break;
                        }
                        // FAILOVER only shows its message as a short toast and leaves the status
                        // views as they are.
                        case "FAILOVER": {
                            if (message != null) {
                                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            case 7: {
                // Type 7 mirrors type 6 for the intro screen. It also records whether a connection
                // attempt began and may leave the intro for the home screen.
                final IntroActivity introActivity = (IntroActivity) this.receiver;
                final String state = (String) this.argument;
                final String message = (String) this.extra;
                switch (state) {
                    case "RECONNECTING":
                    case "CONNECTING":
                    case "AUTH":
                    case "WAIT": {
                        // Recorded so that a later DISCONNECTED can be told apart from one that
                        // arrives before any attempt.
                        introActivity.vpnConnecting = true;
                        break;
                    }
                    case "DISCONNECTED": {
                        // A disconnect before any connection attempt is ignored while home navigation is pending.
                        if (introActivity.pendingHomeNavigation && !introActivity.vpnConnecting) {
                            // Returning here skips both the view updates and openHome, so a
                            // pending home navigation keeps waiting for a real result.
                            return;
                        }
                        break;
                    }
                    default:
                        break;
                }
                // When no intro fragment is shown, only the flag above is updated and nothing is
                // drawn.
                final BaseIntroFragment introFragment = introActivity.getIntroFragment();
                if (introFragment != null) {
                    // Read once, before any branch runs, so every branch below decides from the
                    // same value.
                    final boolean openHomeAfter = introActivity.pendingHomeNavigation;
                    final int connectedColor = ContextCompat.getColor(introFragment.requireContext(), R.color.vpn_connected);
                    final int disconnectedColor = ContextCompat.getColor(introFragment.requireContext(), R.color.vpn_disconnected);
                    // The manager is read from the fragment's activity, which requireActivity()
                    // expects to be attached.
                    final VpnManager vpnManager = ((IntroActivity) introFragment.requireActivity()).vpnManager;
                    switch (state) {
                        case "CONNECTED": {
                            String serverName;
                            VpnProfile profile;
                            if (vpnManager != null && (profile = vpnManager.profile) != null) {
                                serverName = profile.getServerName(Math.max(0, vpnManager.serverIndex));
                            } else {
                                serverName = null;
                            }
                            if (serverName != null) {
                                introFragment.vpnStatusText.setText(introFragment.formatString(new Object[]{serverName}, R.string.vpn_connected_via));
                            } else {
                                introFragment.vpnStatusText.setText(R.string.vpn_connected);
                            }
                            introFragment.vpnStatusText.setTextColor(connectedColor);
                            introFragment.vpnStatusImage.setBackgroundResource(R.drawable.ic_wifi_connected);
                            introFragment.vpnStatusImage.setColorFilter(connectedColor);
                            // The button is updated for the connected state and enabled again.
                            introFragment.updateVpnConnectButton(true);
                            introFragment.vpnConnectButton.setEnabled(true);
                            // After a successful connection with navigation pending, the intro is
                            // left for home.
                            if (openHomeAfter) {
                                ((IntroActivity) introFragment.requireActivity()).openHome();
                            }
                            break;
                        }
                        case "RECONNECTING":
                        case "CONNECTING":
                        case "AUTH":
                        case "WAIT": {
                            String serverName;
                            if (vpnManager != null) {
                                serverName = vpnManager.getCurrentServerName();
                            } else {
                                serverName = null;
                            }
                            if (serverName != null) {
                                introFragment.vpnStatusText.setText(introFragment.formatString(new Object[]{serverName}, R.string.vpn_connecting_to));
                            } else {
                                introFragment.vpnStatusText.setText(R.string.vpn_connecting);
                            }
                            introFragment.vpnStatusText.setTextColor(disconnectedColor);
                            introFragment.vpnStatusImage.setBackgroundResource(R.drawable.ic_wifi_disconnected);
                            introFragment.vpnStatusImage.setColorFilter(disconnectedColor);
                            introFragment.vpnConnectButton.setEnabled(false);
                            break;
                        }
                        // NONETWORK shows any message and still opens home when navigation is
                        // pending, so a network failure does not keep the user on the intro.
                        case "NONETWORK": {
                            introFragment.vpnStatusText.setText(R.string.vpn_connection_error);
                            introFragment.vpnStatusText.setTextColor(disconnectedColor);
                            introFragment.vpnStatusImage.setBackgroundResource(R.drawable.ic_wifi_disconnected);
                            introFragment.vpnStatusImage.setColorFilter(disconnectedColor);
                            introFragment.updateVpnConnectButton(false);
                            introFragment.vpnConnectButton.setEnabled(true);
                            if (message != null) {
                                MessageToast.show(introFragment.requireContext(), message);
                            }
                            if (openHomeAfter) {
                                ((IntroActivity) introFragment.requireActivity()).openHome();
                            }
                            break;
                        }
                        case "DISCONNECTED": {
                            introFragment.vpnStatusText.setText(R.string.vpn_disconnected);
                            introFragment.vpnStatusText.setTextColor(disconnectedColor);
                            introFragment.vpnStatusImage.setBackgroundResource(R.drawable.ic_wifi_disconnected);
                            introFragment.vpnStatusImage.setColorFilter(disconnectedColor);
                            introFragment.updateVpnConnectButton(false);
                            introFragment.vpnConnectButton.setEnabled(true);
                            // The all-servers-failed message is shown on its own terms. When home
                            // is pending and that message was not shown, a generic error toast is
                            // shown instead. So at most one toast appears, and exactly one before
                            // openHome.
                            if (message != null && message.startsWith("All VPN servers failed")) {
                                MessageToast.show(introFragment.requireContext(), message);
                            }
                            if (openHomeAfter) {
                                if (message == null || !message.startsWith("All VPN servers failed")) {
                                    MessageToast.show(introFragment.requireContext(), R.string.vpn_connection_error);
                                }
                                ((IntroActivity) introFragment.requireActivity()).openHome();
                            }
                            break;
                        }
                        case "FAILOVER": {
                            if (message != null) {
                                MessageToast.show(introFragment.requireContext(), message);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            case 8: {
                // Type 8 stores the credentials in preferences and in NativeConfig before
                // refreshActivation runs, so the refresh sees the new username and password.
                final IntroViewModel introViewModel = (IntroViewModel) this.receiver;
                final String username = (String) this.argument;
                final String password = (String) this.extra;
                final PrefsStore preferences = introViewModel.preferences;
                preferences.setUsername(username);
                preferences.setPassword(password);
                NativeConfig.getInstance().setCredentials(username, password);
                introViewModel.refreshActivation();
                return;
            }
            case 9: {
                // Type 9 connects only when the profile has a non-empty config URL and the fetched
                // config is non-empty. A missing URL, an empty config, an IOException or a
                // RemoteException each call onConnectFailed once.
                final VpnManager vpnManager = (VpnManager) this.receiver;
                final VpnProfile profile = (VpnProfile) this.argument;
                final String serverName = (String) this.extra;
                try {
                    final String configUrl = profile.configUrl;
                    if (configUrl != null && !configUrl.isEmpty()) {
                        final String config = VpnManager.fetchConfig(configUrl);
                        if (config != null && !config.isEmpty()) {
                            OpenVpnApi.startVpn(vpnManager.context, config, serverName, profile.username, profile.password);
                            // started is set only after startVpn returns. A RemoteException from
                            // startVpn therefore leaves the flag untouched and goes to the catch
                            // below.
                            vpnManager.started = true;
                        } else {
                            vpnManager.onConnectFailed();
                        }
                    } else {
                        vpnManager.onConnectFailed();
                    }
                } catch (IOException ex) {
                    ex.getMessage();
                    vpnManager.onConnectFailed();
                } catch (RemoteException ex) {
                    ex.getMessage();
                    vpnManager.onConnectFailed();
                }
                return;
            }
            case 10: {
                // Type 10 needs the config source, callback and executor in receiver, argument and
                // extra. The helper reports every failure to the callback instead of throwing.
                loadEmojiMetadata();
                return;
            }
            // Type 11 calls a JavaScript function in the WebView: argument is the function name,
            // and extra is a list whose items are joined with commas by their string form. For
            // example, name f with items 1 and 2 gives javascript:f(1,2). String items must
            // already carry any quotes they need.
            case 11: {
                ((WebView) this.receiver).loadUrl("javascript:" + (String) this.argument + "("
                        + TextUtils.join(",", (ArrayList) this.extra) + ")");
                return;
            }
            case 12: {
                // Type 12 ends a view's transition in the controller's container and then marks
                // the animation's special effect complete.
                final SpecialEffectsController controller = (SpecialEffectsController) this.receiver;
                final View view = (View) this.argument;
                final SpecialEffectsInfo animationInfo = (AnimationInfo) this.extra;
                // endViewTransition tells the container to stop keeping this view for an animation
                // after it was removed.
                controller.container.endViewTransition(view);
                animationInfo.completeSpecialEffect();
                return;
            }
            default: {
                // Any other type logs a personalization assignment for one config key: receiver is
                // the handler, argument the key, and extra the config snapshot.
                final ConfigUpdateHandler handler = (ConfigUpdateHandler) this.receiver;
                final String key = (String) this.argument;
                final ConfigSnapshot snapshot = (ConfigSnapshot) this.extra;
                final PersonalizationTracker tracker = handler.tracker;
                final AnalyticsHandle analytics = (AnalyticsHandle) tracker.analyticsProvider.get();
                // Each nested check returns silently when it fails: no analytics handle, empty
                // metadata or values, no metadata entry for the key, or an empty choiceId.
                if (analytics != null) {
                    final JSONObject metadata = snapshot.personalizationMetadata;
                    if (metadata.length() >= 1) {
                        final JSONObject values = snapshot.configValues;
                        if (values.length() >= 1) {
                            // optJSONObject gives null when the key is absent or not an object.
                            // optString gives an empty string when choiceId is missing. Both cases
                            // end without logging.
                            final JSONObject entry = metadata.optJSONObject(key);
                            if (entry != null) {
                                final String choiceId = entry.optString("choiceId");
                                if (!choiceId.isEmpty()) {
                                    final Map loggedChoices = tracker.loggedChoices;
                                    // Each choice is logged only once per key.
                                    synchronized (loggedChoices) {
                                        // The check and the put share one synchronized block, so
                                        // two tasks for the same key and choice cannot both pass.
                                        // A different choiceId for the key replaces the stored one
                                        // and is logged.
                                        if (choiceId.equals(tracker.loggedChoices.get(key))) {
                                            return;
                                        }
                                        tracker.loggedChoices.put(key, choiceId);
                                    }
                                    final Bundle bundle = new Bundle();
                                    bundle.putString("arm_key", key);
                                    bundle.putString("arm_value", values.optString(key));
                                    bundle.putString("personalization_id", entry.optString("personalizationId"));
                                    // optInt falls back to -1 when armIndex is missing or cannot
                                    // be read as a number.
                                    bundle.putInt("arm_index", entry.optInt("armIndex", -1));
                                    bundle.putString("group", entry.optString("group"));
                                    final EventLogger eventLogger = (EventLogger) analytics;
                                    // Two events are sent in order: the assignment with its
                                    // details, then an event carrying only the choice id.
                                    eventLogger.logEvent("personalization_assignment", bundle);
                                    final Bundle choiceBundle = new Bundle();
                                    choiceBundle.putString("_fpid", choiceId);
                                    eventLogger.logEvent("_fpc", choiceBundle);
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
