package codec;

/** A value handler of the serialization registry; the kind picks the value type it handles. */
public final class ValueHandler {
    public final int kind;

    /**
     * Fixed at construction; one handler serves one kind.
     */
    public ValueHandler(int kind) {
        this.kind = kind;
    }
}
