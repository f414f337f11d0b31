// Stand-in for kotlinx.coroutines' NULL symbol (renamed): how a state cell holds a null.
package flowsupport;

public final class NullSymbol {

    public static final NullSymbol NULL = new NullSymbol();

    private NullSymbol() {
    }

    @Override
    public String toString() {
        return "NULL";
    }
}
