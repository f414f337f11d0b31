package app.editor;

import androidx.fragment.app.Fragment;

import app.viewmodel.ViewModelFactory;

/** A settings sub-screen; its injector fills the view model factory. */
public class SettingsEditorFragment extends Fragment {
    /**
     * Null until an injector sets it.
     */
    public ViewModelFactory viewModelFactory;
}
