// Stand-in: Room's RoomDatabase under the name the app's files use.
package roomdb;

import androidx.room.RoomDatabase;

public abstract class BaseDatabase extends RoomDatabase {
}
