// Stand-in for DataStore's state (renamed): what a store holds, with the version of its data.
package datastore;

public abstract class State {

    public final int version;

    protected State(int version) {
        this.version = version;
    }
}
