package app.detail;

import androidx.fragment.app.Fragment;

/** A settings sub-screen without injected fields. */
public class SettingsDetailFragment extends Fragment {
}
