package unnamed;

// The app's text sizes under other names; hands on to q72.
public final class TextSizes {
    public static final long TITLE = q72.e;
    public static final long title = q72.e;
    public static final long body = q72.c;
    public static final long LABEL = q72.a;
    public static final long CAPTION = q72.b;
    public static final int FLAGS = q72.g;
    public static final int stable = q72.g;
}
