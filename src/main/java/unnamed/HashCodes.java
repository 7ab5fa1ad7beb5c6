package unnamed;

// The hashCode step that a Kotlin data class emits for a String property.
public final class HashCodes {
    private HashCodes() {
    }

    public static int combineString(int hash, String value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
