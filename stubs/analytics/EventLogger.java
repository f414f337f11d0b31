// Stand-in for Firebase's analytics event logger (renamed).
package analytics;

import android.os.Bundle;

public interface EventLogger extends AnalyticsHandle {

    void logEvent(String name, Bundle params);
}
