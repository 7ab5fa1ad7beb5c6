/*
 * A key pairing a Class with a nullable flag. equals compares both fields and hashCode combines
 * them, so the key can be used in hash-based collections.
 */
package unnamed;

public final class TypeKey {
    public final Class type;

    public final boolean nullable;

    public TypeKey(Class type, boolean nullable) {
        this.type = type;
        this.nullable = nullable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TypeKey) {
            TypeKey other = (TypeKey) obj;
            // Both type fields must be non-null, because equals is called on the other key's type.
            return other.type.equals(type) && other.nullable == nullable;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int typeHash = type.hashCode();
        int nullableHash = Boolean.valueOf(nullable).hashCode();
        // Multiplication binds tighter than XOR. For type hash h and nullable true, the result is
        // ((h ^ 1000003) * 1000003) ^ 1231, because TRUE hashes to 1231 and FALSE to 1237;
        // overflow wraps.
        return (typeHash ^ 1000003) * 1000003 ^ nullableHash;
    }
}
