// Stand-in for Room's SupportSQLiteConnection (Room 2.7; the served Room 2.6.1 has none): a connection on a SupportSQLiteDatabase.
package androidx.room.driver;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class SupportSQLiteConnection implements SQLiteConnection {

    public final SupportSQLiteDatabase db;

    public SupportSQLiteConnection(SupportSQLiteDatabase db) {
        this.db = db;
    }
}
