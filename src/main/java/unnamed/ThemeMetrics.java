package unnamed;

// The app's text sizes under other names; hands on to q72.
public final class ThemeMetrics {
    public static final long TITLE_TEXT_SIZE = q72.e;
    public static final long HEADER_TEXT_SIZE = q72.d;
    public static final long BODY_TEXT_SIZE = q72.c;
    public static final int REVISION = q72.g;
}
