// Stand-in for DataStore's read-error state (renamed).
package datastore;

public final class ReadException extends State {

    public final Throwable readException;

    public ReadException(Throwable readException, int version) {
        super(version);
        this.readException = readException;
    }
}
