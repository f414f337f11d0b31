// Stand-in for androidx.sqlite's SQLiteDriver (sqlite 2.5; the served sqlite 2.4 has none).
package androidx.sqlite;

public interface SQLiteDriver {

    SQLiteConnection open(String fileName);
}
