/*
 * Exposes the shared DefaultStyleLambda instance as a static TripleFunction.
 */
package unnamed;

public abstract class ThemeDefaultsKt {
    public static final TripleFunction defaultStyle;

    static {
        DefaultStyleLambda style = DefaultStyleLambda.INSTANCE;
        defaultStyle = style;
    }
}
