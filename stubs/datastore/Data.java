// Stand-in for DataStore's data state (renamed): a value read or written at a version.
package datastore;

public final class Data extends State {

    public final Object value;

    public Data(Object value, int version) {
        super(version);
        this.value = value;
    }
}
