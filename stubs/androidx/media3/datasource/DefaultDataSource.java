// Stand-in for media3's DefaultDataSource: its factory over an upstream factory.
package androidx.media3.datasource;

import android.content.Context;

public final class DefaultDataSource {
    private DefaultDataSource() {}

    public static final class Factory implements DataSource.Factory {
        public final DataSource.Factory upstreamFactory;

        /**
         * The context is ignored; media3's factory keeps it.
         */
        public Factory(Context context, DataSource.Factory upstreamFactory) {
            this.upstreamFactory = upstreamFactory;
        }
    }
}
