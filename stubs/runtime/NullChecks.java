// Stand-in for Kotlin's Intrinsics (renamed): parameter null checks.
package runtime;

public final class NullChecks {

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
