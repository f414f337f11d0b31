package injection;

import java.util.Map;

import inject.Provider;

/** The settings activity's injectors of its sub-screens: the binding provider of each screen class. */
public final class SettingsDependency {
    /**
     * Keyed by screen class; a class missing from the map has no provider.
     */
    public final Map<Class<?>, Provider> injectors;

    public SettingsDependency(Map<Class<?>, Provider> injectors) {
        this.injectors = injectors;
    }
}
