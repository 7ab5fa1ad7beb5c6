/*
 * Static helpers for building strings, single hash steps, reading and writing boolean preferences,
 * and closing Compose groups before returning a modifier. Many public methods only call a core
 * one, such as builder, saveBoolean, updateAll, spacer or sized, so changing that core changes
 * every alias.
 */
package unnamed;

import android.content.Context;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// R8 outlines: StringBuilder chains, data-class hash steps, SharedPreferences booleans, and
// compose node/spacer steps (androidx.compose.runtime.Updater via bt3, SpacerKt, SizeKt via om2).
public final class CaseUtils {
    // StringBuilder

    public static StringBuilder builder(Object a, Object b, Object c, Object d, Object e) {
        StringBuilder sb = new StringBuilder();
        // StringBuilder.append(Object) writes a null as the text "null" instead of throwing;
        // builder("id=", 7, ", ok=", true, ")") yields "id=7, ok=true)".
        sb.append(a).append(b).append(c).append(d).append(e);
        return sb;
    }

    public static StringBuilder builderOf(Object a, Object b, Object c, Object d, Object e) { return builder(a, b, c, d, e); }

    public static StringBuilder startBuilder(Object a, Object b, Object c, Object d, Object e) { return builder(a, b, c, d, e); }

    /**
     * The leading string literal turns every + into concatenation, so the arguments 1, 2, 3 give
     * "123" rather than 6.
     */
    public static String concat(Object a, Object b, Object c) { return "" + a + b + c; }

    public static String concat(Object a, Object b, Object c, Object d, Object e) { return builder(a, b, c, d, e).toString(); }

    public static String join(Object a, Object b, Object c) { return concat(a, b, c); }

    /**
     * The prefix comes first in the text even though it is the later parameter: concatInt(5, "n=")
     * gives "n=5".
     */
    public static String concatInt(int value, String prefix) { return prefix + value; }

    public static String withCount(int count, String prefix) { return prefix + count; }

    public static String concatInts(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    /**
     * The caller's builder is changed in place, and the returned string holds everything it had
     * collected, not only the two values appended here.
     */
    public static String appendAndBuild(StringBuilder sb, Object value, Object suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendAndClose(StringBuilder sb, Object value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    /**
     * Only the first Locale is used. Lowercasing follows it, so under a Turkish locale "I" becomes
     * a dotless ı rather than i.
     */
    public static String lowerCase(Locale locale, String text, Locale unused) { return text.toLowerCase(locale); }

    public static String toLowerCase(Locale locale, String text, Locale unused) { return text.toLowerCase(locale); }

    // hashCode steps: (hash + field hash) * multiplier

    public static int combine(float value, int hash, int multiplier) { return (Float.hashCode(value) + hash) * multiplier; }

    /**
     * Integer.hashCode returns the value itself: combine(2, 10, 31) is (2 + 10) * 31 = 372.
     * Overflow wraps around in int arithmetic without an error.
     */
    public static int combine(int value, int hash, int multiplier) { return (Integer.hashCode(value) + hash) * multiplier; }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so combineBoolean(0, true, 31) is
     * 38161.
     */
    public static int combineBoolean(int hash, boolean value, int multiplier) { return (hash + Boolean.hashCode(value)) * multiplier; }

    public static int mix(int hash, int multiplier, long value) { return (hash + Long.hashCode(value)) * multiplier; }

    /**
     * Unlike Builder.mixHash, a null value throws NullPointerException here rather than adding 0,
     * and the parameter order differs.
     */
    public static int mixHash(Object value, int hash, int multiplier) { return (hash + value.hashCode()) * multiplier; }

    // SharedPreferences booleans

    public static boolean getBoolean(Context context, String name, int mode, String key, boolean def) {
        // The preferences file is looked up by name on each call; def comes back when the key is
        // missing.
        return context.getSharedPreferences(name, mode).getBoolean(key, def);
    }

    public static boolean getSharedBoolean(Context context, String name, int mode, String key, boolean def) {
        return getBoolean(context, name, mode, key, def);
    }

    public static void saveBoolean(Context context, String name, int mode, String key, boolean value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read made right after sees the new value.
        context.getSharedPreferences(name, mode).edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(Context context, String name, int mode, String key, boolean value) {
        saveBoolean(context, name, mode, key, value);
    }

    public static void putBooleanPreference(Context context, String name, int mode, String key, boolean value) {
        saveBoolean(context, name, mode, key, value);
    }

    // Layout node: set the composite key hash, then the deactivated-node check

    public static void updateAll(int hash, Composer composer, Function2 setter, Composer composer2, Function1 block) {
        bt3.a(composer, hash, setter);
        bt3.b(composer2, block);
    }

    public static void setKeyHashAndInit(int hash, Composer composer, Function2 setter, Composer composer2, Function1 block) {
        updateAll(hash, composer, setter, composer2, block);
    }

    public static void applyKeyHash(int hash, Composer composer, Function2 setter, Composer composer2, Function1 block) {
        updateAll(hash, composer, setter, composer2, block);
    }

    public static void updateCompositeKeyHash(int hash, Composer composer, Function2 setter, Composer composer2, Function1 block) {
        updateAll(hash, composer, setter, composer2, block);
    }

    // Closing groups/nodes (true = endNode, false = endReplaceGroup), then a height modifier

    public static Modifier spacer(Composer composer, boolean firstIsNode, boolean secondIsNode, Modifier modifier, float height) {
        // Groups close innermost first. The flags must match how the caller opened those two
        // groups, or the composer's group nesting breaks.
        end(composer, firstIsNode);
        end(composer, secondIsNode);
        return om2.f(modifier, height);
    }

    public static Modifier dividerSpacing(Composer composer, boolean firstIsNode, boolean secondIsNode, Modifier modifier, float height) {
        return spacer(composer, firstIsNode, secondIsNode, modifier, height);
    }

    private static void end(Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
    }

    // Spacer of the given height, then a width modifier for the next element

    public static Modifier sized(Modifier modifier, float height, Composer composer, Modifier base, float width) {
        // The Spacer is emitted here with a changed mask of 0; the width modifier is only built
        // and returned for the caller's next element.
        SpacerKt.Spacer(om2.f(modifier, height), composer, 0);
        return om2.l(base, width);
    }

    public static Modifier spacerThenWidth(Modifier modifier, float height, Composer composer, Modifier base, float width) {
        return sized(modifier, height, composer, base, width);
    }
}
