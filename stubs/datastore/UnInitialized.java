// Stand-in for DataStore's uninitialized state (renamed): nothing read yet.
package datastore;

public final class UnInitialized extends State {

    public static final UnInitialized INSTANCE = new UnInitialized();

    private UnInitialized() {
        super(-1);
    }
}
