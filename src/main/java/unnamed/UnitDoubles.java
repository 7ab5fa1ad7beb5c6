package unnamed;

public abstract class UnitDoubles {
    // Converts the bits, read as an unsigned 64-bit value, to a double.
    public static final double toUnitDouble(long bits) {
        // Splitting at bit 11 keeps the high part non-negative. For example, -1L gives about
        // 1.8e19 rather than -1.0.
        return (bits >>> 11) * 2048.0 + (bits & 0x7ffL);
    }
}
