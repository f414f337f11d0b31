package settingsui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.shaikhalkar.spidervip.R;

import settingscontent.SettingsContentFragment;

/** The settings screen: a title over the settings list, which goes into settings_content_container. */
public class SettingsTvFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The activity's fragment manager holds the list, so that the activity finds it by the container's id.
        if (savedInstanceState == null) {
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.settings_content_container, new SettingsContentFragment()).commit();
        }
    }
}
