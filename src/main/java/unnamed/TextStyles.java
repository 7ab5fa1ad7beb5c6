/*
 * Builds a Compose TextStyle from Java by calling TextStyle's synthetic defaults constructor
 * through a method handle, which is looked up once when the class loads. create puts seven caller
 * values into their constructor slots and fills every other slot with null or 0. It also passes
 * the caller's mask through, so TextStyle itself supplies defaults for every slot whose bit is
 * set.
 */
package unnamed;

import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.text.PlatformTextStyle;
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
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.internal.DefaultConstructorMarker;

// Hands on to androidx.compose.ui.text.TextStyle's defaults constructor (synthetic, so Java can't
// call it by name). Color and sizes come packed as compiled code passes them; the mask keeps
// TextStyle's own bit order (bit n set: parameter n takes its default).
public final class TextStyles {
    private static final MethodHandle CREATE;

    static {
        try {
            // The type lists 24 style parameters, then the mask int and the marker. It must match
            // the constructor's descriptor exactly, or the lookup fails.
            CREATE = MethodHandles.publicLookup().findConstructor(TextStyle.class, MethodType.methodType(void.class,
                    long.class, long.class, FontWeight.class, FontStyle.class, FontSynthesis.class, FontFamily.class,
                    String.class, long.class, BaselineShift.class, TextGeometricTransform.class, LocaleList.class,
                    long.class, TextDecoration.class, Shadow.class, DrawStyle.class, int.class, int.class, long.class,
                    TextIndent.class, PlatformTextStyle.class, LineHeightStyle.class, int.class, int.class,
                    TextMotion.class, int.class, DefaultConstructorMarker.class));
        } catch (ReflectiveOperationException e) {
            // A failed lookup fails class initialisation: the first use of TextStyles throws
            // ExceptionInInitializerError, and later uses throw NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * The caller's values take slots color 0, fontSize 1, fontWeight 2, fontFamily 5,
     * letterSpacing 7, textAlign 15 and lineHeight 17. For example, keeping exactly these and
     * defaulting the rest of bits 0 to 23 gives a mask of 0xFFFFFF minus 0x280A7, which is
     * 0xFD7F58.
     */
    public static TextStyle create(long color, long fontSize, FontWeight fontWeight, long letterSpacing,
            FontFamily fontFamily, int textAlign, long lineHeight, int mask) {
        try {
            // invokeExact needs the static argument and result types to match the handle exactly,
            // hence the typed null casts and the TextStyle cast; otherwise it throws
            // WrongMethodTypeException.
            return (TextStyle) CREATE.invokeExact(color, fontSize, fontWeight, (FontStyle) null, (FontSynthesis) null,
                    fontFamily, (String) null, letterSpacing, (BaselineShift) null, (TextGeometricTransform) null,
                    (LocaleList) null, 0L, (TextDecoration) null, (Shadow) null, (DrawStyle) null, textAlign, 0,
                    lineHeight, (TextIndent) null, (PlatformTextStyle) null, (LineHeightStyle) null, 0, 0,
                    (TextMotion) null, mask, (DefaultConstructorMarker) null);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            // invokeExact declares Throwable, so checked exceptions are wrapped here, while the
            // RuntimeException and Error caught above pass through unchanged.
            throw new RuntimeException(t);
        }
    }
}
