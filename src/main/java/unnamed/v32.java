/*
 * Calls the Material 3 Text composable through a method handle, because its compiled name cannot
 * be written as a Java identifier. The handle is looked up once when the class loads. b then fills
 * in the fixed arguments, adjusts the defaults mask and makes the call.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function1;

// Hands on to androidx.compose.material3.TextKt.Text(String, ...) ("Text--4IGK_g", a name Java can't spell).
public final class v32 {
    private static final MethodHandle TEXT;

    static {
        try {
            // The type lists all 21 JVM parameters: Text's 17, then the composer, two changed-flag
            // words and the defaults mask. If any one of them differs from the compiled method,
            // the lookup fails.
            TEXT = MethodHandles.publicLookup().findStatic(TextKt.class, "Text--4IGK_g", MethodType.methodType(void.class,
                    String.class, Modifier.class, long.class, long.class, FontStyle.class, FontWeight.class,
                    FontFamily.class, long.class, TextDecoration.class, TextAlign.class, long.class, int.class,
                    boolean.class, int.class, int.class, Function1.class, TextStyle.class, Composer.class,
                    int.class, int.class, int.class));
        } catch (ReflectiveOperationException e) {
            // If the lookup fails, the class cannot be initialised, and every later use of v32
            // throws NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    // The masks follow Text's own 17 parameters; fontStyle, fontFamily, textDecoration and minLines
    // (bits 4, 6, 8, 14) are not passed here and keep their defaults, as does a null style (bit 16).
    public static void b(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            long letterSpacing, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            Function1 onTextLayout, TextStyle style, Composer composer,
            int changed, int changed1, int defaults) {
        // The caller's own default bits are kept and ORed with the fixed ones; for example,
        // defaults 0x1 with a non-null style becomes 0x4151.
        int mask = defaults | 0x4150 | (style == null ? 0x10000 : 0);
        try {
            // invokeExact needs every argument's static type to match the looked-up type, so the
            // nulls are cast to their parameter types. The 1 stands in for minLines, whose default
            // bit is set anyway.
            TEXT.invokeExact(text, modifier, color, fontSize, (FontStyle) null, fontWeight, (FontFamily) null,
                    letterSpacing, (TextDecoration) null, textAlign, lineHeight, overflow, softWrap, maxLines, 1,
                    onTextLayout, style, composer, changed, changed1, mask);
        } catch (RuntimeException | Error e) {
            // Unchecked throwables pass through unchanged, and only checked ones are wrapped in a
            // RuntimeException.
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
