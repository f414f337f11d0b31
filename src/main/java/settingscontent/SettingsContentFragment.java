/*
 * Shows the settings list and wires its rows. The language picker recreates the activity once a
 * language is chosen, and the player row opens a dialog of four spinners bound to the player keys
 * in PrefsStore. The background row is handed to ImageUriPreference, and the account row fetches
 * the account through SettingsViewModel and shows it in an info dialog. The view model comes from
 * the activity's provider, so the fragment shares it with the activity and reaches the preferences
 * through it.
 */
package settingscontent;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.core.LanguageHelper;
import app.databinding.InfoDialogBinding;
import app.databinding.SpinnerDialogBinding;

import callback.LanguageCallback;

import com.garvevan.hydra.data.model.XtreamAuthResponse;
import com.garvevan.hydra.ui.settings.SettingsActivity;
import com.shaikhalkar.spidervip.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import preference.ImageUriPreference;
import prefs.PrefsStore;
import settingsui.SettingsViewModel;

/** The settings list: language, players, background picture and account info. */
public class SettingsContentFragment extends Fragment implements LanguageCallback {

    /** The player of live TV, movies, series (the one episodes play in) and the TV archive: 0 built-in, 1 MX Player, 2 VLC. */
    private static final String[] PLAYER_KEYS = {"player_type_live", "player_type_movies", "player_type", "player_type_archive"};

    /**
     * Keeps the background row's listener; its onImageSelected is what stores and shows a picked
     * image.
     */
    public ImageUriPreference imagePreference;
    public SettingsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SettingsActivity activity = (SettingsActivity) requireActivity();
        // Scoped to the activity with its factory, so this is the activity's instance, not a new
        // one per fragment.
        viewModel = new ViewModelProvider(activity, activity.viewModelFactory).get(SettingsViewModel.class);
        LanguageHelper.setupLanguagePicker(activity, view.findViewById(R.id.settings_language),
                view.findViewById(R.id.settings_language_value), this, false);
        view.findViewById(R.id.settings_player).setOnClickListener(v -> showPlayers());
        imagePreference = new ImageUriPreference(activity, view.findViewById(R.id.settings_background));
        view.findViewById(R.id.settings_account).setOnClickListener(v -> viewModel.loadAccount(this::showAccount));
    }

    /** The activity is made again in the picked language. */
    @Override
    public void onLanguageSelected(boolean closeDrawer) {
        requireActivity().recreate();
    }

    private void showPlayers() {
        PrefsStore prefs = viewModel.preferences;
        SpinnerDialogBinding binding = new SpinnerDialogBinding(getLayoutInflater().inflate(R.layout.dialog_spinner, null));
        // Must follow the order of PLAYER_KEYS, since index i pairs a spinner with its key.
        Spinner[] spinners = {binding.spinnerLive, binding.spinnerMovies, binding.spinnerSeries, binding.spinnerTvArchive};
        ArrayAdapter<CharSequence> players = ArrayAdapter.createFromResource(requireContext(), R.array.players,
                android.R.layout.simple_spinner_dropdown_item);
        for (int i = 0; i < spinners.length; i++) {
            spinners[i].setAdapter(players);
            String saved = prefs.get(PLAYER_KEYS[i]);
            // The saved value is the position in R.array.players; with nothing saved, the built-in
            // player at 0 is shown, the same default getPlayerType uses.
            spinners[i].setSelection(saved == null ? 0 : Integer.parseInt(saved));
        }
        new AlertDialog.Builder(requireContext()).setView(binding.root)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    for (int i = 0; i < spinners.length; i++) {
                        // Stored only on OK, as the position in string form, which is what
                        // getPlayerType parses back; dismissing the dialog keeps the old choices.
                        prefs.put(PLAYER_KEYS[i], String.valueOf(spinners[i].getSelectedItemPosition()));
                    }
                }).show();
    }

    private void showAccount(XtreamAuthResponse.UserInfo user) {
        // The answer arrives later from another thread, possibly after the fragment has left its
        // activity, when requireContext would throw.
        if (!isAdded()) return;
        InfoDialogBinding binding = new InfoDialogBinding(getLayoutInflater().inflate(R.layout.dialog_info, null));
        binding.userCodeLabel.setText(R.string.account_user);
        if (user != null) {
            binding.userCode.setText(user.username);
            if (user.expDate != null) {
                // expDate is in seconds since the epoch, hence the times 1000; e.g. "86400" gives
                // 86400000 ms, which is 1970-01-02 in UTC, formatted in the device's time zone.
                binding.expireDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        .format(new Date(Long.parseLong(user.expDate) * 1000)));
            }
        }
        // Shown even without an account answer; the id is made and saved on its first read.
        binding.macAddress.setText(viewModel.preferences.getMacAddress());
        try {
            binding.version.setText(requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        new AlertDialog.Builder(requireContext()).setView(binding.root).setPositiveButton(android.R.string.ok, null).show();
    }
}
