package unnamed;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.runtime.Composer;
import java.util.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

// Hands on to kotlin.text.StringsKt and the string building of Kotlin string templates.
public final class Strings {
    private Strings() {
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static String toLowerCase(Locale unused, String s, Locale locale) {
        return s.toLowerCase(locale);
    }

    public static String format(Object value, String prefix) {
        return prefix + value;
    }

    public static String appendAndClose(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    // R8 outline merged here: a layout node's key hash and its on-attach step (as vw1.v).
    public static void setHashAndBlock(int hash, Composer composer, Function2 setHash, Composer composer2, Function1 block) {
        vw1.v(hash, composer, setHash, composer2, block);
    }

    // R8 outline merged here: remember { MutableInteractionSource() } for an empty slot.
    public static Object rememberDefault(Composer composer) {
        Object source = InteractionSourceKt.MutableInteractionSource();
        composer.updateRememberedValue(source);
        return source;
    }

    public static String appendInt(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
