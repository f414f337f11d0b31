package app.common;

import app.settings.SettingsInjector;

/** The injector of a settings sub-screen that has no injected fields; kind numbers it. */
public final class IndexedAction implements inject.Injector {
    public final int kind;
    public final SettingsInjector module;

    public IndexedAction(int kind, SettingsInjector module) {
        this.kind = kind;
        this.module = module;
    }

    /**
     * Leaves the target as it is.
     */
    @Override
    public void inject(Object target) {
    }
}
