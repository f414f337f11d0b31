// Stand-in for data binding's ObservableField: a value and its change callbacks.
package androidx.databinding;

public class ObservableField {

    public Object value;
    public PropertyChangeRegistry callbacks;
}
