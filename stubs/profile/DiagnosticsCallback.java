// Stand-in for profileinstaller's result callback (renamed).
package profile;

public interface DiagnosticsCallback {

    void onResultReceived(int code, Object data);
}
