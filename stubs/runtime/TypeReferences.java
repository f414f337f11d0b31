// Stand-in for Kotlin's Reflection.getOrCreateKotlinClass (renamed).
package runtime;

public final class TypeReferences {

    public static TypeReference of(Class<?> type) {
        return new TypeReference(type);
    }
}
