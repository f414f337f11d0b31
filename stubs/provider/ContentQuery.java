// Stand-in for a content provider query source (renamed).
package provider;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQuery {

    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
