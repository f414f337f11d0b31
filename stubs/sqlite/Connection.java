// Stand-in for androidx.sqlite's SQLiteConnection (renamed).
package sqlite;

public interface Connection {
}
