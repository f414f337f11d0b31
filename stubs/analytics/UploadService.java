// Stand-in for Play services measurement's upload service (renamed): nothing is uploaded, so a response leads to nothing.
package analytics;

import java.util.Map;

public class UploadService {

    public void onUploadResponse(String name, int status, Throwable error, byte[] body, Map<Object, Object> headers) {
    }
}
