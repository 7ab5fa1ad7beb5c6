package unnamed;

// Kotlin data-class hashCode step (R8-outlined): adds the nullable value's hash, then multiplies.
public final class Builder {
    private Builder() {
    }

    public static int mixHash(int hash, Object value, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    // String concatenation (R8-outlined): prefix, the number, suffix.
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
