/*
 * Builds view models by reflection. create scans the public constructors of the requested class
 * and uses the first one whose every parameter it can fill from the three objects it holds.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

import repository.DataRepository;
import scheduling.SchedulerProvider;

/**
 * Creates the app's view models, handing each constructor what it takes: the repository, the
 * scheduler provider and the application context.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final Context context;
    public final DataRepository repository;
    public final SchedulerProvider schedulers;

    public ViewModelFactory(Context context, DataRepository repository, SchedulerProvider schedulers) {
        this.context = context;
        this.repository = repository;
        this.schedulers = schedulers;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // getConstructors lists public constructors only, in no guaranteed order, so a class with
        // several fillable constructors gets whichever comes first.
        for (Constructor<?> constructor : modelClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            Object[] args = new Object[types.length];
            int i = 0;
            // Repository and scheduler provider match by exact class, and the context by
            // isInstance, so any supertype of the held context accepts it; for example
            // (DataRepository, SchedulerProvider) fills both slots and ends with i equal to 2.
            for (; i < types.length; i++) {
                if (types[i] == DataRepository.class) args[i] = repository;
                else if (types[i] == SchedulerProvider.class) args[i] = schedulers;
                else if (types[i].isInstance(context)) args[i] = context;
                else break;
            }
            // A parameter that matched nothing leaves i below the length, and the next constructor
            // is tried.
            if (i < types.length) continue;
            try {
                return modelClass.cast(constructor.newInstance(args));
            } catch (ReflectiveOperationException e) {
                // An exception thrown by the constructor itself arrives as
                // InvocationTargetException and is wrapped here as well.
                throw new RuntimeException("Cannot create " + modelClass.getName(), e);
            }
        }
        throw new IllegalArgumentException("Unknown view model class " + modelClass.getName());
    }
}
