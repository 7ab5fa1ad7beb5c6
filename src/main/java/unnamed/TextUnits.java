package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

// Hands on to androidx.compose.ui.unit.TextUnitKt (Int.sp, a packed TextUnit).
public final class TextUnits {
    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }
}
