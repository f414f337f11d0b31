package com.garvevan.hydra.utils;

import app.dao.RoomLocalStore;

import com.garvevan.hydra.data.local.db.AppDatabase;
import com.garvevan.hydra.data.model.LiveStream;
import com.garvevan.hydra.data.model.LiveStreamHistory;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/** The app's actions that take an owner and one value; kind picks the action. */
public final class OwnerValueAction implements Action, Consumer<Object> {

    public final Object owner;
    public final int kind;
    public final Object value;

    public OwnerValueAction(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void accept(Object result) {
        // accept acts only for kind 12 and run only for kind 13; any other kind does nothing in
        // either method.
        switch (kind) {
            case 12: {
                // SeriesViewModel.openCategory with fresh data: a category with no stored series is downloaded.
                com.garvevan.hydra.ui.series.SeriesViewModel model = (com.garvevan.hydra.ui.series.SeriesViewModel) owner;
                // Only a result equal to Boolean.TRUE starts the download thread; false, null or
                // any other value goes to fetchSeriesByCategory with the category id.
                if (Boolean.TRUE.equals(result)) new Thread(new OwnerValueTask(model, 12, value)).start();
                else model.fetchSeriesByCategory((String) value);
                break;
            }
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                // RoomLocalStore.streamLiveChannel: the channel goes to the recently viewed ones.
                AppDatabase db = ((RoomLocalStore) owner).database;
                // The timestamp is taken when the action runs, not when it was created.
                LiveStreamHistory watched = new LiveStreamHistory((LiveStream) value, System.currentTimeMillis());
                db.runInTransaction(() -> db.recentlyViewedDao().insert(watched));
                break;
            }
        }
    }
}
