// Stand-in for media3's DataSource: the stand-in player reads no media data, so it has no members.
package androidx.media3.datasource;

public interface DataSource {
    interface Factory {
    }
}
