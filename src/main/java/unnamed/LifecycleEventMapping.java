/*
 * Builds a lookup table from each LifecycleEvent ordinal to a 1-based case number, ON_CREATE
 * through ON_ANY mapping to 1 to 7, for switch statements over that enum.
 */
package unnamed;

/** Switch indices for {@link LifecycleEvent} values. */
public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        // Sized by the enum's constant count at run time; the slot of any constant not listed
        // below stays 0.
        int[] indices = new int[LifecycleEvent.values().length];
        // Each store sits in its own try, so a constant missing at run time only leaves its own
        // slot unset.
        try {
            indices[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifecycleEvent = indices;
    }
}
