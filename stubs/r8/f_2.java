// Stand-in for the app's generated Glide requests (renamed): hands on to Glide's RequestBuilder.
package r8;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

public final class f_2 {

    private final RequestBuilder<Drawable> request;

    public f_2(RequestBuilder<Drawable> request) {
        this.request = request;
    }

    public f_2 v(String url) {
        return new f_2(request.load(url));
    }

    public f_2 O() {
        return new f_2(request.fitCenter());
    }

    public f_2 P(int placeholderId) {
        return new f_2(request.placeholder(placeholderId));
    }

    public f_2 N(int errorId) {
        return new f_2(request.error(errorId));
    }

    public void H(ImageView view) {
        request.into(view);
    }
}
