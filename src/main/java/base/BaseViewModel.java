/*
 * Base view model holding the repository, the scheduler provider and the repository's preferences,
 * plus a disposable container that is disposed when the model is cleared. setLoading updates the
 * loading LiveData from any thread and keeps contentVisible its opposite. The view is held only
 * through a weak reference.
 */
package base;

import android.os.Looper;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;

import prefs.PrefsStore;
import io.reactivex.disposables.CompositeDisposable;
import repository.DataRepository;
import scheduling.SchedulerProvider;

/** Base of the app's view models: repository, schedulers, subscriptions, loading state and the view it serves. */
public class BaseViewModel extends ViewModel {

    public final DataRepository repository;
    public final SchedulerProvider schedulers;
    public final PrefsStore preferences;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Both names refer to one container, so disposing through either one ends every subscription.
     */
    public final CompositeDisposable subscriptions = disposables;
    public final ObservableBoolean contentVisible = new ObservableBoolean(true);
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public WeakReference<Object> navigator = new WeakReference<>(null);

    public BaseViewModel(DataRepository repository, SchedulerProvider schedulers) {
        this.repository = repository;
        this.schedulers = schedulers;
        // preferences is read from the repository here, so a null repository throws at
        // construction.
        this.preferences = repository.prefs;
    }

    public void setLoading(boolean loading) {
        // setValue is allowed only on the main thread; elsewhere postValue queues the change, so a
        // main-thread reader may briefly see the old value.
        if (Looper.myLooper() == Looper.getMainLooper()) this.loading.setValue(loading);
        else this.loading.postValue(loading);
        // contentVisible changes at once on any thread, ahead of a posted loading value.
        contentVisible.set(!loading);
    }

    public void setView(Object view) {
        // A weak reference does not keep the view alive, so its get() can return null once the
        // view is gone.
        navigator = new WeakReference<>(view);
    }

    public void attach(Object view) {
        setView(view);
    }

    public void updateItem(String itemId, String groupId, String itemType, String action) {
        repository.setItemAction(itemId, groupId, itemType, action);
    }

    @Override
    protected void onCleared() {
        // After dispose, the container also disposes any disposable added to it later, right away.
        disposables.dispose();
    }
}
