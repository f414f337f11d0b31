// Stand-in for media3's DefaultHttpDataSource: its factory; the stand-in player opens no connection.
package androidx.media3.datasource;

public final class DefaultHttpDataSource {
    private DefaultHttpDataSource() {}

    public static final class Factory implements DataSource.Factory {
    }
}
