/*
 * Zero-argument function whose invoke result is chosen by the kind byte fixed at construction. It
 * can return a random int, a random UUID string, a color holder, a cache trimmer, an empty
 * context, Boolean.TRUE, Unit or null, and it throws for kinds 21 and 28.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import java.util.UUID;

public final class DefaultProvider implements Function0 {
    public final byte kind;

    public DefaultProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // Random int from 65536 up to Integer.MAX_VALUE
                return RandomSource.DEFAULT.nextInt(2147418112) + 65536;
            case 1:
                return UUID.randomUUID().toString();
            case 2:
                return new ColorHolder(ColorUtils.fromArgb(1308617531));
            case 3:
                return null;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                // Kinds 4 to 13 leave the switch and return Unit through the final statement.
                break;
            case 14:
                {
                    // Reading this field loads ProviderDefaults; kind 14 then also returns Unit.
                    ProviderValue value = ProviderDefaults.VALUE;
                    break;
                }
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                return unit;
            case 20:
                return null;
            case 21:
                {
                    Errors.fail("Unexpected call to default provider");
                    // The throw runs if Errors.fail returns, so kind 21 never falls through to a
                    // result.
                    throw new ProviderError();
                }
            case 22:
                return Boolean.TRUE;
            case 23:
                return unit;
            case 24:
                {
                    // Reading INITIAL loads StateDefaults before the empty context is returned.
                    StateRecord record = StateDefaults.INITIAL;
                    return EmptyContext.INSTANCE;
                }
            case 25:
                return null;
            case 26:
                return new CacheTrimmer(0, 0);
            case 27:
                return null;
            case 28:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            default:
                return null;
        }
        return unit;
    }

    /**
     * The object argument is ignored; only kind is kept.
     */
    public DefaultProvider(Object obj, byte kind) {
        this.kind = kind;
    }
}
