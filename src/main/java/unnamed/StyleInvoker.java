/*
 * Function2 that stores every argument of AvatarSceneKt.avatarScene and calls it again with those
 * values and the Composer passed as its first argument. The second argument is ignored. Each
 * invoke recomputes the changed flags from the stored flags, so repeated calls pass identical
 * values.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class StyleInvoker implements Function2 {
    public final String text;
    public final int maxLines;
    public final float fontSize;
    public final float lineHeight;
    public final float letterSpacing;
    public final boolean bold;
    public final boolean italic;
    public final int alignment;
    public final String fontName;
    public final Modifier textStyle;
    public final int flags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Sets the low bit of the stored flags before passing them through
        // ChangedFlags.updateChangedFlags; for example, flags 6 becomes 7 before conversion.
        int changed = ChangedFlags.updateChangedFlags(this.flags | 1);
        AvatarSceneKt.avatarScene(this.text, this.maxLines, this.fontSize, this.lineHeight, this.letterSpacing, this.bold, this.italic, this.alignment, this.fontName, this.textStyle, composer, changed);
        // Always returns Unit.INSTANCE, since a Kotlin Function2 must return a value.
        return Unit.INSTANCE;
    }

    public StyleInvoker(String text, int maxLines, float fontSize, float lineHeight, float letterSpacing, boolean bold, boolean italic, int alignment, String fontName, Modifier textStyle, int flags) {
        this.text = text;
        this.maxLines = maxLines;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.bold = bold;
        this.italic = italic;
        this.alignment = alignment;
        this.fontName = fontName;
        this.textStyle = textStyle;
        this.flags = flags;
    }
}
