package unnamed;

/** Hands on to kotlin.text.CharsKt (Kotlin's Char.isWhitespace). */
public final class CharUtils {
    private CharUtils() {
    }

    public static boolean isWhitespace(Character c) {
        return kotlin.text.CharsKt.isWhitespace(c);
    }
}
