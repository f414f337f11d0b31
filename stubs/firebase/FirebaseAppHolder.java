// Stand-in for FirebaseApp: the default app and its components (here only remote config).
package firebase;

import android.content.Context;

import inject.Provider;

import remoteconfig.RemoteConfigRegistry;

public final class FirebaseAppHolder {

    /** Firebase's component runtime: hands out the provider of a component type. */
    public static final class Components {
        private final RemoteConfigRegistry remoteConfig;

        Components(Context context) {
            remoteConfig = new RemoteConfigRegistry(context);
        }

        public Provider getProvider(Class<?> type) {
            if (type != RemoteConfigRegistry.class) throw new IllegalArgumentException("No component " + type);
            return () -> remoteConfig;
        }
    }

    private static FirebaseAppHolder instance;
    public final Components components;

    private FirebaseAppHolder(Context context) {
        components = new Components(context);
    }

    /** Made at the application's start (FirebaseInitProvider's work). */
    public static synchronized FirebaseAppHolder initializeApp(Context context) {
        instance = new FirebaseAppHolder(context.getApplicationContext());
        return instance;
    }

    public static synchronized FirebaseAppHolder getInstance() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        return instance;
    }
}
