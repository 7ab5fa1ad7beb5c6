package unnamed;

import java.util.Locale;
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

    public static String appendInt(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
