/*
 * Declares the ten DAO getters of the database. AppDatabase_Impl supplies the schema and creates
 * each DAO once with the database, so every call to a getter returns that one instance.
 */
package com.garvevan.hydra.data.local.db;

import daos.CategoryDao;
import daos.EpisodeDao;
import daos.EpisodeHistoryDao;
import daos.LiveStreamDao;
import daos.RecentlyViewedDao;
import daos.SeriesDao;
import daos.SeriesItemDao;
import daos.SettingsDao;
import daos.StreamDao;
import daos.WatchHistoryDao;

import androidx.room.RoomDatabase;

/** The app's Room database: the catalogue, the programme guide, favourites, settings and history. */
public abstract class AppDatabase extends RoomDatabase {

    public abstract CategoryDao categoryDao();

    public abstract StreamDao streamDao();

    public abstract LiveStreamDao liveStreamDao();

    public abstract SeriesDao seriesDao();

    public abstract SeriesItemDao seriesItemDao();

    public abstract EpisodeDao episodeDao();

    public abstract WatchHistoryDao watchHistoryDao();

    public abstract EpisodeHistoryDao episodeHistoryDao();

    public abstract RecentlyViewedDao recentlyViewedDao();

    public abstract SettingsDao settingsDao();
}
