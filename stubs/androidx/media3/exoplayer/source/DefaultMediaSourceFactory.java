// Stand-in for media3's DefaultMediaSourceFactory: the stand-in player loads nothing, so it keeps no factories.
package androidx.media3.exoplayer.source;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.extractor.ExtractorsFactory;

public final class DefaultMediaSourceFactory {
    public DefaultMediaSourceFactory(Context context, ExtractorsFactory extractorsFactory) {}

    public DefaultMediaSourceFactory setDataSourceFactory(DataSource.Factory dataSourceFactory) {
        return this;
    }
}
