/*
 * Turns a partly specified TextStyle into a fully resolved one. Every span or paragraph attribute
 * that is null, zero or marked unspecified is replaced with a fixed default. Text direction is
 * resolved against the given LayoutDirection. The platform styles are carried over unchanged. The
 * result is assembled from a new SpanStyle and a new ParagraphStyle.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitType;

public abstract class TextStyleMerger {
    /**
     * Replaces unset attributes of the style with their defaults and resolves the
     * text direction against the layout direction.
     */
    public static final TextStyle mergeTextStyle(TextStyle style, LayoutDirection direction) {
        Object defaults = TextStyle.DEFAULT;
        SpanStyle span = style.spanStyle;
        ForegroundStyle defaultColor = SpanStyleDefaults.COLOR;
        ForegroundStyle foreground = span.foreground;
        // An UNSPECIFIED foreground falls back to SpanStyleDefaults.COLOR. The foreground must be
        // non-null, because equals is called on it.
        ForegroundStyle color = foreground.equals(ForegroundStyles.UNSPECIFIED) ? SpanStyleDefaults.COLOR : foreground;
        long fontSize = span.fontSize;
        TextUnitType[] unitTypes = TextUnits.UNIT_TYPES;
        // A TextUnit keeps its unit type in bits 32 to 39. When those bits are zero the size is
        // unspecified and SpanStyleDefaults.FONT_SIZE is used; sp and em sizes are kept as they
        // are.
        long resolvedFontSize = (fontSize & 0xff00000000L) == 0L ? SpanStyleDefaults.FONT_SIZE : fontSize;
        FontWeight fontWeight = span.fontWeight;
        FontWeight weight = fontWeight == null ? FontWeight.NORMAL : fontWeight;
        FontStyle fontStyle = span.fontStyle;
        // A missing font style becomes value 0 and a missing synthesis becomes 65535. Both are
        // wrapped in new value objects.
        int styleValue = fontStyle != null ? fontStyle.value : 0;
        FontStyle resolvedFontStyle = new FontStyle(styleValue);
        FontSynthesis fontSynthesis = span.fontSynthesis;
        int synthesisValue = fontSynthesis != null ? fontSynthesis.value : 65535;
        FontSynthesis resolvedSynthesis = new FontSynthesis(synthesisValue);
        FontFamily fontFamily = span.fontFamily;
        FontFamily family = fontFamily == null ? FontFamily.DEFAULT : fontFamily;
        String featureSettings = span.fontFeatureSettings;
        // Null feature settings become the empty string, and a null family becomes
        // FontFamily.DEFAULT.
        String settings = featureSettings == null ? "" : featureSettings;
        long letterSpacing = span.letterSpacing;
        // Letter spacing uses the same unit-type test as the font size.
        long resolvedLetterSpacing = (letterSpacing & 0xff00000000L) == 0L ? SpanStyleDefaults.LETTER_SPACING : letterSpacing;
        BaselineShift baselineShift = span.baselineShift;
        float zero = 0.0F;
        float multiplier;
        if (baselineShift != null) {
            multiplier = baselineShift.multiplier;
        } else {
            multiplier = 0.0F;
        }
        // A null shift and a NaN multiplier both end up as 0. For example, a NaN multiplier yields
        // BaselineShift(0).
        float shift = !Float.isNaN(multiplier) ? multiplier : zero;
        BaselineShift resolvedShift = new BaselineShift(shift);
        TextGeometricTransform transform = span.geometricTransform;
        TextGeometricTransform resolvedTransform = transform == null ? TextGeometricTransform.NONE : transform;
        LocaleList localeList = span.localeList;
        // A null locale list is replaced by the current locales returned by PlatformLocales.
        if (localeList == null) {
            LocaleList emptyLocales = LocaleList.EMPTY;
            localeList = PlatformLocales.INSTANCE.current();
        }
        long background = span.background;
        // A background of exactly 16 counts as unset and becomes SpanStyleDefaults.BACKGROUND. Any
        // other value is kept.
        long resolvedBackground = background == 16L ? SpanStyleDefaults.BACKGROUND : background;
        TextDecoration decoration = span.decoration;
        TextDecoration resolvedDecoration = decoration == null ? TextDecoration.NONE : decoration;
        Shadow shadow = span.shadow;
        Shadow resolvedShadow = shadow == null ? Shadow.NONE : shadow;
        DrawStyle drawStyle = span.drawStyle;
        // A null draw style defaults to the FillStyle instance. Null decoration and shadow become
        // their NONE values.
        DrawStyle resolvedDrawStyle = drawStyle == null ? FillStyle.INSTANCE : drawStyle;
        SpanStyle spanStyle = new SpanStyle(color, resolvedFontSize, weight, resolvedFontStyle, resolvedSynthesis, family,
                settings, resolvedLetterSpacing, resolvedShift, resolvedTransform, localeList, resolvedBackground,
                resolvedDecoration, resolvedShadow, resolvedDrawStyle);
        ParagraphStyle paragraph = style.paragraphStyle;
        int unspecified = ParagraphStyleDefaults.UNSPECIFIED;
        int alignment = paragraph.textAlign;
        // Preset to 5 so that the content-dependent case yields 5 when the layout is Rtl.
        int resolvedDirection = 5;
        // An unset alignment of 0 becomes 5.
        if (alignment == 0) {
            alignment = 5;
        }
        // Content-dependent (3) and unset (0) directions are resolved against the layout direction.
        int textDirection = paragraph.textDirection;
        // LayoutDirection ordinal 0 is Ltr and 1 is Rtl. So direction 3 gives 4 under Ltr and 5
        // under Rtl, direction 0 gives 1 under Ltr and 2 under Rtl, and any other direction value
        // is kept.
        if (textDirection == 3) {
            int ordinal = direction.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // An ordinal above 1 reports noWhenBranchMatched, and the method returns null.
                    CoroutineErrors.noWhenBranchMatched();
                    return null;
                }
            } else {
                resolvedDirection = 4;
            }
            textDirection = resolvedDirection;
        } else if (textDirection == 0) {
            int ordinal = direction.ordinal();
            if (ordinal == 0) {
                textDirection = 1;
            } else {
                if (ordinal != 1) {
                    CoroutineErrors.noWhenBranchMatched();
                    return null;
                }
                resolvedDirection = 2;
                textDirection = resolvedDirection;
            }
        }
        long lineHeight = paragraph.lineHeight;
        // Line height uses the same unit-type test, falling back to
        // ParagraphStyleDefaults.LINE_HEIGHT. A null indent becomes TextIndent.NONE.
        long resolvedLineHeight = (lineHeight & 0xff00000000L) == 0L ? ParagraphStyleDefaults.LINE_HEIGHT : lineHeight;
        TextIndent textIndent = paragraph.textIndent;
        TextIndent indent = textIndent == null ? TextIndent.NONE : textIndent;
        PlatformParagraphStyle platformStyle = paragraph.platformStyle;
        // The platform paragraph style and the line-height style are passed through as given,
        // including null.
        LineHeightStyle lineHeightStyle = paragraph.lineHeightStyle;
        int lineBreak = paragraph.lineBreak;
        // A line break of zero takes LineBreaks.DEFAULT.
        int resolvedLineBreak = lineBreak == 0 ? LineBreaks.DEFAULT : lineBreak;
        int hyphens = paragraph.hyphens;
        // Hyphens of zero become 1.
        int resolvedHyphens = hyphens == 0 ? 1 : hyphens;
        TextMotion textMotion = paragraph.textMotion;
        // A null text motion becomes TextMotion.STATIC.
        TextMotion motion = textMotion == null ? TextMotion.STATIC : textMotion;
        ParagraphStyle paragraphStyle = new ParagraphStyle(alignment, textDirection, resolvedLineHeight, indent,
                platformStyle, lineHeightStyle, resolvedLineBreak, resolvedHyphens, motion);
        PlatformTextStyle platformTextStyle = style.platformStyle;
        // The platform text style is reused unchanged, and only the span and paragraph parts are
        // rebuilt.
        return new TextStyle(spanStyle, paragraphStyle, platformTextStyle);
    }
}
