/*
 * Holds the dark color scheme as packed Compose color longs, with many values under several alias
 * names so each screen can read them by its own name. Aliases copy their source's value, so
 * screens that read different names still share one color.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Colors of the messenger screens (dark, on the same #0B0F14 background as the teletype page),
 * read under several names, and the companion picker's text sizes (from q72).
 */
public final class Palette {
    /**
     * Each ColorKt.Color call takes an ARGB int, where 0xFF in the top byte means fully opaque,
     * and the result is stored in its packed long form.
     */
    public static final long BACKGROUND = ColorKt.Color(0xFF0B0F14);
    public static final long surface = ColorKt.Color(0xFF1A212B);
    /**
     * inputBackground and surface share one value. To restyle only input fields, this alias needs
     * its own color rather than a change to surface.
     */
    public static final long inputBackground = surface;
    public static final long ITEM_BACKGROUND = ColorKt.Color(0xFF151B23);
    public static final long SELECTED_BACKGROUND = ColorKt.Color(0xFF1E2A38);
    public static final long FOCUSED_BACKGROUND = ColorKt.Color(0xFF23406B);

    public static final long TEXT_PRIMARY = ColorKt.Color(0xFFE8EEF5);
    public static final long textPrimary = TEXT_PRIMARY;
    public static final long PRIMARY_TEXT = TEXT_PRIMARY;
    public static final long TITLE = TEXT_PRIMARY;
    /**
     * Three aliases, including onSurface, read this value, so changing it recolors all of them.
     */
    public static final long TEXT_SECONDARY = ColorKt.Color(0xFF9AA7B6);
    public static final long SECONDARY_TEXT = TEXT_SECONDARY;
    public static final long SECONDARY = TEXT_SECONDARY;
    public static final long onSurface = TEXT_SECONDARY;

    public static final long ACCENT = ColorKt.Color(0xFF4FA3FF);
    public static final long accent = ACCENT;
    public static final long FOCUSED_BORDER = ACCENT;
    public static final long BORDER = ColorKt.Color(0xFF2A3340);
    public static final long disabled = ColorKt.Color(0xFF3A4552);
    public static final long ERROR = ColorKt.Color(0xFFFF6B6B);

    public static final long ONLINE = ColorKt.Color(0xFF4CD964);
    public static final long online = ONLINE;
    public static final long OFFLINE = ColorKt.Color(0xFF8A94A0);
    public static final long offline = OFFLINE;

    public static final long OWN_BUBBLE = ColorKt.Color(0xFF2B5C9E);
    public static final long outgoingBubble = OWN_BUBBLE;
    public static final long outgoingText = ColorKt.Color(0xFFFFFFFF);
    public static final long OTHER_BUBBLE = ColorKt.Color(0xFF1E2630);
    public static final long incomingBubble = OTHER_BUBBLE;

    // companion picker: title and subtitle text sizes
    public static final long primary = q72.e;
    /**
     * Like primary above, this copies a long from q72 when the class is initialized.
     */
    public static final long secondary = q72.a;
    /**
     * Unlike the long values above, index is an int read from q72.g.
     */
    public static final int index = q72.g;
}
