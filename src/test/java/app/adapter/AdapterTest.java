package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.Arrays;

import datastore.Data;
import datastore.Final;
import datastore.ReadException;
import driver.SupportConnection;
import encoding.ResourceEncoder;
import registry.EncoderEntry;
import support.SupportOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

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
        return new Adapter(new SupportOpenHelper(helper));
    }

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
        assertTrue(((SupportConnection) named.open(path)).database.isOpen());
        assertTrue(((SupportConnection) named.open("app.db")).database.isOpen());
        assertRefused(named, "other.db", "This driver is configured to open a database named '" + path
                + "' but 'other.db' was requested.");

        Adapter inMemory = driver(null);
        assertTrue(((SupportConnection) inMemory.open(":memory:")).database.isOpen());
        assertRefused(inMemory, "app.db", "This driver is configured to open an in-memory database but a"
                + " file-based named 'app.db' was requested.");
    }

    @Test
    public void tryUpdateKeepsNewerDataAndNeverReplacesAFinalState() {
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
        ResourceEncoder numbers = new ResourceEncoder() { };
        ResourceEncoder text = new ResourceEncoder() { };
        ResourceEncoder strings = new ResourceEncoder() { };
        Adapter registry = new Adapter(8, new ArrayList<>(Arrays.asList(
                new EncoderEntry(Number.class, numbers),
                new EncoderEntry(CharSequence.class, text),
                new EncoderEntry(String.class, strings))));
        assertSame(text, registry.getEncoder(String.class));
        assertSame(numbers, registry.getEncoder(Integer.class));
        assertNull(registry.getEncoder(Object.class));
    }
}
