/*
 * Fills a SettingsActivity with two things: a SettingsDependency that maps each of four settings
 * fragment classes to its own injector provider, and the view model factory taken from the parent
 * component graph's state provider.
 */
package app.settings;

import app.detail.SettingsDetailFragment;
import app.editor.SettingsEditorFragment;
import app.injection.ComponentGraph;
import app.injection.ExtraInjectorProvider;
import app.options.SettingsOptionsFragment;
import app.page.SettingsPageFragment;
import app.viewmodel.ViewModelFactory;

import com.garvevan.hydra.ui.settings.SettingsActivity;

import java.util.HashMap;
import java.util.Map;

import inject.Provider;
import injection.SettingsDependency;

/** Injects the settings activity: its view model factory and the injectors of its sub-screens. */
public final class SettingsInjector implements inject.Injector {
    /**
     * Stored as Object even though the constructor accepts only a ComponentGraph; inject casts it
     * back.
     */
    public final Object parentComponent;

    public SettingsInjector(ComponentGraph parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public void inject(Object target) {
        SettingsActivity activity = (SettingsActivity) target;
        // A fresh map and dependency are built on every inject call, so injecting the same
        // activity twice replaces the earlier ones.
        Map<Class<?>, Provider> injectors = new HashMap<>();
        // The numbers 0 to 3 tell ExtraInjectorProvider which sub-screen injector to build, one
        // number for each fragment class.
        injectors.put(SettingsDetailFragment.class, new ExtraInjectorProvider(this, 0));
        injectors.put(SettingsOptionsFragment.class, new ExtraInjectorProvider(this, 1));
        injectors.put(SettingsEditorFragment.class, new ExtraInjectorProvider(this, 2));
        injectors.put(SettingsPageFragment.class, new ExtraInjectorProvider(this, 3));
        activity.injectedDependency = new SettingsDependency(injectors);
        // The state provider's value is cast to ViewModelFactory, so anything else there throws
        // ClassCastException.
        activity.viewModelFactory = (ViewModelFactory) ((ComponentGraph) parentComponent).stateProvider.get();
    }
}
