package app.page;

import androidx.fragment.app.Fragment;

import app.viewmodel.ViewModelFactory;

/** A settings sub-screen; its injector fills the view model factory. */
public class SettingsPageFragment extends Fragment {
    /**
     * Null until an injector sets it.
     */
    public ViewModelFactory viewModelFactory;
}
