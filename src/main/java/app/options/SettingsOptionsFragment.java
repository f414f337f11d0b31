package app.options;

import androidx.fragment.app.Fragment;

/** A settings sub-screen without injected fields. */
public class SettingsOptionsFragment extends Fragment {
}
