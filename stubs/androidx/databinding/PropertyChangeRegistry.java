// Stand-in for data binding's PropertyChangeRegistry: calls each callback on a change.
package androidx.databinding;

import java.util.ArrayList;
import java.util.function.ObjIntConsumer;

public class PropertyChangeRegistry extends ArrayList<ObjIntConsumer<ObservableField>> {

    public void notifyCallbacks(ObservableField sender, int fieldId) {
        for (ObjIntConsumer<ObservableField> callback : new ArrayList<>(this)) callback.accept(sender, fieldId);
    }
}
