/*
 * Shows the settings screen and applies the background image through the layout binding. On a
 * fresh start it places a TV or mobile settings fragment, chosen by isTvDevice. It also passes
 * image-picker results for request code 1 to the image preference of the fragment in
 * settings_content_container. createViewModel obtains a SettingsViewModel but keeps no reference
 * to it.
 */
package com.garvevan.hydra.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.shaikhalkar.spidervip.R;

import settingscontent.SettingsContentFragment;

import injection.SettingsDependency;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.BackgroundBindingBase;

import base.BaseActivity;
import base.BaseViewModel;

import callbacks.SettingsCallbacks;

import app.viewmodel.ViewModelFactory;

import preference.ImageUriPreference;

import settingsui.SettingsMobileFragment;
import settingsui.SettingsTvFragment;
import settingsui.SettingsViewModel;

public class SettingsActivity extends BaseActivity implements SettingsCallbacks {

    public SettingsDependency injectedDependency;

    public ViewModelFactory viewModelFactory;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public final BaseViewModel createViewModel() {
        // viewModelFactory must be set before this runs. The returned instance survives
        // configuration changes for this activity.
        return new ViewModelProvider(this, viewModelFactory).get(SettingsViewModel.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be a BackgroundBindingBase, or this cast throws. The binding has to
        // exist once super.onCreate returns.
        applyBackground(((BackgroundBindingBase) binding).backgroundImage);

        // Only a fresh start adds the fragment, because on recreation the fragment manager
        // restores the one already shown.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(
                    R.id.fragment_container,
                    isTvDevice() ? new SettingsTvFragment() : new SettingsMobileFragment());
            transaction.commit();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled here. Every other result is left to the super call above.
        if (requestCode != 1) {
            return;
        }
        // The search runs in settings_content_container, not fragment_container. If no
        // SettingsContentFragment is there, the result is silently ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.settings_content_container);
        if (fragment instanceof SettingsContentFragment) {
            ImageUriPreference imageUriPreference = ((SettingsContentFragment) fragment).imagePreference;
            // A cancelled pick, or a fragment without an image preference, changes nothing.
            // onImageSelected receives data only on RESULT_OK.
            if (imageUriPreference == null || resultCode != Activity.RESULT_OK) {
                return;
            }
            imageUriPreference.onImageSelected(data);
        }
    }
}
