// Stand-in for lifecycle's ViewModelProvider implementation (renamed into leanback's package): hands on to ViewModelProvider.
package androidx.leanback.widget;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.z0_2;

import extras.ViewModelExtras;

import runtime.TypeReference;

public final class a1_2 {

    private final ViewModelProvider provider;

    /** The factory makes view models from their class alone, so the extras are not needed. */
    public a1_2(z0_2 store, x0_2 factory, ViewModelExtras extras) {
        provider = new ViewModelProvider(store.store, factory);
    }

    /** The store's view model under the key, made by the factory when there is none yet. */
    @SuppressWarnings("unchecked")
    public ViewModel o(TypeReference modelClass, String key) {
        return provider.get(key, (Class<ViewModel>) modelClass.type);
    }
}
