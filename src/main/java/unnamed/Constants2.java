/*
 * Holds one shared Marker labelled NULL, created once when the class loads.
 */
package unnamed;

public abstract class Constants2 {
    public static final Marker nullValue;

    static {
        nullValue = new Marker("NULL", (byte) 1);
    }
}
