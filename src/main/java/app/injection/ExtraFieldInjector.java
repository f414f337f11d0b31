package app.injection;

import app.editor.SettingsEditorFragment;
import app.page.SettingsPageFragment;
import app.settings.SettingsInjector;
import app.viewmodel.ViewModelFactory;

/**
 * Index 0 fills a SettingsPageFragment and any other value a SettingsEditorFragment.
 */
public final class ExtraFieldInjector implements n9.a_2 {


    public final int index;
    public final SettingsInjector module;

    public ExtraFieldInjector(SettingsInjector module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final void b(Object target) {
        switch (index) {
            case 0:
                ((SettingsPageFragment) target).viewModelFactory = (ViewModelFactory) ((ComponentGraph) module.parentComponent).stateProvider.get();
                break;
            default:
                ((SettingsEditorFragment) target).viewModelFactory = (ViewModelFactory) ((ComponentGraph) module.parentComponent).stateProvider.get();
                break;
        }
    }
}
