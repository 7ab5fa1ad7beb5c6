/*
 * Bundles short runs of composer steps and string building for Java composables. One method hands
 * a key hash and setter to bt3.a, then the block to bt3.b. Another emits a fixed-height spacer and
 * returns a width modifier. Another closes two composer groups and returns a height modifier. The
 * rest join text. The steps inside each method run in a fixed order, so callers must place each
 * call exactly where those steps fall in their group structure.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// R8 outlines: androidx.compose.runtime.Updater (see bt3), Composer group ends, foundation Spacer/size
// (through Spacers and SizeModifiers) and string building.
public final class ComposeHelpers {
    public static void setKeyAndApply(Integer hash, Composer composer, Function2 setter, Composer composer2, Function1 block) {
        // Runs before bt3.b, and on composer, while the block goes to composer2.
        bt3.a(composer, hash, setter);
        bt3.b(composer2, block);
    }

    public static void updateKeyHashAndApply(Integer hash, Composer composer, Function2 setter, Composer composer2, Function1 block) {
        // The same two steps as setKeyAndApply, under another name.
        setKeyAndApply(hash, composer, setter, composer2, block);
    }

    // Spacer(modifier.height(height)), then modifier2.width(width) for the next element.
    public static Modifier spacerThenWidth(Modifier modifier, float height, Composer composer, Modifier modifier2, float width) {
        // The spacer goes into composition at once. The width modifier is only built and returned,
        // so the caller must attach it to the next element.
        Spacers.spacer(composer, SizeModifiers.height(modifier, height));
        return SizeModifiers.width(modifier2, width);
    }

    // end(isNode) twice (false: endReplaceGroup, true: endNode), then modifier.height(height).
    public static Modifier endThenHeight(Composer composer, boolean firstIsNode, boolean secondIsNode, Modifier modifier, float height) {
        // Each call closes the innermost open group, so each flag must match that group's kind. A
        // mismatch breaks the composer's group nesting.
        end(composer, firstIsNode);
        end(composer, secondIsNode);
        return SizeModifiers.height(modifier, height);
    }

    private static void end(Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
    }

    public static String prefixed(int value, String prefix) {
        // For example, prefixed(3, "id-") gives "id-3".
        return prefix + value;
    }

    public static String finish(StringBuilder builder, String value, String suffix) {
        // Appends onto the builder itself, so the builder keeps value and suffix after the call.
        return builder.append(value).append(suffix).toString();
    }
}
