package com.garvevan.hydra.utils;

import app.adapter.Adapter;
import app.dao.RoomLocalStore;

import com.garvevan.hydra.ui.intro.IntroViewModel;

import java.util.List;

/** The app's tasks that take an owner and one value; kind picks the task. */
public final class OwnerValueTask implements Runnable {

    public final Object owner;
    public final int kind;
    public final Object value;

    /**
     * How long the timeout in case 16 waits for the config fetch before the intro goes on: 8000
     * ms, that is 8 seconds.
     */
    static final long CONFIG_TIMEOUT_MS = 8000;

    public OwnerValueTask(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                // IntroViewModel.showMessage, on the main thread: loading ends and the message shows.
                IntroViewModel model = (IntroViewModel) owner;
                model.setLoading(false);
                model.errorMessage.setValue((String) value);
                break;
            }
            case 12:
                // SeriesViewModel.openCategory, on a worker thread: the category's series are downloaded.
                ((com.garvevan.hydra.ui.series.SeriesViewModel) owner).loadSeriesData(com.garvevan.hydra.utils.NativeConfig.getInstance()
                        .nativeBuildXtreamQuery(repository.DataRepository.buildAction("get_series") + "&category_id=" + value));
                break;
            case 16: {
                // FirebaseConfigManager's timeout: unless the fetch finished first, the intro goes on.
                boolean[] finished = (boolean[]) owner;
                try {
                    // An interrupt ends the wait without touching the flag or the adapter, so the
                    // intro is not finished from here.
                    Thread.sleep(CONFIG_TIMEOUT_MS);
                } catch (InterruptedException e) {
                    return;
                }
                // The flag is read and set under the array's own lock, so of all code locking this
                // array only the first to find it false goes on.
                synchronized (finished) {
                    if (finished[0]) return;
                    finished[0] = true;
                }
                // With a null adapter the flag is still set, so the fetch can no longer finish the
                // intro either.
                if (value != null) ((Adapter) value).onIntroFinished();
                break;
            }
            case 24: {
                // RoomLocalStore.replaceAllStreams, inside its transaction: the stored movie streams
                // make way for the given ones.
                RoomLocalStore store = (RoomLocalStore) owner;
                // The delete runs before the insert, so the given list replaces the stored rows
                // instead of adding to them.
                store.database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM movies");
                store.insertStreams((List) value);
                break;
            }
        }
    }
}
