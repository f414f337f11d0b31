// Stand-in for DataStore's final state (renamed): the store is closed for good.
package datastore;

public final class Final extends State {

    public final Throwable finalException;

    public Final(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.finalException = finalException;
    }
}
