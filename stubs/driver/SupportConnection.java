// Stand-in for Room's support connection (renamed): a connection on a SupportSQLiteDatabase.
package driver;

import androidx.sqlite.db.SupportSQLiteDatabase;

import sqlite.Connection;

public class SupportConnection implements Connection {

    public final SupportSQLiteDatabase database;

    public SupportConnection(SupportSQLiteDatabase database) {
        this.database = database;
    }
}
