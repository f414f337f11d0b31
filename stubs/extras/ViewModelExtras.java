// Stand-in for lifecycle's CreationExtras (renamed): the default arguments a view model is created with.
package extras;

import android.os.Bundle;

public final class ViewModelExtras {

    public final Bundle defaultArgs;

    public ViewModelExtras(Bundle defaultArgs) {
        this.defaultArgs = defaultArgs;
    }
}
