/*
 * Creates ActivityBinding objects for the four settings fragments, each wrapping the same
 * SettingsInjector so that createInjector can cast it back.
 */
package app.injection;

import app.settings.SettingsInjector;

public final class ExtraInjectorProvider implements inject.Provider {
    public final int index;

    public final SettingsInjector module;

    public ExtraInjectorProvider(SettingsInjector module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        // Slots 0, 1 and 2 map to bindings 11, 12 and 13; any other slot gives 10, the page
        // fragment.
        switch (index) {
            case 0:

                return new ActivityBinding(11, module);
            case 1:

                return new ActivityBinding(12, module);
            case 2:

                return new ActivityBinding(13, module);
            default:

                return new ActivityBinding(10, module);
        }

    }
}
