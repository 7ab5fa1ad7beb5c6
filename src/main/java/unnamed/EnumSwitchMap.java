/*
 * Builds a table indexed by BackpressureOverflowStrategy ordinal that gives 1-based case numbers
 * for switch statements; each write sits in its own NoSuchFieldError guard, so an entry whose
 * write fails stays zero.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$BackpressureOverflowStrategy;

    static {
        int[] map = new int[BackpressureOverflowStrategy.values().length];
        $SwitchMap$unnamed$BackpressureOverflowStrategy = map;
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$BackpressureOverflowStrategy[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$BackpressureOverflowStrategy[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
