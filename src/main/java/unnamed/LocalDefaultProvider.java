/*
 * Zero-argument lambda that returns a default value chosen by its kind byte, with one shared
 * instance for each kind from 0 to 17. Some kinds return a fixed value such as false, null, a
 * default color, zero Dp or a shared empty state. Others build a fresh object on every call. Kinds
 * 3 to 6 report a named missing local and then throw instead of returning.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.graphics.PathMeasure;

public final class LocalDefaultProvider
extends Lambda
implements Function0 {
    /**
     * Selects the branch taken in invoke; it is set once, in the constructor.
     */
    public final byte kind;
    public static final LocalDefaultProvider KIND_0 = new LocalDefaultProvider(0, (byte)0);
    public static final LocalDefaultProvider KIND_1 = new LocalDefaultProvider(0, (byte)1);
    public static final LocalDefaultProvider KIND_2 = new LocalDefaultProvider(0, (byte)2);
    public static final LocalDefaultProvider KIND_3 = new LocalDefaultProvider(0, (byte)3);
    public static final LocalDefaultProvider KIND_4 = new LocalDefaultProvider(0, (byte)4);
    public static final LocalDefaultProvider KIND_5 = new LocalDefaultProvider(0, (byte)5);
    public static final LocalDefaultProvider KIND_6 = new LocalDefaultProvider(0, (byte)6);
    public static final LocalDefaultProvider KIND_7 = new LocalDefaultProvider(0, (byte)7);
    public static final LocalDefaultProvider KIND_8 = new LocalDefaultProvider(0, (byte)8);
    public static final LocalDefaultProvider KIND_9 = new LocalDefaultProvider(0, (byte)9);
    public static final LocalDefaultProvider KIND_10 = new LocalDefaultProvider(0, (byte)10);
    public static final LocalDefaultProvider KIND_11 = new LocalDefaultProvider(0, (byte)11);
    public static final LocalDefaultProvider KIND_12 = new LocalDefaultProvider(0, (byte)12);
    public static final LocalDefaultProvider KIND_13 = new LocalDefaultProvider(0, (byte)13);
    public static final LocalDefaultProvider KIND_14 = new LocalDefaultProvider(0, (byte)14);
    public static final LocalDefaultProvider KIND_15 = new LocalDefaultProvider(0, (byte)15);
    public static final LocalDefaultProvider KIND_16 = new LocalDefaultProvider(0, (byte)16);
    public static final LocalDefaultProvider KIND_17 = new LocalDefaultProvider(0, (byte)17);

    /**
     * The arity goes to Lambda; every shared instance uses 0, matching Function0.
     */
    public LocalDefaultProvider(int arity, byte kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // A kind outside 0 to 17 lands in default and yields false, while kind 17 falls out of the
        // switch and yields Unit.
        switch (kind) {
            default: {
                return Boolean.FALSE;
            }
            case 0: {
                return Boolean.FALSE;
            }
            case 1: 
            case 2: {
                return null;
            }
            case 3: {
                // If reportMissing returns normally, the throw null still ends the call with a
                // NullPointerException, so these kinds never produce a value.
                CompositionLocalHolder.reportMissing("LocalTextToolbar");
                throw null;
            }
            case 4: {
                CompositionLocalHolder.reportMissing("LocalUriHandler");
                throw null;
            }
            case 5: {
                CompositionLocalHolder.reportMissing("LocalViewConfiguration");
                throw null;
            }
            case 6: {
                CompositionLocalHolder.reportMissing("LocalWindowInfo");
                throw null;
            }
            case 7: {
                // The color is boxed so that this Function0 can return it as an Object.
                long color = ColorValue.defaultColor;
                return ColorValue.box(color);
            }
            case 8: {
                return Boolean.FALSE;
            }
            case 9: {
                // Kinds 9, 10, 13 and 16 allocate a new object on every call, so two callers never
                // share the same instance.
                return new FocusHolder(3);
            }
            case 10: {
                return new PathMeasureHolder(new PathMeasure());
            }
            case 11: 
            case 12: {
                return null;
            }
            case 13: {
                return new ScrollHolder();
            }
            case 14: {
                return DpValue.box(0.0f);
            }
            case 15: {
                return EmptyState.INSTANCE;
            }
            case 16: {
                return new OptionsState(null, 32767);
            }
            case 17: 
        }
        return UnitValue.INSTANCE;
    }
}
