package unnamed;

// The app's text sizes under the names CalibrationContent reads; hands on to ThemeMetrics.
public final class UiDimens {
    public static final int defaultMode = ThemeMetrics.REVISION;
    public static final long titleTextSize = ThemeMetrics.TITLE_TEXT_SIZE;
    public static final long bodyTextSize = ThemeMetrics.BODY_TEXT_SIZE;
}
