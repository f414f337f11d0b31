// Stand-in for Room's Migration under its renamed name.
package migration;

import androidx.room.migration.Migration;

public abstract class DatabaseMigration extends Migration {

    protected DatabaseMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
