// Stand-in for a library's JavaScript-bridge web view (renamed): a plain WebView.
package web;

import android.content.Context;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }
}
