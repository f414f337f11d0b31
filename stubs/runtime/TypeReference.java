// Stand-in for Kotlin's KClass (renamed): a class and its qualified name.
package runtime;

public final class TypeReference {

    public final Class<?> type;

    public TypeReference(Class<?> type) {
        this.type = type;
    }

    /** The canonical name; null for local and anonymous classes. */
    public String qualifiedName() {
        return type.getCanonicalName();
    }
}
