package unnamed;

// The app's text sizes under UsageLimitsContent's names; hands on to q72.
public final class TypeScale {
    public static final int marker = q72.g;
    public static final long headline = q72.e;
    public static final long subtitle = q72.d;
    public static final long icon = q72.c;
    public static final long label = q72.a;
    public static final long caption = q72.b;
}
