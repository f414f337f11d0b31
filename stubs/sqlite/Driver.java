// Stand-in for androidx.sqlite's SQLiteDriver (renamed).
package sqlite;

public interface Driver {

    Connection open(String fileName);
}
