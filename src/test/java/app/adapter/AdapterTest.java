/*
 * Checks several unrelated behaviours that Adapter exposes through different constructors: a
 * database driver over a SupportSQLiteOpenHelper, a state cell updated by version, an encoder
 * registry, a permission-result callback and a migration container. Each test builds its own
 * Adapter, so no state passes between tests. The helpers supply a helper with no-op callbacks, an
 * encoder that does nothing and an empty migration, so only Adapter's own logic decides the
 * outcome.
 */
package app.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import datastore.Data;
import datastore.Final;
import datastore.ReadException;
import androidx.room.driver.SupportSQLiteConnection;
import fragment.FragmentManager;
import fragment.LaunchedFragmentInfo;
import androidx.room.migration.Migration;
import registry.EncoderEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    /**
     * Version 1 with empty onCreate and onUpgrade means the helper only opens a database and
     * builds no schema; a null name gives an in-memory database.
     */
    private static Adapter driver(String name) {
        Context context = RuntimeEnvironment.getApplication();
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name(name)
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        return new Adapter(helper);
    }

    /**
     * Passes only when open throws IllegalArgumentException with exactly this message; an
     * exception of any other type propagates and fails the test.
     */
    private static void assertRefused(Adapter driver, String fileName, String message) {
        try {
            driver.open(fileName);
            fail("opened " + fileName);
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void openAcceptsTheHelpersNameOrItsLastPathPartOnly() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("app.db").getPath();
        Adapter named = driver(path);
        // Both the full path the helper was built with and its last path part, app.db, open the
        // configured database; any other name is refused with a message that names both.
        assertTrue(((SupportSQLiteConnection) named.open(path)).db.isOpen());
        assertTrue(((SupportSQLiteConnection) named.open("app.db")).db.isOpen());
        assertRefused(named, "other.db", "This driver is configured to open a database named '" + path
                + "' but 'other.db' was requested.");

        Adapter inMemory = driver(null);
        // With a null name only :memory: is accepted, and a file name is refused.
        assertTrue(((SupportSQLiteConnection) inMemory.open(":memory:")).db.isOpen());
        assertRefused(inMemory, "app.db", "This driver is configured to open an in-memory database but a"
                + " file-based named 'app.db' was requested.");
    }

    @Test
    public void tryUpdateKeepsNewerDataAndNeverReplacesAFinalState() {
        // Trace: data a at version 3 is stored; data b, also at version 3, is ignored, so an equal
        // version never replaces; data c at version 4 replaces it.
        Adapter cell = new Adapter(1);
        Data first = new Data("a", 3);
        cell.tryUpdate(first);
        assertSame(first, cell.currentState());
        cell.tryUpdate(new Data("b", 3));
        assertSame(first, cell.currentState());
        Data newer = new Data("c", 4);
        cell.tryUpdate(newer);
        assertSame(newer, cell.currentState());

        Adapter failed = new Adapter(1);
        // A ReadException at version 5 is still replaced by data at version 0, so after an error
        // any data wins; once a Final is stored, even version 9 data is ignored.
        failed.tryUpdate(new ReadException(new RuntimeException(), 5));
        Data older = new Data("d", 0);
        failed.tryUpdate(older);
        assertSame(older, failed.currentState());
        Final closed = new Final(new RuntimeException());
        failed.tryUpdate(closed);
        failed.tryUpdate(new Data("e", 9));
        assertSame(closed, failed.currentState());
    }

    @Test
    public void getEncoderReturnsTheFirstMatchingEntry() {
        ResourceEncoder<Object> numbers = encoder();
        ResourceEncoder<Object> text = encoder();
        ResourceEncoder<Object> strings = encoder();
        // Entries are searched in list order by assignability: String matches the CharSequence
        // entry before its exact entry, Integer matches Number, and Object matches nothing and
        // gives null.
        Adapter registry = new Adapter(8, new ArrayList<>(Arrays.asList(
                new EncoderEntry(Number.class, numbers),
                new EncoderEntry(CharSequence.class, text),
                new EncoderEntry(String.class, strings))));
        assertSame(text, registry.getEncoder(String.class));
        assertSame(numbers, registry.getEncoder(Integer.class));
        assertNull(registry.getEncoder(Object.class));
    }

    private static ResourceEncoder<Object> encoder() {
        return new ResourceEncoder<Object>() {
            @Override
            public EncodeStrategy getEncodeStrategy(Options options) {
                return EncodeStrategy.NONE;
            }

            @Override
            public boolean encode(Resource<Object> data, File file, Options options) {
                return false;
            }
        };
    }

    @Test
    public void aPermissionResultReachesTheFragmentThatAskedWithItsRequestCodeAndFlags() {
        // Holds the request code, permissions and grant results exactly as the fragment received
        // them.
        Object[] received = new Object[3];
        FragmentManager manager = new FragmentManager();
        manager.fragmentStore.active.put("asker", new Fragment() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                received[0] = requestCode;
                received[1] = permissions;
                received[2] = grantResults;
            }
        });
        // Ties the pending request to the fragment stored under asker with request code 7, which
        // must reach its callback unchanged.
        manager.launchedFragments.add(new LaunchedFragmentInfo("asker", 7));
        Map<String, Boolean> results = new LinkedHashMap<>();
        results.put(Manifest.permission.CAMERA, true);
        results.put(Manifest.permission.RECORD_AUDIO, false);

        // Permissions arrive in the map's insertion order, and true and false become 0 and -1, the
        // PackageManager values PERMISSION_GRANTED and PERMISSION_DENIED.
        new Adapter(5, manager).onActivityResult(results);
        assertEquals(7, received[0]);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, (String[]) received[1]);
        assertArrayEquals(new int[]{0, -1}, (int[]) received[2]);
    }

    private static Migration migration(int startVersion, int endVersion) {
        return new Migration(startVersion, endVersion) {
            @Override
            public void migrate(SupportSQLiteDatabase db) {
            }
        };
    }

    @Test
    public void migrationsAreKeptByTheirStartAndEndVersions() {
        Adapter container = new Adapter(7);
        Migration oneToTwo = migration(1, 2), oneToThree = migration(1, 3), twoToThree = migration(2, 3);
        container.addMigration(oneToTwo);
        container.addMigration(oneToThree);
        container.addMigration(twoToThree);

        // target is read as a map from start version to a map from end version to migration, so
        // both migrations that start at 1 share one inner map.
        Map<?, ?> byStart = (Map<?, ?>) container.target;
        assertEquals(Map.of(2, oneToTwo, 3, oneToThree), byStart.get(1));
        assertEquals(Map.of(3, twoToThree), byStart.get(2));
    }
}
