/*
 * Exercises DataRepository under Robolectric against the application context. It covers the load,
 * refresh and expiry flags kept in prefs, the persistence of credentials and settings across
 * repository instances, and clearDatabase wiping stored rows. Fixtures for categories, channels
 * and movies come from LocalStoreTest, and each check reads state back through prefs or database
 * rather than through the write calls.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garvevan.hydra.data.model.WatchHistory;
import com.garvevan.hydra.data.model.epg.EpgProgram;

import java.util.ArrayList;
import java.util.List;

import app.dao.LocalStoreTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void contentNeverLoadedNeedsLoadingUntilMarkedAndAForcedRefreshIsSeenOnce() {
        DataRepository repository = new DataRepository(app);
        // On a new repository every flag reads as needing work: hasFlag, needsRefresh and
        // isExpired all stay true until the matching mark call.
        assertTrue(repository.prefs.hasFlag("all", "home_screen"));
        assertTrue(repository.prefs.needsRefresh("21", "series"));
        assertTrue(repository.prefs.isExpired("all", "epg_data"));

        repository.markLoaded("all", "home_screen");
        repository.markRefreshed("21", "series");
        repository.markUpdated("all", "epg_data");

        assertFalse(repository.prefs.hasFlag("all", "home_screen"));
        assertFalse(repository.prefs.needsRefresh("21", "series"));
        // Refresh marks are kept per id: marking series "21" leaves "22" still needing a refresh.
        assertTrue(repository.prefs.needsRefresh("22", "series"));
        assertFalse(repository.prefs.isExpired("all", "epg_data"));

        // A flag is seen until it is marked, and again only after the cache is cleared.
        assertTrue(repository.prefs.hasFlag("all", "forced_refresh"));
        repository.markLoaded("all", "forced_refresh");
        assertFalse(repository.prefs.hasFlag("all", "forced_refresh"));
        repository.clearCache();
        assertTrue(repository.prefs.hasFlag("all", "forced_refresh"));
    }

    @Test
    public void credentialsAndSettingsSurviveANewRepository() {
        DataRepository first = new DataRepository(app);
        first.prefs.setUsername("alice");
        first.prefs.setPassword("secret");
        first.saveCode("12345");
        first.saveTimezone("Europe/Berlin");
        first.saveEpgUrl("http://127.0.0.1:8080/xmltv.php");
        // The MAC address is only read, never set, so the check is that a second repository
        // reports the same value as the first, whatever that value is.
        String mac = first.prefs.getMacAddress();

        // A second repository on the same application must read what the first one wrote, so these
        // values are stored persistently rather than held in the instance.
        DataRepository second = new DataRepository(app);
        assertEquals("alice", second.prefs.getUsername());
        assertEquals("secret", second.prefs.getPassword());
        assertEquals("12345", second.prefs.getCode());
        assertEquals("Europe/Berlin", second.prefs.getTimeZone());
        assertEquals("http://127.0.0.1:8080/xmltv.php", second.prefs.getEpgUrl());
        assertEquals(mac, second.prefs.getMacAddress());
    }

    @Test
    public void clearDatabaseEmptiesTheTables() {
        DataRepository repository = new DataRepository(app);
        repository.saveLiveCategories(List.of(LocalStoreTest.category("1", "News")));
        repository.saveLiveStreams(List.of(LocalStoreTest.channel(101, "1")));
        repository.saveMovies(List.of(LocalStoreTest.movie(1001)));
        repository.saveEpgPrograms(new ArrayList<>(List.of(new EpgProgram("ch101.test", "Noon", "News", 1L, 2L))));
        repository.saveWatchHistory(new WatchHistory("1001", "Film", "11", "", "", "", "", LocalStoreTest.MOVIE, 5, 1L));
        repository.setItemAction("1001", LocalStoreTest.MOVIE, "item_type_favourite", "item_action_true");
        // shouldFetchLiveCategories is false once categories are stored and turns true again after
        // clearDatabase.
        assertFalse((Boolean) repository.shouldFetchLiveCategories().blockingGet());
        assertEquals(1, repository.getEpgPrograms().size());
        assertTrue(repository.database.isMovieFavourite("1001"));

        // A single call clears everything filled above, including the favourite flag set through
        // setItemAction.
        repository.clearDatabase();

        assertTrue((Boolean) repository.shouldFetchLiveCategories().blockingGet());
        assertTrue(((List) repository.database.observeLiveStreams().blockingFirst()).isEmpty());
        assertTrue(((List) repository.database.observeAllItems().blockingFirst()).isEmpty());
        assertTrue(repository.getEpgPrograms().isEmpty());
        assertFalse(repository.database.hasWatchHistory("1001", LocalStoreTest.MOVIE));
        assertFalse(repository.database.isMovieFavourite("1001"));
    }
}
