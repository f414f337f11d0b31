/*
 * Sets viewModelFactory on the settings page or editor fragment, reaching the graph through the
 * SettingsInjector's parentComponent.
 */
package app.injection;

import app.editor.SettingsEditorFragment;
import app.page.SettingsPageFragment;
import app.settings.SettingsInjector;
import app.viewmodel.ViewModelFactory;

public final class ExtraFieldInjector implements inject.Injector {


    public final int index;
    public final SettingsInjector module;

    public ExtraFieldInjector(SettingsInjector module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final void inject(Object target) {
        // Index 0 is the page fragment and any other index is the editor. parentComponent must be
        // a ComponentGraph or the cast throws.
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
