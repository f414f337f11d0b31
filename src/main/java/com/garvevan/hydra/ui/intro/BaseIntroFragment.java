/*
 * Builds the sign-in screen from fragment_intro and binds it to IntroActivity's view model. While
 * loading, a progress view replaces the form. Status messages and the update URL go to
 * MessageObserver, and errors become toasts. Checkbox and button callbacks go to
 * PasswordToggleListener and ViewClickListener, chosen by an integer kind, and act on this
 * fragment's public view fields. After binding, it checks for a newer version on a background
 * thread, shows the VPN state, and signs in by itself when credentials are remembered or home
 * asked for a refresh.
 */
package com.garvevan.hydra.ui.intro;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import com.garvevan.hydra.utils.ThreeArgumentTask;

import clicks.ViewClickListener;

import com.garvevan.hydra.QuickPlayerApp;
import com.garvevan.hydra.data.model.AppUpdateConfig;
import com.garvevan.hydra.utils.MessageToast;
import com.shaikhalkar.spidervip.R;

import prefs.PrefsStore;

/**
 * The sign-in form (username and password, or an active code), the VPN switch and the update
 * button; while the view model loads, a progress and its message show instead of the form.
 */
public class BaseIntroFragment extends Fragment {

    public IntroViewModel viewModel;
    public EditText codeEditText;
    public EditText passwordEditText;
    public CheckBox showPassCheckBox;
    public CheckBox activeCodeCheckBox;
    public CheckBox rememberMeCheckBox;
    public Button signInButton;
    public Button vpnConnectButton;
    public TextView vpnStatusText;
    public ImageView vpnStatusImage;
    public Button updateAppButton;
    public ProgressBar downloadProgress;
    public TextView loadingMessage;
    public View form;
    public View loadingProgress;
    /** Where the newer app version is, when there is one. */
    public final MutableLiveData<String> updateUrl = new MutableLiveData<>(null);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_intro, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reads the host activity's field, so this assumes it sits in IntroActivity and that the
        // activity's viewModel is already set.
        viewModel = ((IntroActivity) requireActivity()).viewModel;
        codeEditText = view.findViewById(R.id.code_edit_text);
        passwordEditText = view.findViewById(R.id.password_edit_text);
        showPassCheckBox = view.findViewById(R.id.show_password_check_box);
        activeCodeCheckBox = view.findViewById(R.id.active_code_check_box);
        rememberMeCheckBox = view.findViewById(R.id.remember_me_check_box);
        signInButton = view.findViewById(R.id.sign_in_button);
        vpnConnectButton = view.findViewById(R.id.vpn_connect_button);
        vpnStatusText = view.findViewById(R.id.vpn_status_text);
        vpnStatusImage = view.findViewById(R.id.vpn_status_image);
        updateAppButton = view.findViewById(R.id.update_app_button);
        downloadProgress = view.findViewById(R.id.download_progress);
        loadingMessage = view.findViewById(R.id.loading_message);
        form = view.findViewById(R.id.intro_form);
        loadingProgress = view.findViewById(R.id.loading_progress);

        PrefsStore prefs = viewModel.repository.prefs;
        // Preferences hold strings here; parseBoolean gives true only for "true" in any case, and
        // false for a missing or any other value.
        rememberMeCheckBox.setChecked(Boolean.parseBoolean(prefs.get("remember_me")));
        // Filled from the saved account, as the username mode of the active-code box does.
        new PasswordToggleListener(this, 1).onCheckedChanged(activeCodeCheckBox, false);
        // Listeners are attached only after the saved values are applied, so restoring the
        // remember-me box and the initial fill fire no callbacks.
        showPassCheckBox.setOnCheckedChangeListener(new PasswordToggleListener(this, 0));
        activeCodeCheckBox.setOnCheckedChangeListener(new PasswordToggleListener(this, 1));
        rememberMeCheckBox.setOnCheckedChangeListener(new PasswordToggleListener(this, 2));
        // Kind 0 of ViewClickListener handles sign-in; kind 1 handles the VPN button.
        signInButton.setOnClickListener(new ViewClickListener(this, 0, null));
        vpnConnectButton.setOnClickListener(new ViewClickListener(this, 1, null));

        // The form is hidden with GONE, not just disabled, so it cannot be used while loading.
        viewModel.loading.observe(getViewLifecycleOwner(), loading -> {
            form.setVisibility(loading ? View.GONE : View.VISIBLE);
            loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        });
        viewModel.statusMessage.observe(getViewLifecycleOwner(), new MessageObserver(this, 1));
        // A null message is ignored, so clearing errorMessage shows no toast.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), message -> {
            if (message != null) MessageToast.show(requireContext(), message);
        });
        updateUrl.observe(getViewLifecycleOwner(), new MessageObserver(this, 0));
        // Started after the updateUrl observer is in place; its result arrives later through
        // postValue.
        checkForUpdate();

        // The VPN's current state shows at once, as on home (VpnStatusFragment).
        view.post(new ThreeArgumentTask(requireActivity(), ((IntroActivity) requireActivity()).vpnManager.state, null, 7));

        // Only a remembered account (or code), or home's refresh, signs in by itself; otherwise the filled form waits.
        boolean refresh = requireActivity().getIntent().getBooleanExtra("refresh", false);
        // Both conditions must hold: the account is remembered or a refresh was asked for, and
        // saved credentials exist.
        if ((rememberMeCheckBox.isChecked() || refresh) && viewModel.hasSavedCredentials()) {
            String username = prefs.getUsername();
            // A saved username selects account sign-in, run as task kind 8 with the saved
            // password. Without one, the saved active code is used.
            if (username != null) {
                new ThreeArgumentTask(viewModel, username, prefs.getPassword(), 8).run();
            } else {
                // The code path turns loading on itself before saveAndReload, so the form is
                // hidden at once.
                viewModel.setLoading(true);
                viewModel.saveAndReload(prefs.getCode());
            }
        }
    }

    private void checkForUpdate() {
        int versionCode;
        try {
            versionCode = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Without the app's own package info there is no version to compare against, so no
            // update check runs.
            return;
        }
        // configManager can be null, as IntroActivity also allows; then no check is made.
        if (QuickPlayerApp.configManager == null) return;
        // The fetch runs on a new thread and must not touch views. The URL is posted only when the
        // remote version is strictly greater: for example, remote 12 over installed 11 posts it,
        // while 11 over 11 does not.
        new Thread(() -> {
            AppUpdateConfig update = QuickPlayerApp.configManager.fetchAppUpdateConfig();
            if (update.appVersion > versionCode) updateUrl.postValue(update.appUrl);
        }).start();
    }

    /**
     * True only while the view exists and onViewCreated has bound updateAppButton, so code running
     * before binding or after the view is gone can check this first.
     */
    public boolean isViewReady() {
        return getView() != null && updateAppButton != null;
    }

    /**
     * The argument order differs from getString: the format args come first, the resource id
     * second.
     */
    public String formatString(Object[] args, int resId) {
        return getString(resId, args);
    }

    public void updateVpnConnectButton(boolean connected) {
        // The label follows the connection state: connected shows the disconnect text, otherwise
        // the connect text.
        vpnConnectButton.setText(connected ? R.string.vpn_disconnect : R.string.vpn_connect);
    }
}
