package com.garvevan.hydra.utils;

import app.dao.RoomLocalStore;

import com.garvevan.hydra.data.local.db.AppDatabase;
import com.garvevan.hydra.data.local.db.AppDatabase_Impl;

/** The app's tasks that take only their owner; kind picks the task. */
public final class OwnerTask implements Runnable {

    public final int kind;
    public final Object owner;

    public OwnerTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only kinds 11 and 21 do anything; any other kind returns without effect.
        switch (kind) {
            case 11:
                // SeriesActivity, on a worker thread: the series categories are downloaded.
                ((com.garvevan.hydra.ui.series.SeriesViewModel) owner).loadSeriesCategoriesData(repository.DataRepository.buildAction("get_series_categories"));
                break;
            case 21:
                // RoomLocalStore.clearAllData: every table is emptied.
                AppDatabase db = ((RoomLocalStore) owner).database;
                // Each table named in AppDatabase_Impl.TABLES gets its own DELETE, in array order;
                // an empty array deletes nothing.
                for (int i = 0; i < AppDatabase_Impl.TABLES.length; i++) {
                    db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM " + AppDatabase_Impl.TABLES[i]);
                }
                break;
        }
    }
}
