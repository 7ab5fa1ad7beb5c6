package unnamed;

// The app's text sizes (q72, packed TextUnit) under the names AppSettingsScreen and AssistantSettingsContent read them by; level/spacing only initialize the class.
public final class FontSizes {
    public static final int level = q72.g;
    public static final long title = q72.e;
    public static final long subtitle = q72.d;
    public static final long body = q72.c;
    public static final long caption = q72.a;
    public static final int spacing = q72.g;
    public static final long titleSize = q72.e;
    public static final long headingSize = q72.d;
    public static final long captionSize = q72.b;
}
