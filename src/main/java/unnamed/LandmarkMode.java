/*
 * Names three landmark settings, each stored as a byte and exposed through getNumber as 0, 1 or 2.
 */
package unnamed;

public enum LandmarkMode implements NumberedEnum {
    UNKNOWN_LANDMARKS(0),
    NO_LANDMARKS(1),
    ALL_LANDMARKS(2);
    public final byte value;

    private LandmarkMode(int value) {
        this.value = (byte) value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
