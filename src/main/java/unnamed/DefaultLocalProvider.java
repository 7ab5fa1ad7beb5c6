/*
 * Zero-argument function whose type byte selects a default value: null, a sentinel, a thrown
 * error, a StateFactory state holding "" or false, or Unit after a holder class is loaded.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class DefaultLocalProvider implements Function0 {
    public final byte type;

    /**
     * The state argument is not kept; this constructor always sets type 23.
     */
    public DefaultLocalProvider(MutableState state) {
        type = (byte) 23;
    }

    public DefaultLocalProvider(byte type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return null;
            case 1: {
                // reading the field forces initialization of its holder class
                LocalValue local = LocalDefaults.DEFAULT;
                return Sentinel.DEFAULT_VALUE;
            }
            case 2:
               // Type 2 has no default and throws on every call.
               throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 3:
                // Types 3, 4 and 5 give the same result: a state from StateFactory seeded with the
                // empty string.
                return state("");
            case 4:
                return state("");

            case 5:
                return state("");
            case 6:
                return state(false);
            case 23: {
                // reading the field forces initialization of its holder class
                SharedValue shared = SharedDefaults.DEFAULT;
                break;
            }
            default:
                break;
        }
        // Reached only by type 23 and by types with no case; both return Unit.
        return Unit.INSTANCE;
    }


    private Object state(Object obj) {
        return StateFactory.create(obj);
    }
}
