package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

// Hands on to androidx.compose.ui.unit.TextUnitKt (Int.sp, as the packed TextUnit).
public final class gs3 {
    public static long b(int value) {
        return TextUnitKt.getSp(value);
    }
}
