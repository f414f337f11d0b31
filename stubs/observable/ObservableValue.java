// Stand-in for data binding's ObservableField under the name the app's files use: a value and its change callbacks.
package observable;

public class ObservableValue {

    public Object value;
    public ChangeRegistry callbacks;
}
