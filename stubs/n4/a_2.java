// Stand-in for the programme guide library's channel (renamed): its key and the name its row shows.
package n4;

import android.text.Spanned;

public interface a_2 {

    String getId();

    Spanned getName();
}
