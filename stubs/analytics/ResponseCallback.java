// Stand-in for Play services measurement's upload response callback (renamed).
package analytics;

import java.util.Map;

public interface ResponseCallback {

    void onResponse(String name, int status, Throwable error, byte[] body, Map<Object, Object> headers);
}
