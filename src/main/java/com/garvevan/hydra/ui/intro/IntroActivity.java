/*
 * Starts the app. It creates the VpnManager, then on first creation fetches the remote config
 * through an Adapter (kind 0) that is told when the intro may proceed. With no config manager it
 * tells that Adapter at once. Its public flags are state that other intro classes read and set.
 * openHome clears pendingHomeNavigation, then replaces this activity with HomeActivity.
 */
package com.garvevan.hydra.ui.intro;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import com.garvevan.hydra.utils.ThreeArgumentTask;

import app.adapter.Adapter;
import app.viewmodel.ViewModelFactory;

import base.BaseActivity;
import base.BaseViewModel;

import com.garvevan.hydra.QuickPlayerApp;
import com.garvevan.hydra.ui.home.HomeActivity;
import com.garvevan.hydra.utils.FirebaseConfigManager;
import com.shaikhalkar.spidervip.R;

import vpn.VpnManager;

/**
 * The launcher: fetches the remote config (with a timeout), then shows the intro fragment, which
 * signs in and loads the content before home opens.
 */
public class IntroActivity extends BaseActivity {

    /** Request code of the startup permission request. */
    public static final int PERMISSION_REQUEST_CODE = 100;

    public boolean loadFinished;

    public boolean loading;

    /**
     * Stops a second permission request while one is waiting for its result;
     * onRequestPermissionsResult clears it.
     */
    public boolean permissionRequestInFlight;

    /**
     * Set when home should open but has not yet, for example while the VPN is still connecting;
     * openHome clears it.
     */
    public boolean pendingHomeNavigation;

    public boolean vpnConnecting;

    public ViewModelFactory viewModelFactory;

    public IntroViewModel viewModel;

    public VpnManager vpnManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intro;
    }

    @Override
    public BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(IntroViewModel.class);
        viewModel.setView(this);
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the early return, so a recreated activity also has a VpnManager. Its
        // state reports run as task kind 7 on the UI thread through runOnUiThread.
        vpnManager = new VpnManager(this, (state, message) -> runOnUiThread(new ThreeArgumentTask(this, state, message, 7)));
        // After recreation the config fetch is not started again; the restored fragment stays.
        if (savedInstanceState != null) return;
        loading = true;
        Adapter adapter = new Adapter(0, this);
        FirebaseConfigManager config = QuickPlayerApp.configManager;
        if (config != null) {
            // The adapter is the fetch's callback. Without a config manager it is finished
            // directly, so the intro still proceeds.
            config.fetchRemoteConfig(adapter);
        } else {
            adapter.onIntroFinished();
        }
    }

    public void attachFragment(View container) {
        // commitAllowingStateLoss allows the fragment to be added even if the fetch finishes after
        // the activity's state was saved. In that case the transaction may be missing from the
        // saved state.
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), new BaseIntroFragment()).commitAllowingStateLoss();
    }

    public BaseIntroFragment getIntroFragment() {
        // Returns null when no fragment sits in intro_layout; the cast assumes only a
        // BaseIntroFragment is placed there.
        return (BaseIntroFragment) getSupportFragmentManager().findFragmentById(R.id.intro_layout);
    }

    public void openHome() {
        pendingHomeNavigation = false;
        // The pending flag is cleared either way, but a finishing activity does not start home
        // again.
        if (isFinishing()) return;
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /** Asks once at a time for the notification permission that downloads report through. */
    public static void requestStartupPermissions(IntroActivity activity) {
        // Notifications need a runtime grant only from API 33 (TIRAMISU), so nothing is asked on
        // older versions.
        if (activity.permissionRequestInFlight || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        String permission = Manifest.permission.POST_NOTIFICATIONS;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return;
        // Set before the request, so a call made while the dialog is open returns early.
        activity.permissionRequestInFlight = true;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result for this request code ends the in-flight state, whether granted or denied.
        if (requestCode == PERMISSION_REQUEST_CODE) permissionRequestInFlight = false;
    }
}
