/*
 * Supplies store-related objects to a provider-based injection graph. The kind chosen at
 * construction decides what each get() call does: build a new RoomLocalStore from the provider's
 * AppDatabase, or pass through the provider's DataRepository or RoomLocalStore after a null check.
 */
package app.dao;

import com.garvevan.hydra.data.local.db.AppDatabase;

import modules.Module;
import inject.Provider;
import repository.DataRepository;

public final class LocalStoreFactory implements Provider {
  public final int kind;
  public final Provider provider;

  public LocalStoreFactory(Module module, Provider provider, int kind) {
    this.kind = kind;
    this.provider = provider;
  }

  @Override
  public Object get() {
    // Kind 0 builds a new instance on every call with no caching, and any kind other than 0 or 1
    // takes the default branch.
    switch (kind) {
      case 0:
        return new RoomLocalStore((AppDatabase) provider.get());
      case 1:
        {
          DataRepository repository = (DataRepository) provider.get();
          if (repository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          return repository;
        }
      default:
        {
          RoomLocalStore store = (RoomLocalStore) provider.get();
          if (store == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          return store;
        }
    }
  }

  /**
   * Fixes kind to 0, so this form always builds a fresh RoomLocalStore from an AppDatabase
   * provider.
   */
  public LocalStoreFactory(Provider provider) {
    kind = 0;
    this.provider = provider;
  }
}
