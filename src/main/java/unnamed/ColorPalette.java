package unnamed;

/**
 * One of the app's screen themes (ThemePalette.defaultTheme, lightTheme, testTheme): packed Compose
 * colors, given in a fixed order of 21 slots. The screens read the same slot under several names.
 * A slot whose bit is set in defaults is left Color.Unspecified.
 */
public final class ColorPalette {
    private static final long UNSPECIFIED = 16L; // androidx.compose.ui.graphics.Color.Unspecified

    // slot 0: screen/card background
    public final long background, a;
    // slot 1: surface under panels
    public final long surface;
    // slot 2: primary text
    public final long text, textColor, textPrimary, primaryText;
    // slot 3: raised card
    public final long d, cardColor, elevated, primary, panelColor;
    // slot 4: card and control border
    public final long e, border, borderColor, control, outline;
    // slot 7: titles
    public final long h, title, titleColor, heading;
    // slot 8: secondary and caption text
    public final long i, secondaryText, textSecondary, subtitle, subtitleColor, subtext, bodyColor;
    // slot 9 and 10: input field fill and border (10 is also the progress track)
    public final long fieldBackground, fieldBorder, trackColor;
    // slot 18: accent
    public final long accent;
    // slots 17, 18 and 20 as MainScreen reads them (gradient end, card border, shade)
    public final long r, s, u;

    public ColorPalette(long s0, long s1, long s2, long s3, long s4, long s5, long s6, long s7, long s8, long s9,
            long s10, long s11, long s12, long s13, long s14, long s15, long s16, long s17, long s18, long s19,
            long s20, int defaults) {
        long[] s = {s0, s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16, s17, s18, s19, s20};
        for (int k = 0; k < s.length; k++) {
            if ((defaults & (1 << k)) != 0) {
                s[k] = UNSPECIFIED;
            }
        }
        background = a = s[0];
        surface = s[1];
        text = textColor = textPrimary = primaryText = s[2];
        d = cardColor = elevated = primary = panelColor = s[3];
        e = border = borderColor = control = outline = s[4];
        h = title = titleColor = heading = s[7];
        i = secondaryText = textSecondary = subtitle = subtitleColor = subtext = bodyColor = s[8];
        fieldBackground = s[9];
        fieldBorder = trackColor = s[10];
        accent = s[18];
        this.r = s[17];
        this.s = s[18];
        this.u = s[20];
    }
}
