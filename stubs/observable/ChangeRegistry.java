// Stand-in for data binding's PropertyChangeRegistry under the name the app's files use: calls each callback on a change.
package observable;

import java.util.ArrayList;
import java.util.function.ObjIntConsumer;

public class ChangeRegistry extends ArrayList<ObjIntConsumer<ObservableValue>> {

    public void notifyChange(ObservableValue sender, int fieldId) {
        for (ObjIntConsumer<ObservableValue> callback : new ArrayList<>(this)) callback.accept(sender, fieldId);
    }
}
